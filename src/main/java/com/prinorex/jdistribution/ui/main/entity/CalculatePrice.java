/*
 * Holds a price-calculation result and lets it travel between Android components as a Parcelable.
 * Amounts and mileages are kept as strings and are only stored and returned, never parsed here.
 * The object nests one BestFavorableVoucherBean, a list of VoucherListBean and a list of
 * RemarkBean; each of these nested types has its own writeToParcel, protected Parcel constructor
 * and CREATOR, and the outer writeToParcel calls into them. In every type the Parcel constructor
 * reads values in exactly the order writeToParcel writes them, so the two must be changed
 * together.
 */
package com.prinorex.jdistribution.ui.main.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.rennolio.commlib.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 计算价格返回
 */

public class CalculatePrice extends BaseEntity implements Parcelable {

    /**
     * Written to the parcel as one byte, 1 for true and 0 for false; the accessors follow the
     * boolean bean pattern isMerge and setMerge.
     */
    private boolean isMerge;
    private String oldFoAnticipatedMoney;
    /* 优惠券 */
    private BestFavorableVoucherBean bestFavorableVoucher;
    /**
     * The empty-string default only holds for objects made with the no-arg constructor and never
     * set; the Parcel constructor replaces it with whatever string was written, which may be null.
     */
    private String beyondMileage = "";
    private String beyondMoney;
    private String foAnticipatedMileage;
    private String foAnticipatedMoney;
    /**
     * Same rule as beyondMileage: the empty default is overwritten when the object is rebuilt from
     * a parcel.
     */
    private String startMileage = "";
    private String startPrice;

    /**
     * Plain strings with no format checks in this class, so any text a setter or parcel supplies
     * is kept as is.
     */
    private String money;
    private String earnestMoney;

    // 减免的金额
    private String discount;

    // 返回给顾客的金额
    private String returnMoney;

    // 备注列表
    private ArrayList<RemarkBean> remarksList;

    /**
     * Returns the stored list itself, so changes a caller makes to it change this object as well.
     */
    public ArrayList<RemarkBean> getRemarksList() {
        return remarksList;
    }

    public void setRemarksList(ArrayList<RemarkBean> remarksList) {
        this.remarksList = remarksList;
    }

    /**
     * Declared as List but, after a parcel round trip, holds the ArrayList built by
     * createTypedArrayList; a list written as null comes back as null rather than empty.
     */
    private List<VoucherListBean> voucherList;

    public String getReturnMoney() {
        return returnMoney;
    }

    public void setReturnMoney(String returnMoney) {
        this.returnMoney = returnMoney;
    }

    public String getOldFoAnticipatedMoney() {
        return oldFoAnticipatedMoney;
    }

    public void setOldFoAnticipatedMoney(String oldFoAnticipatedMoney) {
        this.oldFoAnticipatedMoney = oldFoAnticipatedMoney;
    }

    public boolean isMerge() {
        return isMerge;
    }

