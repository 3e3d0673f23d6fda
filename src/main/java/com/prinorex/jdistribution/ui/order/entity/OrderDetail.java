/*
 * Holds one order's detail record as plain fields with getters and setters, plus a nested voucher
 * record, and lets both be flattened into and rebuilt from an Android Parcel. An instance is
 * filled either through the setters after the no-argument constructor or by the Parcel
 * constructor, which CREATOR calls when a parcel is unpacked. writeToParcel and the Parcel
 * constructor share an implicit contract: they must visit the same fields, with the same types, in
 * the same order, because a Parcel carries no field names. The voucher is written inside the
 * order's stream, so its own write and read order is part of that same contract.
 */
package com.prinorex.jdistribution.ui.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.rennolio.commlib.base.BaseEntity;

public class OrderDetail extends BaseEntity implements Parcelable {

    private String driverTelephone;
    private String headPath;
    /**
     * This amount and the other money and mileage values are held as text, so this class neither
     * parses nor validates them; a caller that needs a number must handle null and unparseable
     * values itself.
     */
    private String payMoney;
    private String foNum;
    /**
     * The int fields default to 0, so an unset time, status, type or flag cannot be told apart
     * from a real 0.
     */
    private int useCarTime;
    private String startLocaName;
    private int evalStatus;
    private String trackPath;
    private String foId;
    private int fwStatus;
    private String foAnticipatedMoney;
    private String driverName;
    /**
     * The end latitude is a primitive double that defaults to 0.0, while the end longitude below
     * is a boxed Double that defaults to null; the parcel code treats the two differently for that
     * reason.
     */
    private double endLocaLatitude;
    private String carNum;
    private String fwId;
    private int fctId;
    private String beyondMoney;
    private String endLocaName;
    private String fdiId;
    private String foAnticipatedMileage;
    /**
     * Boxed so it can be absent; it is the only numeric field in this class that can hold null.
     */
    private Double endLocaLongitude;
    private int foStatus;
    private int foType;
    private double startLocaLatitude;
    private double startLocaLongitude;
    private int isCollected;
    private String startPrice;
    private String carModelName;

    /**
     * Kept as a String rather than a boolean, so whatever values it takes are interpreted by its
     * readers, not here.
     */
    private String ifCarry;
    private String carryMoney;
    private String timeoutMoney;
    /**
     * String coordinates kept apart from the double start and end coordinates above; nothing in
     * this class converts between the two forms.
     */
    private String longitude;
    private String latitude;
    private String timeStatus;

    private String startMileage;
    private String beyondMileage;
    private String returnMoney;
    private String floatMoney;
    /**
     * May stay null; the parcel code writes and reads it through the null-aware Parcelable path.
     */
    private MerchantVoucherBean merchantVoucher;
    private int complaintStatus;

    public int getComplaintStatus() {
        return complaintStatus;
    }

    public void setComplaintStatus(int complaintStatus) {
        this.complaintStatus = complaintStatus;
    }

    public String getFloatMoney() {
        return floatMoney;
    }

    public void setFloatMoney(String floatMoney) {
        this.floatMoney = floatMoney;
    }

    public String getReturnMoney() {
        return returnMoney;
    }

    public void setReturnMoney(String returnMoney) {
        this.returnMoney = returnMoney;
    }

    public String getStartMileage() {
        return startMileage;
    }

    public void setStartMileage(String startMileage) {
        this.startMileage = startMileage;
    }

    public String getBeyondMileage() {
        return beyondMileage;
    }

