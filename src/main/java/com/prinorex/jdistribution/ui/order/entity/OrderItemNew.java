/*
 * Carries an int total and a list of flat records between Android components by implementing
 * Parcelable at two levels. The outer object writes its total and then hands the list to Parcel's
 * typed-list support, which calls each DataBean's writeToParcel in turn; on the way back, the
 * protected Parcel constructor rebuilds the list through DataBean.CREATOR. DataBean is a plain
 * holder with getters and setters, and its parcel form is a fixed sequence of forty writes that
 * its Parcel constructor must read back in exactly the same order and with the same types.
 */
package com.prinorex.jdistribution.ui.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.rennolio.commlib.base.BaseEntity;

import java.util.List;

/**
 * The parcel form of this object is just total followed by data, and the Parcel constructor reads
 * them back in that same order.
 */
public class OrderItemNew extends BaseEntity implements Parcelable {

    /**
     * Kept separately from data; nothing in this class sets it from data.size() or checks it
     * against the list, so the two can differ.
     */
    private int total;
    /**
     * May be null, for instance after the no-arg constructor with no setData call; Parcel records
     * a null list with a marker and createTypedArrayList then returns null, so null survives a
     * round trip.
     */
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes records changes
     * this object's contents.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list reference as is; later changes the caller makes to that list show
     * up here and in the next parcel write.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Zero means neither this object nor its records put file descriptors into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must come first because the Parcel constructor reads an int before the list; swapping
        // these two writes alone would make the reader take the list header as the total.
        dest.writeInt(this.total);
        // Writes a length and then, for each element, a presence marker followed by that
        // DataBean's own writeToParcel output, so null elements are carried individually.
        dest.writeTypedList(this.data);
    }

    /**
     * Lets code build an empty instance and fill it through setters; total starts at 0 and data at
     * null.
     */
    public OrderItemNew() {
    }

    /**
     * Used by CREATOR; the parcel must be positioned at data produced by writeToParcel above.
     */
    protected OrderItemNew(Parcel in) {
        this.total = in.readInt();
        // Calls DataBean.CREATOR for every non-null element, so any mismatch between DataBean's
        // write and read order corrupts that record and shifts every value read after it.
        this.data = in.createTypedArrayList(DataBean.CREATOR);
    }

    /**
     * Android's unparceling looks up this public static field by name, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<OrderItemNew> CREATOR = new Parcelable.Creator<OrderItemNew>() {
        @Override
        public OrderItemNew createFromParcel(Parcel source) {
            return new OrderItemNew(source);
        }

        @Override
        public OrderItemNew[] newArray(int size) {
            // Returns an array of nulls of the requested size for the caller to fill.
            return new OrderItemNew[size];
        }
    };

    /**
     * Flat record of text identifiers, int codes, a long time value, two coordinate pairs, display
     * strings and two boolean flags; every one of its fields is written to and read from the
     * parcel.
     */
    public static class DataBean implements Parcelable {

        private String foId;
        private String foNum;
        private int foType;
        private String fwId;
        /**
         * Held as a long and parceled with writeLong/readLong; changing its type without changing
         * both parcel calls would misalign every later read.
         */
        private long foTime;
        private int foStatus;
        private int foPurpose;
        /**
         * A String rather than a number, so whatever text it holds is carried unchanged, including
         * null.
         */
        private String foAnticipatedMoney;
        private String consignerName;

        public String getStartHouseNumber() {
            return startHouseNumber;
        }

        public void setStartHouseNumber(String startHouseNumber) {
            this.startHouseNumber = startHouseNumber;
        }

        public String getEndHouseNumber() {
            return endHouseNumber;
        }

        public void setEndHouseNumber(String endHouseNumber) {
            this.endHouseNumber = endHouseNumber;
        }

        public String getConsignerName() {
            return consignerName;
        }

        public void setConsignerName(String consignerName) {
            this.consignerName = consignerName;
        }

        public String getConsignerTele() {
            return consignerTele;
        }

        public void setConsignerTele(String consignerTele) {
            this.consignerTele = consignerTele;
        }

        /**
         * Declared after their accessors; where a field sits in the class does not affect
         * parceling, only the sequence of calls in writeToParcel and the Parcel constructor does.
         */
        private String consignerTele;
        private String startHouseNumber;
        private String endHouseNumber;

        public int getFctId() {
            return fctId;
        }

        public void setFctId(int fctId) {
            this.fctId = fctId;
        }

        public int getDriverScore() {
            return driverScore;
        }

        public void setDriverScore(int driverScore) {
            this.driverScore = driverScore;
        }

        private int fctId;

        private int driverScore;// 评分

        /**
         * Parceled as one byte, so a setExpand(true) made before parceling is still true in the
         * recreated record.
         */
        private boolean isExpand;

        private int earnestStatus;// 是否交保证金


        private int ifCarry;

        private String foDescription;

        /**
         * Uses the same byte encoding as isExpand, so a value set before parceling is kept in the
         * recreated copy.
         */
        private boolean isSelected;

        private int cancelCauseType;           // 取消原因类型
        private String consigneeName;
        private String consigneeTele;
        private String driverName;
        private double endLocaLatitude;
        private double endLocaLongitude;
        private String endLocaName;
        private String fdiId;

        public int getFoType() {
            return foType;
        }

        public void setFoType(int foType) {
            this.foType = foType;
        }

        private String friId;
        private int fwStatus;
        private int settlementStatus;
        private double startLocaLatitude;
        private double startLocaLongitude;
        private String startLocaName;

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

        public String getStrFoId() {
            return strFoId;
        }

        public void setStrFoId(String strFoId) {
            this.strFoId = strFoId;
        }

        public String getStrFoPurpose() {
            return strFoPurpose;
        }

        public void setStrFoPurpose(String strFoPurpose) {
            this.strFoPurpose = strFoPurpose;
        }

        public String getStrFoTime() {
            return strFoTime;
        }

        public void setStrFoTime(String strFoTime) {
            this.strFoTime = strFoTime;
        }

        public String getStrIsAppointment() {
            return strIsAppointment;
        }

        public void setStrIsAppointment(String strIsAppointment) {
            this.strIsAppointment = strIsAppointment;
        }

        /**
         * These six strings are parceled as a block right after startLocaName; each may be null
         * and is carried as such.
         */
        private String strConsigneeName;
        private String strConsigneeTele;
        private String strFoId;
        private String strFoPurpose;
        private String strFoTime;
        private String strIsAppointment;

        public void setUseCarTime(int useCarTime) {
            this.useCarTime = useCarTime;
        }

        /**
         * Parceled with writeInt directly after foDescription.
         */
        private int useCarTime;

        public int getUseCarTime() {
            return useCarTime;
        }



        public void setFoDescription(String foDescription) {
            this.foDescription = foDescription;
        }

        public String getFoDescription() {
            return foDescription;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public int getCancelCauseType() {
            return cancelCauseType;
        }

        public void setCancelCauseType(int cancelCauseType) {
            this.cancelCauseType = cancelCauseType;
        }

        public String getConsigneeName() {
            return consigneeName;
        }

        public void setConsigneeName(String consigneeName) {
            this.consigneeName = consigneeName;
        }

        public String getConsigneeTele() {
            return consigneeTele;
        }

        public void setConsigneeTele(String consigneeTele) {
            this.consigneeTele = consigneeTele;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public double getEndLocaLatitude() {
            return endLocaLatitude;
        }

        public void setEndLocaLatitude(double endLocaLatitude) {
            this.endLocaLatitude = endLocaLatitude;
        }

        public double getEndLocaLongitude() {
            return endLocaLongitude;
        }

        public void setEndLocaLongitude(double endLocaLongitude) {
            this.endLocaLongitude = endLocaLongitude;
        }

        public String getEndLocaName() {
            return endLocaName;
        }

        public void setEndLocaName(String endLocaName) {
            this.endLocaName = endLocaName;
        }

        public String getFdiId() {
            return fdiId;
        }

        public void setFdiId(String fdiId) {
            this.fdiId = fdiId;
        }

        public String getFoAnticipatedMoney() {
            return foAnticipatedMoney;
        }

        public void setFoAnticipatedMoney(String foAnticipatedMoney) {
            this.foAnticipatedMoney = foAnticipatedMoney;
        }

        public String getFoId() {
            return foId;
        }

        public void setFoId(String foId) {
            this.foId = foId;
        }

        public String getFoNum() {
            return foNum;
        }

        public void setFoNum(String foNum) {
            this.foNum = foNum;
        }

        public int getFoPurpose() {
            return foPurpose;
        }

        public void setFoPurpose(int foPurpose) {
            this.foPurpose = foPurpose;
        }

        public int getFoStatus() {
            return foStatus;
        }

        public void setFoStatus(int foStatus) {
            this.foStatus = foStatus;
        }

        public long getFoTime() {
            return foTime;
        }

        public void setFoTime(long foTime) {
            this.foTime = foTime;
        }

        public String getFriId() {
            return friId;
        }

        public void setFriId(String friId) {
            this.friId = friId;
        }

        public String getFwId() {
            return fwId;
        }

        public void setFwId(String fwId) {
            this.fwId = fwId;
        }

        public int getFwStatus() {
            return fwStatus;
        }

        public void setFwStatus(int fwStatus) {
            this.fwStatus = fwStatus;
        }

        public int getSettlementStatus() {
            return settlementStatus;
        }

        public void setSettlementStatus(int settlementStatus) {
            this.settlementStatus = settlementStatus;
        }

        public double getStartLocaLatitude() {
            return startLocaLatitude;
        }

        public void setStartLocaLatitude(double startLocaLatitude) {
            this.startLocaLatitude = startLocaLatitude;
        }

        public double getStartLocaLongitude() {
            return startLocaLongitude;
        }

        public void setStartLocaLongitude(double startLocaLongitude) {
            this.startLocaLongitude = startLocaLongitude;
        }

        public String getStartLocaName() {
            return startLocaName;
        }

        public void setStartLocaName(String startLocaName) {
            this.startLocaName = startLocaName;
        }



        /**
         * Leaves every reference field null, every number at 0 and both flags false until setters
         * run.
         */
        public DataBean() {
        }

        public int getIfCarry() {
            return ifCarry;
        }

        public void setIfCarry(int ifCarry) {
            this.ifCarry = ifCarry;
        }

        public int getEarnestStatus() {
            return earnestStatus;
        }

        public void setEarnestStatus(int earnestStatus) {
            this.earnestStatus = earnestStatus;
        }

        public boolean isExpand() {
            return isExpand;
        }

        public void setExpand(boolean expand) {
            isExpand = expand;
        }

        /**
         * Zero: none of the written values are file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The calls below are the whole wire layout; it carries no field names or tags, so the
         * Parcel constructor relies only on position and type, and a new field must be added at
         * the same position in both methods.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.cancelCauseType);
            dest.writeString(this.consigneeName);
            dest.writeString(this.consigneeTele);
            dest.writeString(this.consignerName);
            dest.writeString(this.consignerTele);
            dest.writeString(this.driverName);
            // Latitude before longitude for both coordinate pairs, matching the reads in the
            // constructor.
            dest.writeDouble(this.endLocaLatitude);
            dest.writeDouble(this.endLocaLongitude);
            dest.writeString(this.endLocaName);
            dest.writeString(this.fdiId);
            dest.writeString(this.foAnticipatedMoney);
            dest.writeString(this.foId);
            dest.writeString(this.foNum);
            dest.writeInt(this.foPurpose);
            dest.writeInt(this.foStatus);
            // Eight bytes; reading it back with readInt instead would leave the stream out of step
            // for foType and everything after it.
            dest.writeLong(this.foTime);
            dest.writeInt(this.foType);
            dest.writeString(this.friId);
            dest.writeString(this.fwId);
            dest.writeInt(this.fwStatus);
            dest.writeInt(this.settlementStatus);
            dest.writeDouble(this.startLocaLatitude);
            dest.writeDouble(this.startLocaLongitude);
            dest.writeString(this.startLocaName);
            dest.writeString(this.strConsigneeName);
            dest.writeString(this.strConsigneeTele);
            dest.writeString(this.strFoId);
            dest.writeString(this.strFoPurpose);
            dest.writeString(this.strFoTime);
            dest.writeString(this.strIsAppointment);
            dest.writeString(this.foDescription);
            dest.writeInt(this.useCarTime);
            // The flag is stored as a byte: true writes 1 and false writes 0.
            dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
            dest.writeInt(this.ifCarry);
            dest.writeInt(this.earnestStatus);
            dest.writeByte(this.isExpand ? (byte) 1 : (byte) 0);
            dest.writeInt(this.driverScore);
            dest.writeInt(this.fctId);
            // The two house-number strings are the last values in the layout, so a field appended
            // after them must also be read after endHouseNumber.
            dest.writeString(this.startHouseNumber);
            dest.writeString(this.endHouseNumber);
        }

        /**
         * Reads the forty values writeToParcel wrote, in the same order and with matching read
         * methods; nothing here checks that the parcel really has this layout.
         */
        protected DataBean(Parcel in) {
            this.cancelCauseType = in.readInt();
            this.consigneeName = in.readString();
            this.consigneeTele = in.readString();
            this.consignerName = in.readString();
            this.consignerTele = in.readString();
            this.driverName = in.readString();
            this.endLocaLatitude = in.readDouble();
            this.endLocaLongitude = in.readDouble();
            this.endLocaName = in.readString();
            this.fdiId = in.readString();
            this.foAnticipatedMoney = in.readString();
            this.foId = in.readString();
            this.foNum = in.readString();
            this.foPurpose = in.readInt();
            this.foStatus = in.readInt();
            // readLong pairs with writeLong above, consuming eight bytes so foType is read from
            // the right place.
            this.foTime = in.readLong();
            this.foType = in.readInt();
            this.friId = in.readString();
            this.fwId = in.readString();
            this.fwStatus = in.readInt();
            this.settlementStatus = in.readInt();
            this.startLocaLatitude = in.readDouble();
            this.startLocaLongitude = in.readDouble();
            this.startLocaName = in.readString();
            this.strConsigneeName = in.readString();
            this.strConsigneeTele = in.readString();
            this.strFoId = in.readString();
            this.strFoPurpose = in.readString();
            this.strFoTime = in.readString();
            this.strIsAppointment = in.readString();
            this.foDescription = in.readString();
            this.useCarTime = in.readInt();
            // Any non-zero byte counts as true, so the written 1 gives true and 0 gives false.
            this.isSelected = in.readByte() != 0;
            this.ifCarry = in.readInt();
            this.earnestStatus = in.readInt();
            this.isExpand = in.readByte() != 0;
            this.driverScore = in.readInt();
            this.fctId = in.readInt();
            // Last two reads, mirroring the last two writes; if writeToParcel gains a field, its
            // read belongs after these.
            this.startHouseNumber = in.readString();
            this.endHouseNumber = in.readString();
        }

        /**
         * Used by OrderItemNew's Parcel constructor through createTypedArrayList and by Android
         * whenever a single DataBean is unparceled.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of nulls sized for the caller to fill.
                return new DataBean[size];
            }
        };
    }
}
