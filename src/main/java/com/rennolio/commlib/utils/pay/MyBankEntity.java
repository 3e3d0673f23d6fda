/*
 * Holds one bank card's fields, stored and returned unchanged by plain getters and setters, and
 * carries them between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the fields declared here in one fixed order. CREATOR is how Android rebuilds
 * an instance from that stream.
 */
package com.rennolio.commlib.utils.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.rennolio.commlib.base.BaseEntity;

public class MyBankEntity extends BaseEntity implements Parcelable {

    private String bankIconUrl;
    private int bankId;
    private String bankName;
    private String bcardId;
    private int bcardStatus;
    private int bcardType;
    private String bcardOwner;
    private String userId;
    private String bgColor;
    private String tel;
    private String bcardNum;
    private String bankServicesPhone;
    /**
     * Parceled as one byte, 1 for true and 0 for false; its getter is isCheck and its setter
     * setCheck.
     */
    private boolean isCheck;
    private String payChannal;
    private String over;

    public String getOver() {
        return over;
    }

    public void setOver(String over) {
        this.over = over;
    }

    public String getPayChannal() {
        return payChannal;
    }

    public void setPayChannal(String payChannal) {
        this.payChannal = payChannal;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getBankServicesPhone() {
        return bankServicesPhone;
    }

    public void setBankServicesPhone(String bankServicesPhone) {
        this.bankServicesPhone = bankServicesPhone;
    }

    public String getBankIconUrl() {
        return bankIconUrl;
    }

    public void setBankIconUrl(String bankIconUrl) {
        this.bankIconUrl = bankIconUrl;
    }

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBcardId() {
        return bcardId;
    }

    public void setBcardId(String bcardId) {
        this.bcardId = bcardId;
    }

    public int getBcardStatus() {
        return bcardStatus;
    }

    public void setBcardStatus(int bcardStatus) {
        this.bcardStatus = bcardStatus;
    }

    public int getBcardType() {
        return bcardType;
    }

    public void setBcardType(int bcardType) {
        this.bcardType = bcardType;
    }

    public String getBcardOwner() {
        return bcardOwner;
    }

    public void setBcardOwner(String bcardOwner) {
        this.bcardOwner = bcardOwner;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getBcardNum() {
        return bcardNum;
    }

    public void setBcardNum(String bcardNum) {
        this.bcardNum = bcardNum;
    }

    /**
     * Leaves the strings null, the ints 0 and isCheck false; used when an entity is built outside
     * the Parcel path.
     */
    public MyBankEntity() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format: the constructor below reads the same 15 values in the
        // same order and with the same types, so adding or moving a field on one side only shifts
        // every later read, for example a string read where an int was written.
        dest.writeString(this.bankIconUrl);
        dest.writeInt(this.bankId);
        dest.writeString(this.bankName);
        dest.writeString(this.bcardId);
        dest.writeInt(this.bcardStatus);
        dest.writeInt(this.bcardType);
        dest.writeString(this.bcardOwner);
        dest.writeString(this.userId);
        dest.writeString(this.bgColor);
        dest.writeString(this.tel);
        dest.writeString(this.bcardNum);
        dest.writeString(this.bankServicesPhone);
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
        dest.writeString(this.payChannal);
        dest.writeString(this.over);
    }

    /**
     * Mirrors writeToParcel step for step; it is protected, so code outside the package or its
     * subclasses rebuilds instances through CREATOR.
     */
    protected MyBankEntity(Parcel in) {
        this.bankIconUrl = in.readString();
        this.bankId = in.readInt();
        this.bankName = in.readString();
        this.bcardId = in.readString();
        this.bcardStatus = in.readInt();
        this.bcardType = in.readInt();
        this.bcardOwner = in.readString();
        this.userId = in.readString();
        this.bgColor = in.readString();
        this.tel = in.readString();
        this.bcardNum = in.readString();
        this.bankServicesPhone = in.readString();
        // Any nonzero byte reads back as true.
        this.isCheck = in.readByte() != 0;
        this.payChannal = in.readString();
        this.over = in.readString();
    }

    /**
     * Android looks up this public static final field by the name CREATOR to unparcel the class.
     */
    public static final Creator<MyBankEntity> CREATOR = new Creator<MyBankEntity>() {
        @Override
        public MyBankEntity createFromParcel(Parcel source) {
            return new MyBankEntity(source);
        }

        @Override
        public MyBankEntity[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new MyBankEntity[size];
        }
    };
}