    public void setBeyondMileage(String beyondMileage) {
        this.beyondMileage = beyondMileage;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getTimeStatus() {
        return timeStatus;
    }

    public void setTimeStatus(String timeStatus) {
        this.timeStatus = timeStatus;
    }

    public String getTimeoutMoney() {
        return timeoutMoney;
    }

    public void setTimeoutMoney(String timeoutMoney) {
        this.timeoutMoney = timeoutMoney;
    }

    public String getIfCarry() {
        return ifCarry;
    }

    public void setIfCarry(String ifCarry) {
        this.ifCarry = ifCarry;
    }

    public String getCarryMoney() {
        return carryMoney;
    }

    public void setCarryMoney(String carryMoney) {
        this.carryMoney = carryMoney;
    }

    public String getDriverTelephone() {
        return driverTelephone;
    }

    public void setDriverTelephone(String driverTelephone) {
        this.driverTelephone = driverTelephone;
    }

    public String getHeadPath() {
        return headPath;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getFoNum() {
        return foNum;
    }

    public void setFoNum(String foNum) {
        this.foNum = foNum;
    }

    public int getUseCarTime() {
        return useCarTime;
    }

    public void setUseCarTime(int useCarTime) {
        this.useCarTime = useCarTime;
    }

    public String getStartLocaName() {
        return startLocaName;
    }

    public void setStartLocaName(String startLocaName) {
        this.startLocaName = startLocaName;
    }

    public int getEvalStatus() {
        return evalStatus;
    }

    public void setEvalStatus(int evalStatus) {
        this.evalStatus = evalStatus;
    }

    public String getTrackPath() {
        return trackPath;
    }

    public void setTrackPath(String trackPath) {
        this.trackPath = trackPath;
    }

    public String getFoId() {
        return foId;
    }

    public void setFoId(String foId) {
        this.foId = foId;
    }

    public int getFwStatus() {
        return fwStatus;
    }

    public void setFwStatus(int fwStatus) {
        this.fwStatus = fwStatus;
    }

    public String getFoAnticipatedMoney() {
        return foAnticipatedMoney;
    }

    public void setFoAnticipatedMoney(String foAnticipatedMoney) {
        this.foAnticipatedMoney = foAnticipatedMoney;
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

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getFwId() {
        return fwId;
    }

    public void setFwId(String fwId) {
        this.fwId = fwId;
    }

    public int getFctId() {
        return fctId;
    }

    public void setFctId(int fctId) {
        this.fctId = fctId;
    }

    public String getBeyondMoney() {
        return beyondMoney;
    }

    public void setBeyondMoney(String beyondMoney) {
        this.beyondMoney = beyondMoney;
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

    public String getFoAnticipatedMileage() {
        return foAnticipatedMileage;
    }

    public void setFoAnticipatedMileage(String foAnticipatedMileage) {
        this.foAnticipatedMileage = foAnticipatedMileage;
    }

    /**
     * Returns null when no end longitude was set, so unboxing the result straight into a double
     * would throw a NullPointerException.
     */
    public Double getEndLocaLongitude() {
        return endLocaLongitude;
    }

    public void setEndLocaLongitude(Double endLocaLongitude) {
        this.endLocaLongitude = endLocaLongitude;
    }

    public int getFoStatus() {
        return foStatus;
    }

    public void setFoStatus(int foStatus) {
        this.foStatus = foStatus;
    }

    public int getFoType() {
        return foType;
    }

    public void setFoType(int foType) {
        this.foType = foType;
    }

    public MerchantVoucherBean getMerchantVoucher() {
        return merchantVoucher;
    }

    /**
     * Stores the reference it is given, so later changes the caller makes to that voucher are also
     * seen through this order.
     */
    public void setMerchantVoucher(MerchantVoucherBean merchantVoucher) {
        this.merchantVoucher = merchantVoucher;
    }

    public int getIsCollected() {
        return isCollected;
    }

    public void setIsCollected(int isCollected) {
        this.isCollected = isCollected;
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

    public String getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    public String getCarModelName() {
        return carModelName;
    }

    public void setCarModelName(String carModelName) {
        this.carModelName = carModelName;
    }

    /**
     * Leaves every field at its Java default: null for the Strings, the Double and the voucher, 0
     * or 0.0 for the primitives, until the setters fill them.
     */
    public OrderDetail() {
    }



    /**
     * Voucher attached to an order; it is parcelled by its own writeToParcel and embedded in the
     * order's parcel through writeParcelable.
     */
    public static class MerchantVoucherBean  implements Parcelable {

        /**
         * Validity dates are kept both as long values and as the str-prefixed Strings; each pair
         * is set independently and nothing here keeps the two forms consistent.
         */
        private long endValidityDate;
        private String strStartValidityDate;
        private long startValidityDate;
        private String fullMoneyUse;
        private String strEndValidityDate;
        private String fvName;
        private String fvMoney;
        private long fvCreateTime;
        private String fvId;
        private String fvDesc;
        private String fvtId;
        private String strExpiryDate;
        private String friId;
        private int fvStatus;

        public long getEndValidityDate() {
            return endValidityDate;
        }

        public void setEndValidityDate(long endValidityDate) {
            this.endValidityDate = endValidityDate;
        }

        public String getStrStartValidityDate() {
            return strStartValidityDate;
        }

        public void setStrStartValidityDate(String strStartValidityDate) {
            this.strStartValidityDate = strStartValidityDate;
        }

        public long getStartValidityDate() {
            return startValidityDate;
        }

        public void setStartValidityDate(long startValidityDate) {
            this.startValidityDate = startValidityDate;
        }

        public String getFullMoneyUse() {
            return fullMoneyUse;
        }

        public void setFullMoneyUse(String fullMoneyUse) {
            this.fullMoneyUse = fullMoneyUse;
        }

        public String getStrEndValidityDate() {
            return strEndValidityDate;
        }

        public void setStrEndValidityDate(String strEndValidityDate) {
            this.strEndValidityDate = strEndValidityDate;
        }

        public String getFvName() {
            return fvName;
        }

        public void setFvName(String fvName) {
            this.fvName = fvName;
        }

        public String getFvMoney() {
            return fvMoney;
        }

        public void setFvMoney(String fvMoney) {
            this.fvMoney = fvMoney;
        }

        public long getFvCreateTime() {
            return fvCreateTime;
        }

        public void setFvCreateTime(long fvCreateTime) {
            this.fvCreateTime = fvCreateTime;
        }

        public String getFvId() {
            return fvId;
        }

        public void setFvId(String fvId) {
            this.fvId = fvId;
        }

        public String getFvDesc() {
            return fvDesc;
        }

        public void setFvDesc(String fvDesc) {
            this.fvDesc = fvDesc;
        }

        public String getFvtId() {
            return fvtId;
        }

        public void setFvtId(String fvtId) {
            this.fvtId = fvtId;
        }

        public String getStrExpiryDate() {
            return strExpiryDate;
        }

        public void setStrExpiryDate(String strExpiryDate) {
            this.strExpiryDate = strExpiryDate;
        }

        public String getFriId() {
            return friId;
        }

        public void setFriId(String friId) {
            this.friId = friId;
        }

        public int getFvStatus() {
            return fvStatus;
        }

        public void setFvStatus(int fvStatus) {
            this.fvStatus = fvStatus;
        }

        /**
         * Returns 0 because none of the voucher's fields are file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes three longs, ten Strings and a final int in a fixed sequence; the Parcel
         * constructor must read them in exactly this sequence with the same types, or every later
         * field shifts and takes a wrong value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.endValidityDate);
            dest.writeString(this.strStartValidityDate);
            dest.writeLong(this.startValidityDate);
            dest.writeString(this.fullMoneyUse);
            dest.writeString(this.strEndValidityDate);
            dest.writeString(this.fvName);
            dest.writeString(this.fvMoney);
            dest.writeLong(this.fvCreateTime);
            dest.writeString(this.fvId);
            dest.writeString(this.fvDesc);
            dest.writeString(this.fvtId);
            dest.writeString(this.strExpiryDate);
            dest.writeString(this.friId);
            dest.writeInt(this.fvStatus);
        }

        /**
         * Kept alongside the Parcel constructor so an empty voucher can still be built and filled
         * through setters.
         */
        public MerchantVoucherBean() {
        }

        /**
         * Mirrors writeToParcel step for step, reading each long, String and int in the position
         * it was written.
         */
        protected MerchantVoucherBean(Parcel in) {
            this.endValidityDate = in.readLong();
            this.strStartValidityDate = in.readString();
            this.startValidityDate = in.readLong();
            this.fullMoneyUse = in.readString();
            this.strEndValidityDate = in.readString();
            this.fvName = in.readString();
            this.fvMoney = in.readString();
            this.fvCreateTime = in.readLong();
            this.fvId = in.readString();
            this.fvDesc = in.readString();
            this.fvtId = in.readString();
            this.strExpiryDate = in.readString();
            this.friId = in.readString();
            this.fvStatus = in.readInt();
        }

        /**
         * Android looks up this static field by name to unparcel a MerchantVoucherBean, including
         * when OrderDetail reads its voucher through readParcelable.
         */
        public static final Creator<MerchantVoucherBean> CREATOR = new Creator<MerchantVoucherBean>() {
            @Override
            public MerchantVoucherBean createFromParcel(Parcel source) {
                return new MerchantVoucherBean(source);
            }

            // Returns an array of the requested length with every slot null, as the Creator
            // contract requires for parcelled arrays.
            @Override
            public MerchantVoucherBean[] newArray(int size) {
                return new MerchantVoucherBean[size];
            }
        };
    }


    /**
     * Also 0: the nested voucher adds no file descriptors either.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only fields declared in this class are written; whatever BaseEntity may hold is not carried
     * across the parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes, not the declaration order, defines the parcel layout; for
        // example the voucher sits between foType and isCollected, and complaintStatus comes
        // before floatMoney.
        dest.writeString(this.driverTelephone);
        dest.writeString(this.headPath);
        dest.writeString(this.payMoney);
        dest.writeString(this.foNum);
        dest.writeInt(this.useCarTime);
        dest.writeString(this.startLocaName);
        dest.writeInt(this.evalStatus);
        dest.writeString(this.trackPath);
        dest.writeString(this.foId);
        dest.writeInt(this.fwStatus);
        dest.writeString(this.foAnticipatedMoney);
        dest.writeString(this.driverName);
        dest.writeDouble(this.endLocaLatitude);
        dest.writeString(this.carNum);
        dest.writeString(this.fwId);
        dest.writeInt(this.fctId);
        dest.writeString(this.beyondMoney);
        dest.writeString(this.endLocaName);
        dest.writeString(this.fdiId);
        dest.writeString(this.foAnticipatedMileage);
        // writeValue is used because the field is a boxed Double: it writes a type tag before the
        // value, so a null survives the round trip, whereas writeDouble would unbox it and throw.
        dest.writeValue(this.endLocaLongitude);
        dest.writeInt(this.foStatus);
        dest.writeInt(this.foType);
        // writeParcelable records the voucher's class name followed by its own writeToParcel
        // output, or just a null marker when merchantVoucher is null, passing flags through to the
        // voucher.
        dest.writeParcelable(this.merchantVoucher, flags);
        dest.writeInt(this.isCollected);
        dest.writeDouble(this.startLocaLatitude);
        dest.writeDouble(this.startLocaLongitude);
        dest.writeString(this.startPrice);
        dest.writeString(this.carModelName);
        dest.writeString(this.ifCarry);
        dest.writeString(this.carryMoney);
        dest.writeString(this.timeoutMoney);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.timeStatus);
        dest.writeString(this.startMileage);
        dest.writeString(this.beyondMileage);
        dest.writeString(this.returnMoney);
        dest.writeInt(this.complaintStatus);
        // A new field must be added at the same position here and in the Parcel constructor;
        // adding it to only one side shifts every value after it.
        dest.writeString(this.floatMoney);
    }

    /**
     * Rebuilds an order by reading fields in the sequence writeToParcel wrote them, so the two
     * methods must always be changed together.
     */
    protected OrderDetail(Parcel in) {
        this.driverTelephone = in.readString();
        this.headPath = in.readString();
        this.payMoney = in.readString();
        this.foNum = in.readString();
        this.useCarTime = in.readInt();
        this.startLocaName = in.readString();
        this.evalStatus = in.readInt();
        this.trackPath = in.readString();
        this.foId = in.readString();
        this.fwStatus = in.readInt();
        this.foAnticipatedMoney = in.readString();
        this.driverName = in.readString();
        this.endLocaLatitude = in.readDouble();
        this.carNum = in.readString();
        this.fwId = in.readString();
        this.fctId = in.readInt();
        this.beyondMoney = in.readString();
        this.endLocaName = in.readString();
        this.fdiId = in.readString();
        this.foAnticipatedMileage = in.readString();
        // readValue reads the type tag and returns an Object, so the cast to Double gives back
        // null when null was written.
        this.endLocaLongitude = (Double) in.readValue(Double.class.getClassLoader());
        this.foStatus = in.readInt();
        this.foType = in.readInt();
        // The voucher's class loader lets Parcel resolve the class name written by writeParcelable
        // and call MerchantVoucherBean.CREATOR; a null marker yields a null voucher.
        this.merchantVoucher = in.readParcelable(MerchantVoucherBean.class.getClassLoader());
        this.isCollected = in.readInt();
        this.startLocaLatitude = in.readDouble();
        this.startLocaLongitude = in.readDouble();
        this.startPrice = in.readString();
        this.carModelName = in.readString();
        this.ifCarry = in.readString();
        this.carryMoney = in.readString();
        this.timeoutMoney = in.readString();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.timeStatus = in.readString();
        this.startMileage = in.readString();
        this.beyondMileage = in.readString();
        this.returnMoney = in.readString();
        // complaintStatus is read as an int before floatMoney, matching the last two writes in
        // writeToParcel.
        this.complaintStatus = in.readInt();
        this.floatMoney = in.readString();
    }

    /**
     * Android uses this static field to rebuild an OrderDetail from a Parcel; it simply delegates
     * to the Parcel constructor.
     */
    public static final Creator<OrderDetail> CREATOR = new Creator<OrderDetail>() {
        @Override
        public OrderDetail createFromParcel(Parcel source) {
            return new OrderDetail(source);
        }

        // Returns an array of the requested length with every element null, ready to be filled as
        // parcelled elements are read.
        @Override
        public OrderDetail[] newArray(int size) {
            return new OrderDetail[size];
        }
    };
}
