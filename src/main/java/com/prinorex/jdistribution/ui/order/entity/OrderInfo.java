/*
 * Holds one order's fields as plain get/set properties, including a nested SpeedInfoBean, and lets
 * the whole object pass between Android components as a Parcel. writeToParcel flattens the fields
 * in a fixed sequence. The Parcel constructor, reached through CREATOR, reads them back in that
 * same sequence, so the two methods form one contract and must always change together. No method
 * here validates or converts a value: coordinate, money and mileage strings are stored and
 * parcelled exactly as set.
 */
package com.prinorex.jdistribution.ui.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.rennolio.commlib.base.BaseEntity;

/**
 * 新订单实体类
 */

public class OrderInfo extends BaseEntity implements Parcelable{

    /**
     * Mileage, money and coordinate values are kept as strings, so any conversion to numbers
     * happens outside this class. Null is allowed here and survives parcelling, because
     * writeString and readString both handle null.
     */
    private String beyondMileage;
    private String beyondMoney;
    private String consigneeName;
    private String consigneeTele;
    private String consignerName;
    private String consignerTele;
    private String endLocaLatitude;
    private String endLocaLongitude;
    private String endLocaName;
    private String fctId;
    private String foAnticipatedMileage;
    private String foAnticipatedMoney;
    private String foDescription;
    private String foId;
    private String foNum;
    /**
     * Stored as a long and parcelled with writeLong, so its reader must stay readLong. This class
     * never interprets the value.
     */
    private long foTime;
    private int foType;
    private String friId;
    private int ifCarry;
    private int pushScope;
    /**
     * Parcelled as a separate Parcelable. It may be null: writeParcelable then records a null
     * marker and readParcelable returns null.
     */
    private SpeedInfoBean speedInfo;
    private String startLocaLatitude;
    private String startLocaLongitude;
    private String startLocaName;
    private int useCarTime;

    public String getBeyondMileage() {
        return beyondMileage;
    }

    public void setBeyondMileage(String beyondMileage) {
        this.beyondMileage = beyondMileage;
    }

    public String getBeyondMoney() {
        return beyondMoney;
    }

