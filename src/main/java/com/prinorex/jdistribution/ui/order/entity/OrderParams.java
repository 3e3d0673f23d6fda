/*
 * Holds the parameters of one order while it is being filled in, mostly as plain strings, and lets
 * the whole set travel through an Android Parcel. Three nested beans group the urgent-order,
 * shared-load and carrying options, and each is itself Parcelable and is nested into the outer
 * parcel with writeParcelable. writeToParcel and the Parcel constructor must handle the same
 * fields in the same sequence, which is not the declaration order: the nested beans sit in the
 * middle and the three booleans are spread out as single bytes. No method here checks or converts
 * a value, so numbers, coordinates and flags stay exactly the text the caller set.
 */
package com.prinorex.jdistribution.ui.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.rennolio.commlib.base.BaseEntity;

/**
 * Every accessor is a plain store or return and no field is derived from another, so for example
 * setMerge(true) does not create mergeInfo and setIfCarry does not create orderCarry; callers keep
 * related fields consistent themselves.
 */
public class OrderParams extends BaseEntity implements Parcelable {

    /**
     * The only field in this class with an explicit initializer; after the no-arg constructor
     * every reference field is null and isMerge and isdefaultAddress are false.
     */
    private boolean isReservation = false;
    private String foType;
    private String fctId; //零担订单车型ID
    private String startLocaName; //1-出发地名称
    private String startLocaLongitude; //1-出发地经度
    private String startLocaLatitude; //1-出发地纬度
    private String endLocaName; //1-目的地名称
    private String endLocaLongitude; //1-目的地经度
    private String endLocaLatitude; //1-目的地纬度
    private String consignerName; //1-发货人姓名
    private String consignerTele; //1-发货人手机
    private String consigneeName; //1-收货人姓名
    private String consigneeTele; //1-收货人手机
    private String ifCarry; //1-是否需要搬运
    private String foDescription; //1-订单描述
    private String friId; //1-红包ID
    private String foTime; //零担拼车订单时间
    private String foAnticipatedMileage; /*拼车订单里程数*/
    private String foAnticipatedMoney; /*1-拼车预计费用*/
    private String beyondMileage; /*零担订单超出里程数*/
    private String beyondMoney; /*1-零担订单超出里程费*/
    /**
     * May stay null; the parcel code writes and restores a null nested bean without any extra
     * check.
     */
    private SpeedInfoBean speedInfo; /*体现加急订单*/
    private MergeInfoBean mergeInfo; /*零担订单专享*/
    /**
     * Holds the carrying choices as a separate object from the ifCarry string, and nothing here
     * keeps the two in agreement.
     */
    private OrderCarry orderCarry;
    private String appointmentStartTime; //零担或者整车预约时间
    private String appointmentEndTime;
    private String useCarTime;
    /**
     * Read and written through isMerge() and setMerge(boolean), and parcelled as one byte directly
     * after isReservation.
     */
    private boolean isMerge;    /*是否是零担类型*/
    private String showTimeData;
    private String startHouseNumber; /*出发地门牌号*/
    private String endHouseNumber;  /*目的地门牌号*/
    private String ifInstall; /*是否安装拆卸*/
    /**
     * Read and written through isIsdefaultAddress and setIsdefaultAddress; it is the final value
     * in the parcel.
     */
    private boolean isdefaultAddress;/*是否选择了默认地址*/

    public boolean isIsdefaultAddress() {
        return isdefaultAddress;
    }

    public void setIsdefaultAddress(boolean isdefaultAddress) {
        this.isdefaultAddress = isdefaultAddress;
    }

    public String getIfInstall() {
        return ifInstall;
    }

    public void setIfInstall(String ifInstall) {
        this.ifInstall = ifInstall;
    }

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

    public boolean isMerge() {
        return isMerge;
    }

    public void setMerge(boolean merge) {
        isMerge = merge;
    }

