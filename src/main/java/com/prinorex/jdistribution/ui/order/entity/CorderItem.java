/*
 * Carries a count and a list of order records between Android components by flattening them into a
 * Parcel. CorderItem writes its int total and then its DataBean list, and each DataBean writes its
 * own 32 values. The Parcel constructors read these back in exactly the same order. When Android
 * restores a CorderItem, it also rebuilds every DataBean through DataBean.CREATOR. Apart from
 * parceling, both classes are plain getter and setter holders that perform no checks on their
 * values.
 */
package com.prinorex.jdistribution.ui.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CorderItem  implements Parcelable{

    /**
     * Kept separately from data: nothing here derives it from data.size(), so the two can
     * disagree. A new instance starts at 0.
     */
    private int total;
    /**
     * Null on a new instance until setData is called. After a Parcel restore it is always a
     * non-null list, because the Parcel constructor creates one before filling it.
     */
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel stores values by position, not by name, so the int must come before the list to
        // match the read order in the Parcel constructor.
        dest.writeInt(this.total);
        // writeList stores each element as a tagged value, so every DataBean entry goes through
        // DataBean.writeToParcel.
        dest.writeList(this.data);
    }

    /**
     * Leaves total at 0 and data null; callers fill it through the setters.
     */
    public CorderItem() {
    }

    protected CorderItem(Parcel in) {
        this.total = in.readInt();
        // readList adds into the list it is given rather than creating one, so an empty list must
        // exist first.
        this.data = new ArrayList<DataBean>();
        // The DataBean class loader lets the Parcel find DataBean.CREATOR when it rebuilds each
        // element.
        in.readList(this.data, DataBean.class.getClassLoader());
    }

    /**
     * Android looks this field up by name when unmarshalling, so it must stay public, static,
     * final and named CREATOR.
     */
    public static final Parcelable.Creator<CorderItem> CREATOR = new Parcelable.Creator<CorderItem>() {
        @Override
        public CorderItem createFromParcel(Parcel source) {
            return new CorderItem(source);
        }

        @Override
        public CorderItem[] newArray(int size) {
            // Only allocates the array; every slot stays null until the caller fills it.
            return new CorderItem[size];
        }
    };

    /**
     * One order record whose fields are written to and read from a Parcel purely by position. Its
     * field list, writeToParcel and the Parcel constructor must therefore be changed together.
     */
    public static class DataBean implements Parcelable {

        /**
         * Most fields are strings, including the money amounts, the start coordinates and the end
         * latitude. Only endLocaLongitude is a double and isExpand a boolean, and each of these
         * two uses its own Parcel call.
         */
        private String payMoney;
        private String strConsigneeName;
        private String strConsigneeTele;
        private String foNum;
        private String royaltyMoney;
        private String foTime;
        private String settlementStatus;
        private String consigneeTele;
        private String foId;
        private String startLocaName;
        private String strFoId;
        private String strFoDescription;
        private String strFoTime;
        private String useCarTime;
        private String ifCarry;
        private String foDescription;
        private String consigneeName;
        private String foAnticipatedMoney;
        private String strIsAppointment;
        private String endLocaLatitude;
        private String strFoPurpose;
        private String cancelCauseType;
        private String endLocaName;
        private String foStatus;
        private String friId;
        private double endLocaLongitude;
        private String foType;
        private String startLocaLatitude;
        private String startLocaLongitude;
        private String foPurpose;
        private String fdiId;
        /**
         * Written to the parcel like the other fields, so its value survives a restore instead of
         * resetting to false.
         */
        private boolean isExpand;

        public String getFdiId() {
            return fdiId;
        }

        public void setFdiId(String fdiId) {
            this.fdiId = fdiId;
        }

        public boolean isExpand() {
            return isExpand;
        }

        public void setExpand(boolean expand) {
            isExpand = expand;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(String payMoney) {
            this.payMoney = payMoney;
        }

        public String getStrConsigneeName() {
            return strConsigneeName;
        }

        public void setStrConsigneeName(String strConsigneeName) {
            this.strConsigneeName = strConsigneeName;
        }

        public String getStrConsigneeTele() {
            return strConsigneeTele;
        }

        public void setStrConsigneeTele(String strConsigneeTele) {
            this.strConsigneeTele = strConsigneeTele;
        }

        public String getFoNum() {
            return foNum;
        }

        public void setFoNum(String foNum) {
            this.foNum = foNum;
        }

        public String getRoyaltyMoney() {
            return royaltyMoney;
        }

        public void setRoyaltyMoney(String royaltyMoney) {
            this.royaltyMoney = royaltyMoney;
        }

        public String getFoTime() {
            return foTime;
        }

        public void setFoTime(String foTime) {
            this.foTime = foTime;
        }

        public String getSettlementStatus() {
            return settlementStatus;
        }

        public void setSettlementStatus(String settlementStatus) {
            this.settlementStatus = settlementStatus;
        }

        public String getConsigneeTele() {
            return consigneeTele;
        }

        public void setConsigneeTele(String consigneeTele) {
            this.consigneeTele = consigneeTele;
        }

        public String getFoId() {
            return foId;
        }

        public void setFoId(String foId) {
            this.foId = foId;
        }

        public String getStartLocaName() {
            return startLocaName;
        }

        public void setStartLocaName(String startLocaName) {
            this.startLocaName = startLocaName;
        }

        public String getStrFoId() {
            return strFoId;
        }

        public void setStrFoId(String strFoId) {
            this.strFoId = strFoId;
        }

        public String getStrFoDescription() {
            return strFoDescription;
        }

        public void setStrFoDescription(String strFoDescription) {
            this.strFoDescription = strFoDescription;
        }

        public String getStrFoTime() {
            return strFoTime;
        }

        public void setStrFoTime(String strFoTime) {
            this.strFoTime = strFoTime;
        }

        public String getUseCarTime() {
            return useCarTime;
        }

        public void setUseCarTime(String useCarTime) {
            this.useCarTime = useCarTime;
        }

        public String getIfCarry() {
            return ifCarry;
        }

        public void setIfCarry(String ifCarry) {
            this.ifCarry = ifCarry;
        }

        public String getFoDescription() {
            return foDescription;
        }

        public void setFoDescription(String foDescription) {
            this.foDescription = foDescription;
        }

        public String getConsigneeName() {
            return consigneeName;
        }

        public void setConsigneeName(String consigneeName) {
            this.consigneeName = consigneeName;
        }

        public String getFoAnticipatedMoney() {
            return foAnticipatedMoney;
        }

        public void setFoAnticipatedMoney(String foAnticipatedMoney) {
            this.foAnticipatedMoney = foAnticipatedMoney;
        }

        public String getStrIsAppointment() {
            return strIsAppointment;
        }

        public void setStrIsAppointment(String strIsAppointment) {
            this.strIsAppointment = strIsAppointment;
        }

        public String getEndLocaLatitude() {
            return endLocaLatitude;
        }

        public void setEndLocaLatitude(String endLocaLatitude) {
            this.endLocaLatitude = endLocaLatitude;
        }

        public String getStrFoPurpose() {
            return strFoPurpose;
        }

        public void setStrFoPurpose(String strFoPurpose) {
            this.strFoPurpose = strFoPurpose;
        }

        public String getCancelCauseType() {
            return cancelCauseType;
        }

        public void setCancelCauseType(String cancelCauseType) {
            this.cancelCauseType = cancelCauseType;
        }

        public String getEndLocaName() {
            return endLocaName;
        }

        public void setEndLocaName(String endLocaName) {
            this.endLocaName = endLocaName;
        }

        public String getFoStatus() {
            return foStatus;
        }

        public void setFoStatus(String foStatus) {
            this.foStatus = foStatus;
        }

        public String getFriId() {
            return friId;
        }

        public void setFriId(String friId) {
            this.friId = friId;
        }

        public double getEndLocaLongitude() {
            return endLocaLongitude;
        }

        /**
         * The only double among the fields. If its type changes, the matching writeDouble and
         * readDouble calls must change with it.
         */
        public void setEndLocaLongitude(double endLocaLongitude) {
            this.endLocaLongitude = endLocaLongitude;
        }

        public String getFoType() {
            return foType;
        }

        public void setFoType(String foType) {
            this.foType = foType;
        }

        public String getStartLocaLatitude() {
            return startLocaLatitude;
        }

        public void setStartLocaLatitude(String startLocaLatitude) {
            this.startLocaLatitude = startLocaLatitude;
        }

        public String getStartLocaLongitude() {
            return startLocaLongitude;
        }

        public void setStartLocaLongitude(String startLocaLongitude) {
            this.startLocaLongitude = startLocaLongitude;
        }

        public String getFoPurpose() {
            return foPurpose;
        }

        public void setFoPurpose(String foPurpose) {
            this.foPurpose = foPurpose;
        }

        /**
         * Leaves every string null, endLocaLongitude at 0.0 and isExpand false.
         */
        public DataBean() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null, so any field that was never set comes back as null after a
            // restore.
            dest.writeString(this.payMoney);
            dest.writeString(this.strConsigneeName);
            dest.writeString(this.strConsigneeTele);
            dest.writeString(this.foNum);
            dest.writeString(this.royaltyMoney);
            dest.writeString(this.foTime);
            dest.writeString(this.settlementStatus);
            dest.writeString(this.consigneeTele);
            dest.writeString(this.foId);
            dest.writeString(this.startLocaName);
            dest.writeString(this.strFoId);
            dest.writeString(this.strFoDescription);
            dest.writeString(this.strFoTime);
            dest.writeString(this.useCarTime);
            dest.writeString(this.ifCarry);
            dest.writeString(this.foDescription);
            dest.writeString(this.consigneeName);
            dest.writeString(this.foAnticipatedMoney);
            dest.writeString(this.strIsAppointment);
            dest.writeString(this.endLocaLatitude);
            dest.writeString(this.strFoPurpose);
            dest.writeString(this.cancelCauseType);
            dest.writeString(this.endLocaName);
            dest.writeString(this.foStatus);
            dest.writeString(this.friId);
            // Sits in the middle of the run of strings. The reader must call readDouble at exactly
            // this position, or every later value shifts by one slot.
            dest.writeDouble(this.endLocaLongitude);
            dest.writeString(this.foType);
            dest.writeString(this.startLocaLatitude);
            dest.writeString(this.startLocaLongitude);
            dest.writeString(this.foPurpose);
            dest.writeString(this.fdiId);
            // Booleans go out as a single byte: 1 for true, 0 for false.
            dest.writeByte(this.isExpand ? (byte) 1 : (byte) 0);
        }

        /**
         * Reads the 32 values in the sequence writeToParcel produced them. Adding or removing a
         * field on only one side misaligns every value after it; for example, foType would receive
         * the bytes meant for a neighbouring field.
         */
        protected DataBean(Parcel in) {
            this.payMoney = in.readString();
            this.strConsigneeName = in.readString();
            this.strConsigneeTele = in.readString();
            this.foNum = in.readString();
            this.royaltyMoney = in.readString();
            this.foTime = in.readString();
            this.settlementStatus = in.readString();
            this.consigneeTele = in.readString();
            this.foId = in.readString();
            this.startLocaName = in.readString();
            this.strFoId = in.readString();
            this.strFoDescription = in.readString();
            this.strFoTime = in.readString();
            this.useCarTime = in.readString();
            this.ifCarry = in.readString();
            this.foDescription = in.readString();
            this.consigneeName = in.readString();
            this.foAnticipatedMoney = in.readString();
            this.strIsAppointment = in.readString();
            this.endLocaLatitude = in.readString();
            this.strFoPurpose = in.readString();
            this.cancelCauseType = in.readString();
            this.endLocaName = in.readString();
            this.foStatus = in.readString();
            this.friId = in.readString();
            // Matches the writeDouble call at the same position in writeToParcel.
            this.endLocaLongitude = in.readDouble();
            this.foType = in.readString();
            this.startLocaLatitude = in.readString();
            this.startLocaLongitude = in.readString();
            this.foPurpose = in.readString();
            this.fdiId = in.readString();
            // Any non-zero byte reads as true, so a written 1 restores true and a written 0
            // restores false.
            this.isExpand = in.readByte() != 0;
        }

        /**
         * Used when the outer Parcel constructor rebuilds each list element during readList.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