    public void setBeyondMoney(String beyondMoney) {
        this.beyondMoney = beyondMoney;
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

    public String getEndLocaLatitude() {
        return endLocaLatitude;
    }

    public void setEndLocaLatitude(String endLocaLatitude) {
        this.endLocaLatitude = endLocaLatitude;
    }

    public String getEndLocaLongitude() {
        return endLocaLongitude;
    }

    public void setEndLocaLongitude(String endLocaLongitude) {
        this.endLocaLongitude = endLocaLongitude;
    }

    public String getEndLocaName() {
        return endLocaName;
    }

    public void setEndLocaName(String endLocaName) {
        this.endLocaName = endLocaName;
    }

    public String getFctId() {
        return fctId;
    }

    public void setFctId(String fctId) {
        this.fctId = fctId;
    }

    public String getFoAnticipatedMileage() {
        return foAnticipatedMileage;
    }

    public void setFoAnticipatedMileage(String foAnticipatedMileage) {
        this.foAnticipatedMileage = foAnticipatedMileage;
    }

    public String getFoAnticipatedMoney() {
        return foAnticipatedMoney;
    }

    public void setFoAnticipatedMoney(String foAnticipatedMoney) {
        this.foAnticipatedMoney = foAnticipatedMoney;
    }

    public String getFoDescription() {
        return foDescription;
    }

    public void setFoDescription(String foDescription) {
        this.foDescription = foDescription;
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

    public long getFoTime() {
        return foTime;
    }

    public void setFoTime(long foTime) {
        this.foTime = foTime;
    }

    public int getFoType() {
        return foType;
    }

    public void setFoType(int foType) {
        this.foType = foType;
    }

    public String getFriId() {
        return friId;
    }

    public void setFriId(String friId) {
        this.friId = friId;
    }

    public int getIfCarry() {
        return ifCarry;
    }

    public void setIfCarry(int ifCarry) {
        this.ifCarry = ifCarry;
    }

    public int getPushScope() {
        return pushScope;
    }

    public void setPushScope(int pushScope) {
        this.pushScope = pushScope;
    }

    public SpeedInfoBean getSpeedInfo() {
        return speedInfo;
    }

    public void setSpeedInfo(SpeedInfoBean speedInfo) {
        this.speedInfo = speedInfo;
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

    public String getStartLocaName() {
        return startLocaName;
    }

    public void setStartLocaName(String startLocaName) {
        this.startLocaName = startLocaName;
    }

    public int getUseCarTime() {
        return useCarTime;
    }

    public void setUseCarTime(int useCarTime) {
        this.useCarTime = useCarTime;
    }

    /**
     * Needed explicitly because declaring the Parcel constructor removes Java's implicit
     * no-argument constructor. Every String field and speedInfo start as null, and every number
     * starts at zero.
     */
    public OrderInfo() {

    }

    /**
     * Carries its own foId plus two int values. It follows the same rule as the enclosing class:
     * values are read back in the order they were written.
     */
    public static class SpeedInfoBean implements Parcelable{

        private String foId;
        private int foPurpose;
        private int foUserType;

        /**
         * Kept for the same reason as the outer class: without it, the Parcel constructor below
         * would leave no no-argument constructor.
         */
        public SpeedInfoBean() {
        }

        public String getFoId() {
            return foId;
        }

        public void setFoId(String foId) {
            this.foId = foId;
        }

        public int getFoPurpose() {
            return foPurpose;
        }

        public void setFoPurpose(int foPurpose) {
            this.foPurpose = foPurpose;
        }

        public int getFoUserType() {
            return foUserType;
        }

        public void setFoUserType(int foUserType) {
            this.foUserType = foUserType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.foId);
            dest.writeInt(this.foPurpose);
            dest.writeInt(this.foUserType);
        }

        /**
         * Only reachable through CREATOR, so the framework controls when a bean is rebuilt from
         * raw parcel data.
         */
        protected SpeedInfoBean(Parcel in) {
            this.foId = in.readString();
            this.foPurpose = in.readInt();
            this.foUserType = in.readInt();
        }

        /**
         * Android looks up a public static field with this exact name to rebuild the bean.
         * Renaming or removing it breaks unparcelling, including the readParcelable call in the
         * outer constructor.
         */
        public static final Creator<SpeedInfoBean> CREATOR = new Creator<SpeedInfoBean>() {
            @Override
            public SpeedInfoBean createFromParcel(Parcel source) {
                return new SpeedInfoBean(source);
            }

            @Override
            public SpeedInfoBean[] newArray(int size) {
                return new SpeedInfoBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.beyondMileage);
        dest.writeString(this.beyondMoney);
        dest.writeString(this.consigneeName);
        dest.writeString(this.consigneeTele);
        dest.writeString(this.consignerName);
        dest.writeString(this.consignerTele);
        dest.writeString(this.endLocaLatitude);
        dest.writeString(this.endLocaLongitude);
        dest.writeString(this.endLocaName);
        dest.writeString(this.fctId);
        dest.writeString(this.foAnticipatedMileage);
        dest.writeString(this.foAnticipatedMoney);
        dest.writeString(this.foDescription);
        dest.writeString(this.foId);
        dest.writeString(this.foNum);
        dest.writeLong(this.foTime);
        dest.writeInt(this.foType);
        dest.writeString(this.friId);
        dest.writeInt(this.ifCarry);
        dest.writeInt(this.pushScope);
        // Passing flags through gives the nested bean the same write flags as the outer object.
        dest.writeParcelable(this.speedInfo, flags);
        dest.writeString(this.startLocaLatitude);
        dest.writeString(this.startLocaLongitude);
        dest.writeString(this.startLocaName);
        dest.writeInt(this.useCarTime);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. To add a field, put its write and its read
     * at the same position in both methods. For example, a new int after useCarTime needs writeInt
     * as the last write and readInt as the last read.
     */
    protected OrderInfo(Parcel in) {
        this.beyondMileage = in.readString();
        this.beyondMoney = in.readString();
        this.consigneeName = in.readString();
        this.consigneeTele = in.readString();
        this.consignerName = in.readString();
        this.consignerTele = in.readString();
        this.endLocaLatitude = in.readString();
        this.endLocaLongitude = in.readString();
        this.endLocaName = in.readString();
        this.fctId = in.readString();
        this.foAnticipatedMileage = in.readString();
        this.foAnticipatedMoney = in.readString();
        this.foDescription = in.readString();
        this.foId = in.readString();
        this.foNum = in.readString();
        this.foTime = in.readLong();
        this.foType = in.readInt();
        this.friId = in.readString();
        this.ifCarry = in.readInt();
        this.pushScope = in.readInt();
        // The class loader resolves the class name that writeParcelable stored, so the Parcel can
        // find SpeedInfoBean's CREATOR and build the nested bean.
        this.speedInfo = in.readParcelable(SpeedInfoBean.class.getClassLoader());
        this.startLocaLatitude = in.readString();
        this.startLocaLongitude = in.readString();
        this.startLocaName = in.readString();
        this.useCarTime = in.readInt();
    }

    /**
     * Android uses this entry point to turn a Parcel back into an OrderInfo. It delegates directly
     * to the protected constructor, so any reading logic belongs there.
     */
    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel source) {
            return new OrderInfo(source);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };
}