    public OrderCarry getOrderCarry() {
        return orderCarry;
    }

    public void setOrderCarry(OrderCarry orderCarry) {
        this.orderCarry = orderCarry;
    }

    public String getFoType() {
        return foType;
    }

    public void setFoType(String foType) {
        this.foType = foType;
    }

    public String getFctId() {
        return fctId;
    }

    public void setFctId(String fctId) {
        this.fctId = fctId;
    }

    public String getStartLocaName() {
        return startLocaName;
    }

    public void setStartLocaName(String startLocaName) {
        this.startLocaName = startLocaName;
    }

    public String getStartLocaLongitude() {
        return startLocaLongitude;
    }

    public void setStartLocaLongitude(String startLocaLongitude) {
        this.startLocaLongitude = startLocaLongitude;
    }

    public String getStartLocaLatitude() {
        return startLocaLatitude;
    }

    public void setStartLocaLatitude(String startLocaLatitude) {
        this.startLocaLatitude = startLocaLatitude;
    }

    public String getEndLocaName() {
        return endLocaName;
    }

    public void setEndLocaName(String endLocaName) {
        this.endLocaName = endLocaName;
    }

    public String getEndLocaLongitude() {
        return endLocaLongitude;
    }

    public void setEndLocaLongitude(String endLocaLongitude) {
        this.endLocaLongitude = endLocaLongitude;
    }

    public String getEndLocaLatitude() {
        return endLocaLatitude;
    }