    public void setMerge(boolean merge) {
        isMerge = merge;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getEarnestMoney() {
        return earnestMoney;
    }

    public void setEarnestMoney(String earnestMoney) {
        this.earnestMoney = earnestMoney;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public BestFavorableVoucherBean getBestFavorableVoucher() {
        return bestFavorableVoucher;
    }

    public void setBestFavorableVoucher(BestFavorableVoucherBean bestFavorableVoucher) {
        this.bestFavorableVoucher = bestFavorableVoucher;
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

    public String getStartMileage() {
        return startMileage;
    }

    public void setStartMileage(String startMileage) {
        this.startMileage = startMileage;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    public List<VoucherListBean> getVoucherList() {
        return voucherList;
    }

    public void setVoucherList(List<VoucherListBean> voucherList) {
        this.voucherList = voucherList;
    }


    /**
     * One voucher carried as a single object. Its fvMoney is an int, while VoucherListBean keeps
     * fvMoney as a String, so the parcel layouts of the two beans differ and neither can be read
     * as the other.
     */
    public static class BestFavorableVoucherBean implements Parcelable {

        /**
         * Validity bounds and creation time are stored as raw long values; no conversion to dates
         * happens in this class.
         */
        private long endValidityDate;
        private String friId;
        private int fullMoneyUse;
        private long fvCreateTime;
        private String fvDesc;
        private String fvId;
        private int fvMoney;
        private String fvName;
        private int fvStatus;
        private long startValidityDate;
        private boolean state;

        public long getEndValidityDate() {
            return endValidityDate;
        }

        public void setEndValidityDate(long endValidityDate) {
            this.endValidityDate = endValidityDate;
        }

        public String getFriId() {
            return friId;
        }

        public void setFriId(String friId) {
            this.friId = friId;
        }

        public int getFullMoneyUse() {
            return fullMoneyUse;
        }

        public void setFullMoneyUse(int fullMoneyUse) {
            this.fullMoneyUse = fullMoneyUse;
        }

        public long getFvCreateTime() {
            return fvCreateTime;
        }

        public void setFvCreateTime(long fvCreateTime) {
            this.fvCreateTime = fvCreateTime;
        }

        public String getFvDesc() {
            return fvDesc;
        }

        public void setFvDesc(String fvDesc) {
            this.fvDesc = fvDesc;
        }

        public String getFvId() {
            return fvId;
        }

        public void setFvId(String fvId) {
            this.fvId = fvId;
        }

        public int getFvMoney() {
            return fvMoney;
        }

        public void setFvMoney(int fvMoney) {
            this.fvMoney = fvMoney;
        }

        public String getFvName() {
            return fvName;
        }

        public void setFvName(String fvName) {
            this.fvName = fvName;
        }

        public int getFvStatus() {
            return fvStatus;
        }

        public void setFvStatus(int fvStatus) {
            this.fvStatus = fvStatus;
        }

        public long getStartValidityDate() {
            return startValidityDate;
        }

        public void setStartValidityDate(long startValidityDate) {
            this.startValidityDate = startValidityDate;
        }

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        /**
         * Writes eleven values in a fixed order that forms the parcel layout. The Parcel
         * constructor below reads them back in the same order, and a new field has to go into both
         * at the same position, or every later value is read into the wrong field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.endValidityDate);
            dest.writeString(this.friId);
            dest.writeInt(this.fullMoneyUse);
            dest.writeLong(this.fvCreateTime);
            dest.writeString(this.fvDesc);
            dest.writeString(this.fvId);
            dest.writeInt(this.fvMoney);
            dest.writeString(this.fvName);
            dest.writeInt(this.fvStatus);
            dest.writeLong(this.startValidityDate);
            // The boolean is packed into a byte, 1 for true and 0 for false.
            dest.writeByte(this.state ? (byte) 1 : (byte) 0);
        }

        /**
         * Public no-arg constructor for building an instance outside a parcel, with numbers at
         * zero, strings null and state false.
         */
        public BestFavorableVoucherBean() {
        }

        /**
         * Reads in the exact write order above; strings written as null come back as null.
         */
        protected BestFavorableVoucherBean(Parcel in) {
            this.endValidityDate = in.readLong();
            this.friId = in.readString();
            this.fullMoneyUse = in.readInt();
            this.fvCreateTime = in.readLong();
            this.fvDesc = in.readString();
            this.fvId = in.readString();
            this.fvMoney = in.readInt();
            this.fvName = in.readString();
            this.fvStatus = in.readInt();
            this.startValidityDate = in.readLong();
            // Any non-zero byte reads back as true.
            this.state = in.readByte() != 0;
        }

        /**
         * Android finds the Parcelable factory through this public static field named CREATOR;
         * createFromParcel delegates to the protected Parcel constructor.
         */
        public static final Creator<BestFavorableVoucherBean> CREATOR = new Creator<BestFavorableVoucherBean>() {
            @Override
            public BestFavorableVoucherBean createFromParcel(Parcel source) {
                return new BestFavorableVoucherBean(source);
            }

            @Override
            public BestFavorableVoucherBean[] newArray(int size) {
                // Returns an array of the given size filled with nulls, used when the platform
                // needs a typed array of this bean.
                return new BestFavorableVoucherBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Zero means the parcelled contents include no file descriptors.
            return 0;
        }
    }

    /**
     * One remark with three string fields, written and read in declaration order; validStatus is
     * kept as text and not interpreted here.
     */
    public static class RemarkBean implements Parcelable {

        private String remarksName;
        private String content;
        private String validStatus;

        public String getRemarksName() {
            return remarksName;
        }

        public void setRemarksName(String remarksName) {
            this.remarksName = remarksName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getValidStatus() {
            return validStatus;
        }

        public void setValidStatus(String validStatus) {
            this.validStatus = validStatus;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order remarksName, content, validStatus must match the Parcel constructor below.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.remarksName);
            dest.writeString(this.content);
            dest.writeString(this.validStatus);
        }

        public RemarkBean() {
        }

        protected RemarkBean(Parcel in) {
            this.remarksName = in.readString();
            this.content = in.readString();
            this.validStatus = in.readString();
        }

        public static final Creator<RemarkBean> CREATOR = new Creator<RemarkBean>() {
            @Override
            public RemarkBean createFromParcel(Parcel source) {
                return new RemarkBean(source);
            }

            @Override
            public RemarkBean[] newArray(int size) {
                return new RemarkBean[size];
            }
        };
    }

    /**
     * Same voucher fields as BestFavorableVoucherBean, except that fvMoney is a String and two
     * extra display strings follow state, giving thirteen parcelled values.
     */
    public static class VoucherListBean implements Parcelable {

        private long endValidityDate;
        private String friId;
        private int fullMoneyUse;
        private long fvCreateTime;
        private String fvDesc;
        private String fvId;
        private String fvMoney;
        private String fvName;
        private int fvStatus;
        private long startValidityDate;
        // 附加值，判断是否选中
        private boolean state;

        // 通过开始和结束日期转换成的字符串
        private String strEndValidityDate;
        /**
         * Written and read last, after strEndValidityDate, so it stays at the end of the parcel
         * layout.
         */
        private String strValidateDate;

        public String getStrEndValidityDate() {
            return strEndValidityDate;
        }

        public void setStrEndValidityDate(String strEndValidityDate) {
            this.strEndValidityDate = strEndValidityDate;
        }

        public String getStrValidateDate() {
            return strValidateDate;
        }

        public void setStrValidateDate(String strValidateDate) {
            this.strValidateDate = strValidateDate;
        }

        public long getEndValidityDate() {
            return endValidityDate;
        }

        public void setEndValidityDate(long endValidityDate) {
            this.endValidityDate = endValidityDate;
        }

        public String getFriId() {
            return friId;
        }

        public void setFriId(String friId) {
            this.friId = friId;
        }

        public int getFullMoneyUse() {
            return fullMoneyUse;
        }

        public void setFullMoneyUse(int fullMoneyUse) {
            this.fullMoneyUse = fullMoneyUse;
        }

        public long getFvCreateTime() {
            return fvCreateTime;
        }

        public void setFvCreateTime(long fvCreateTime) {
            this.fvCreateTime = fvCreateTime;
        }

        public String getFvDesc() {
            return fvDesc;
        }

        public void setFvDesc(String fvDesc) {
            this.fvDesc = fvDesc;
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

        public String getFvName() {
            return fvName;
        }

        public void setFvName(String fvName) {
            this.fvName = fvName;
        }

        public int getFvStatus() {
            return fvStatus;
        }

        public void setFvStatus(int fvStatus) {
            this.fvStatus = fvStatus;
        }

        public long getStartValidityDate() {
            return startValidityDate;
        }

        public void setStartValidityDate(long startValidityDate) {
            this.startValidityDate = startValidityDate;
        }

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public VoucherListBean() {
        }

        /**
         * The layout matches BestFavorableVoucherBean up to the state byte, except that fvMoney is
         * written as a string. The two display strings are appended after that byte and read back
         * in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.endValidityDate);
            dest.writeString(this.friId);
            dest.writeInt(this.fullMoneyUse);
            dest.writeLong(this.fvCreateTime);
            dest.writeString(this.fvDesc);
            dest.writeString(this.fvId);
            dest.writeString(this.fvMoney);
            dest.writeString(this.fvName);
            dest.writeInt(this.fvStatus);
            dest.writeLong(this.startValidityDate);
            dest.writeByte(this.state ? (byte) 1 : (byte) 0);
            dest.writeString(this.strEndValidityDate);
            dest.writeString(this.strValidateDate);
        }

        /**
         * Reads the thirteen values in the order they were written; state becomes true for any
         * non-zero byte.
         */
        protected VoucherListBean(Parcel in) {
            this.endValidityDate = in.readLong();
            this.friId = in.readString();
            this.fullMoneyUse = in.readInt();
            this.fvCreateTime = in.readLong();
            this.fvDesc = in.readString();
            this.fvId = in.readString();
            this.fvMoney = in.readString();
            this.fvName = in.readString();
            this.fvStatus = in.readInt();
            this.startValidityDate = in.readLong();
            this.state = in.readByte() != 0;
            this.strEndValidityDate = in.readString();
            this.strValidateDate = in.readString();
        }

        public static final Creator<VoucherListBean> CREATOR = new Creator<VoucherListBean>() {
            @Override
            public VoucherListBean createFromParcel(Parcel source) {
                return new VoucherListBean(source);
            }

            @Override
            public VoucherListBean[] newArray(int size) {
                return new VoucherListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * No-arg constructor for building a result outside a parcel. Only beyondMileage and
     * startMileage start as empty strings; the nested voucher and both lists stay null.
     */
    public CalculatePrice() {
    }

    /**
     * Writes fifteen values in an order that differs from the field declarations. The Parcel
     * constructor follows this write order, not the declaration order, so a new field must be
     * added to both at the same place.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the bean's class name before its contents, and a null voucher is
        // written as a marker that reads back as null.
        dest.writeParcelable(this.bestFavorableVoucher, flags);
        dest.writeString(this.beyondMileage);
        dest.writeString(this.beyondMoney);
        dest.writeString(this.foAnticipatedMileage);
        dest.writeString(this.foAnticipatedMoney);
        dest.writeString(this.startMileage);
        dest.writeString(this.startPrice);
        dest.writeString(this.discount);
        dest.writeString(this.earnestMoney);
        dest.writeByte(this.isMerge ? (byte) 1 : (byte) 0);
        dest.writeString(this.money);
        dest.writeString(this.oldFoAnticipatedMoney);
        // writeTypedList writes a count and then each element without its class name, and a null
        // list is written as count -1. The reader must therefore supply the element CREATOR.
        dest.writeTypedList(this.voucherList);
        dest.writeTypedList(this.remarksList);
        dest.writeString(this.returnMoney);
    }

    protected CalculatePrice(Parcel in) {
        // The bean's class loader is passed so the class name stored by writeParcelable can be
        // resolved to BestFavorableVoucherBean.
        this.bestFavorableVoucher = in.readParcelable(BestFavorableVoucherBean.class.getClassLoader());
        this.beyondMileage = in.readString();
        this.beyondMoney = in.readString();
        this.foAnticipatedMileage = in.readString();
        this.foAnticipatedMoney = in.readString();
        this.startMileage = in.readString();
        this.startPrice = in.readString();
        this.discount = in.readString();
        this.earnestMoney = in.readString();
        this.isMerge = in.readByte() != 0;
        this.money = in.readString();
        this.oldFoAnticipatedMoney = in.readString();
        // createTypedArrayList rebuilds each element with VoucherListBean.CREATOR and returns null
        // when the stored count is -1, that is, when a null list was written.
        this.voucherList = in.createTypedArrayList(VoucherListBean.CREATOR);
        // Same for remarks, rebuilt with RemarkBean.CREATOR.
        this.remarksList = in.createTypedArrayList(RemarkBean.CREATOR);
        this.returnMoney = in.readString();
    }

    /**
     * Factory Android uses to rebuild CalculatePrice; createFromParcel goes through the protected
     * Parcel constructor.
     */
    public static final Creator<CalculatePrice> CREATOR = new Creator<CalculatePrice>() {
        @Override
        public CalculatePrice createFromParcel(Parcel source) {
            return new CalculatePrice(source);
        }

        @Override
        public CalculatePrice[] newArray(int size) {
            return new CalculatePrice[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