    public void setEndLocaLatitude(String endLocaLatitude) {
        this.endLocaLatitude = endLocaLatitude;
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

    public String getFriId() {
        return friId;
    }

    public void setFriId(String friId) {
        this.friId = friId;
    }

    public String getFoTime() {
        return foTime;
    }

    public void setFoTime(String foTime) {
        this.foTime = foTime;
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

    /**
     * Returns the stored reference itself, so changes made through the returned bean also change
     * this order's urgent data.
     */
    public SpeedInfoBean getSpeedInfo() {
        return speedInfo;
    }

    public void setSpeedInfo(SpeedInfoBean speedInfo) {
        this.speedInfo = speedInfo;
    }

    /**
     * Same sharing as getSpeedInfo: the caller receives the live bean, not a copy.
     */
    public MergeInfoBean getMergeInfo() {
        return mergeInfo;
    }

    public void setMergeInfo(MergeInfoBean mergeInfo) {
        this.mergeInfo = mergeInfo;
    }

    public String getAppointmentStartTime() {
        return appointmentStartTime;
    }

    public void setAppointmentStartTime(String appointmentStartTime) {
        this.appointmentStartTime = appointmentStartTime;
    }

    public String getAppointmentEndTime() {
        return appointmentEndTime;
    }

    public void setAppointmentEndTime(String appointmentEndTime) {
        this.appointmentEndTime = appointmentEndTime;
    }

    public String getUseCarTime() {
        return useCarTime;
    }

    public void setUseCarTime(String useCarTime) {
        this.useCarTime = useCarTime;
    }

    public boolean isReservation() {
        return isReservation;
    }

    public void setReservation(boolean reservation) {
        isReservation = reservation;
    }

    public String getShowTimeData() {
        return showTimeData;
    }

    public void setShowTimeData(String showTimeData) {
        this.showTimeData = showTimeData;
    }

    /**
     * Five strings parcelled in declaration order; Parcel reads are positional and carry no field
     * names, so writeToParcel and the Parcel constructor below must list the fields in the same
     * order.
     */
    public static class SpeedInfoBean implements Parcelable {

        private String foUserType;  //1-加急类型
        private String foPurpose;   //1-司机类型
        private String foPurposeDriverId;   //非加急订单 ：司机id
        private String fvId;         //加急车辆id
        private String fvMoney;     //加急价格

        public String getFoUserType() {
            return foUserType;
        }

        public void setFoUserType(String foUserType) {
            this.foUserType = foUserType;
        }

        public String getFoPurpose() {
            return foPurpose;
        }

        public void setFoPurpose(String foPurpose) {
            this.foPurpose = foPurpose;
        }

        public String getFoPurposeDriverId() {
            return foPurposeDriverId;
        }

        public void setFoPurposeDriverId(String foPurposeDriverId) {
            this.foPurposeDriverId = foPurposeDriverId;
        }

        public String getFvId() {
            return fvId;
        }

        public void setFvId(String fvId) {
            this.fvId = fvId;
        }

        public String getFvMoney() {
            return fvMoney;
        }

        public void setFvMoney(String fvMoney) {
            this.fvMoney = fvMoney;
        }

        /**
         * Zero means the bean holds no file descriptors, which fits a class whose fields are all
         * strings.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.foUserType);
            dest.writeString(this.foPurpose);
            dest.writeString(this.foPurposeDriverId);
            dest.writeString(this.fvId);
            dest.writeString(this.fvMoney);
        }

        /**
         * Leaves all five fields null; callers fill them through the setters.
         */
        public SpeedInfoBean() {
        }

        /**
         * Used by CREATOR only; each readString consumes the next value in writeToParcel order, so
         * a swap here would silently swap two fields.
         */
        protected SpeedInfoBean(Parcel in) {
            this.foUserType = in.readString();
            this.foPurpose = in.readString();
            this.foPurposeDriverId = in.readString();
            this.fvId = in.readString();
            this.fvMoney = in.readString();
        }

        /**
         * Android finds this public static field when readParcelable rebuilds the bean inside
         * OrderParams, so renaming or removing it makes unparcelling fail.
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

    /**
     * Six strings covering goods dimensions, weight and money amounts, kept as text with no unit
     * or numeric check; parcelled in declaration order with the same write and read pairing as
     * SpeedInfoBean.
     */
    public static class MergeInfoBean implements Parcelable {

        private String goodsLength;
        private String goodsWidth;
        private String goodsHeight;
        private String goodsWeight;
        private String mergeDiscountsMoney;
        private String payAdvanceMoney;

        public String getGoodsLength() {
            return goodsLength;
        }

        public void setGoodsLength(String goodsLength) {
            this.goodsLength = goodsLength;
        }

        public String getGoodsWidth() {
            return goodsWidth;
        }

        public void setGoodsWidth(String goodsWidth) {
            this.goodsWidth = goodsWidth;
        }

        public String getGoodsHeight() {
            return goodsHeight;
        }

        public void setGoodsHeight(String goodsHeight) {
            this.goodsHeight = goodsHeight;
        }

        public String getGoodsWeight() {
            return goodsWeight;
        }

        public void setGoodsWeight(String goodsWeight) {
            this.goodsWeight = goodsWeight;
        }

        public String getMergeDiscountsMoney() {
            return mergeDiscountsMoney;
        }

        public void setMergeDiscountsMoney(String mergeDiscountsMoney) {
            this.mergeDiscountsMoney = mergeDiscountsMoney;
        }

        public String getPayAdvanceMoney() {
            return payAdvanceMoney;
        }

        public void setPayAdvanceMoney(String payAdvanceMoney) {
            this.payAdvanceMoney = payAdvanceMoney;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.goodsLength);
            dest.writeString(this.goodsWidth);
            dest.writeString(this.goodsHeight);
            dest.writeString(this.goodsWeight);
            dest.writeString(this.mergeDiscountsMoney);
            dest.writeString(this.payAdvanceMoney);
        }

        public MergeInfoBean() {
        }

        /**
         * Reads the six strings in exactly the order writeToParcel wrote them.
         */
        protected MergeInfoBean(Parcel in) {
            this.goodsLength = in.readString();
            this.goodsWidth = in.readString();
            this.goodsHeight = in.readString();
            this.goodsWeight = in.readString();
            this.mergeDiscountsMoney = in.readString();
            this.payAdvanceMoney = in.readString();
        }

        /**
         * Needed by readParcelable in the OrderParams Parcel constructor to rebuild this bean.
         */
        public static final Creator<MergeInfoBean> CREATOR = new Creator<MergeInfoBean>() {
            @Override
            public MergeInfoBean createFromParcel(Parcel source) {
                return new MergeInfoBean(source);
            }

            @Override
            public MergeInfoBean[] newArray(int size) {
                return new MergeInfoBean[size];
            }
        };
    }

    /**
     * Carrying options parcelled as five strings, in declaration order rather than the order of
     * the accessors below.
     */
    public static class OrderCarry implements Parcelable {

        private String carryBaseId; //装卸标准
        private String carryFloorId; //楼层
        /**
         * The "0" default applies only to objects built with the no-arg constructor; the Parcel
         * constructor overwrites it with whatever was written, null included.
         */
        private String carryElevatorValue ="0"; //电梯
        private String carryWeightId;
        private String carryWeightName;

        public String getCarryWeightId() {
            return carryWeightId;
        }

        public void setCarryWeightId(String carryWeightId) {
            this.carryWeightId = carryWeightId;
        }

        public String getCarryWeightName() {
            return carryWeightName;
        }

        public void setCarryWeightName(String carryWeightName) {
            this.carryWeightName = carryWeightName;
        }

        public String getCarryBaseId() {
            return carryBaseId;
        }

        public void setCarryBaseId(String carryBaseId) {
            this.carryBaseId = carryBaseId;
        }

        public String getCarryFloorId() {
            return carryFloorId;
        }

        public void setCarryFloorId(String carryFloorId) {
            this.carryFloorId = carryFloorId;
        }

        public String getCarryElevatorValue() {
            return carryElevatorValue;
        }

        public void setCarryElevatorValue(String carryElevatorValue) {
            this.carryElevatorValue = carryElevatorValue;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.carryBaseId);
            dest.writeString(this.carryFloorId);
            // The elevator value goes out third, between the floor id and the weight id, and must
            // be read back third.
            dest.writeString(this.carryElevatorValue);
            dest.writeString(this.carryWeightId);
            dest.writeString(this.carryWeightName);
        }

        public OrderCarry() {
        }

        /**
         * Mirrors writeToParcel field for field; reading the weight fields before the elevator
         * value would shift all three.
         */
        protected OrderCarry(Parcel in) {
            this.carryBaseId = in.readString();
            this.carryFloorId = in.readString();
            this.carryElevatorValue = in.readString();
            this.carryWeightId = in.readString();
            this.carryWeightName = in.readString();
        }

        /**
         * Looked up by readParcelable when OrderParams restores its orderCarry.
         */
        public static final Creator<OrderCarry> CREATOR = new Creator<OrderCarry>() {
            @Override
            public OrderCarry createFromParcel(Parcel source) {
                return new OrderCarry(source);
            }

            @Override
            public OrderCarry[] newArray(int size) {
                return new OrderCarry[size];
            }
        };
    }

    /**
     * Leaves every field at its default, so only isReservation, which is explicitly false, and the
     * two other booleans hold defined values.
     */
    public OrderParams() {
    }

    /**
     * Zero because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each of the 33 fields exactly once, and this order is the parcel layout: twenty
     * strings, the three nested beans, three time strings, two boolean bytes, four strings and a
     * final boolean byte. A new field is easiest appended after the last write and the matching
     * last read, which keeps every existing position unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.foType);
        dest.writeString(this.fctId);
        dest.writeString(this.startLocaName);
        dest.writeString(this.startLocaLongitude);
        dest.writeString(this.startLocaLatitude);
        dest.writeString(this.endLocaName);
        dest.writeString(this.endLocaLongitude);
        dest.writeString(this.endLocaLatitude);
        dest.writeString(this.consignerName);
        dest.writeString(this.consignerTele);
        dest.writeString(this.consigneeName);
        dest.writeString(this.consigneeTele);
        dest.writeString(this.ifCarry);
        dest.writeString(this.foDescription);
        dest.writeString(this.friId);
        dest.writeString(this.foTime);
        dest.writeString(this.foAnticipatedMileage);
        dest.writeString(this.foAnticipatedMoney);
        dest.writeString(this.beyondMileage);
        dest.writeString(this.beyondMoney);
        // writeParcelable stores the bean's class name before its contents, or a null marker, so
        // readParcelable can rebuild the right type or hand back null.
        dest.writeParcelable(this.speedInfo, flags);
        dest.writeParcelable(this.mergeInfo, flags);
        dest.writeParcelable(this.orderCarry, flags);
        dest.writeString(this.appointmentStartTime);
        dest.writeString(this.appointmentEndTime);
        dest.writeString(this.useCarTime);
        // Each boolean becomes one byte, 1 for true and 0 for false; for example isReservation
        // true is written as 1 and read back as 1 != 0, which is true.
        dest.writeByte(this.isReservation ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMerge ? (byte) 1 : (byte) 0);
        dest.writeString(this.showTimeData);
        dest.writeString(this.startHouseNumber);
        dest.writeString(this.endHouseNumber);
        dest.writeString(this.ifInstall);
        // Last value written; the constructor's last read must stay the matching readByte.
        dest.writeByte(this.isdefaultAddress?(byte) 1 :(byte) 0);

    }

    /**
     * Rebuilds an instance by reading values in exactly the writeToParcel order. Swapping two
     * string reads would silently swap their contents, and reading a byte where a string was
     * written would misalign every value after it.
     */
    protected OrderParams(Parcel in) {
        this.foType = in.readString();
        this.fctId = in.readString();
        this.startLocaName = in.readString();
        this.startLocaLongitude = in.readString();
        this.startLocaLatitude = in.readString();
        this.endLocaName = in.readString();
        this.endLocaLongitude = in.readString();
        this.endLocaLatitude = in.readString();
        this.consignerName = in.readString();
        this.consignerTele = in.readString();
        this.consigneeName = in.readString();
        this.consigneeTele = in.readString();
        this.ifCarry = in.readString();
        this.foDescription = in.readString();
        this.friId = in.readString();
        this.foTime = in.readString();
        this.foAnticipatedMileage = in.readString();
        this.foAnticipatedMoney = in.readString();
        this.beyondMileage = in.readString();
        this.beyondMoney = in.readString();
        // Each class loader comes from the nested bean class so its CREATOR can be found; the
        // result is null whenever null was written.
        this.speedInfo = in.readParcelable(SpeedInfoBean.class.getClassLoader());
        this.mergeInfo = in.readParcelable(MergeInfoBean.class.getClassLoader());
        this.orderCarry = in.readParcelable(OrderCarry.class.getClassLoader());
        this.appointmentStartTime = in.readString();
        this.appointmentEndTime = in.readString();
        this.useCarTime = in.readString();
        // Any non-zero byte counts as true, so the 1 and 0 written earlier restore the original
        // flags.
        this.isReservation = in.readByte() != 0;
        this.isMerge = in.readByte() != 0;
        this.showTimeData = in.readString();
        this.startHouseNumber = in.readString();
        this.endHouseNumber = in.readString();
        this.ifInstall = in.readString();
        // Must stay the final read to match the final writeByte in writeToParcel.
        this.isdefaultAddress = in.readByte() !=0;
    }

    /**
     * The entry point Android uses to turn a Parcel back into an OrderParams, by delegating to the
     * protected constructor.
     */
    public static final Creator<OrderParams> CREATOR = new Creator<OrderParams>() {
        @Override
        public OrderParams createFromParcel(Parcel source) {
            return new OrderParams(source);
        }

        @Override
        public OrderParams[] newArray(int size) {
            return new OrderParams[size];
        }
    };
}
