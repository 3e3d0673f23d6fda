/*
 * Carries one address record: several strings, latitude and longitude doubles, an int isDefaultPl,
 * a boolean isHaveDefault, and an operator time and id. It implements Parcelable so it can be
 * passed between Android components, as AddressListAdapter does when it opens the edit screen.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, because
 * a Parcel is read back strictly in sequence.
 */
package com.prinorex.jdistribution.ui.address.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.rennolio.commlib.base.BaseEntity;

public class Addr extends BaseEntity implements Parcelable{
    /**
     * This boolean is stored and parcelled separately from the int isDefaultPl, and neither one is
     * derived from the other.
     */
    private boolean isHaveDefault;
    private String detailAddr;
    private String fodId;
    private String friId;
    /**
     * AddressListAdapter treats 0 as not default and any other value as default.
     */
    private int isDefaultPl;
    private long oprTime;
    private String oprUserId;
    private String plAddrName;
    private double plLatitude;
    private double plLongitude;
    private String plPersonName;
    private String plTelephone;
    private String plTitle;

    public boolean isHaveDefault() {
        return isHaveDefault;
    }

    public void setHaveDefault(boolean haveDefault) {
        isHaveDefault = haveDefault;
    }

    public String getDetailAddr() {
        return detailAddr;
    }

    public void setDetailAddr(String detailAddr) {
        this.detailAddr = detailAddr;
    }

    public String getFodId() {
        return fodId;
    }

    public void setFodId(String fodId) {
        this.fodId = fodId;
    }

    public String getFriId() {
        return friId;
    }

    public void setFriId(String friId) {
        this.friId = friId;
    }

    public int getIsDefaultPl() {
        return isDefaultPl;
    }

    public void setIsDefaultPl(int isDefaultPl) {
        this.isDefaultPl = isDefaultPl;
    }

    public long getOprTime() {
        return oprTime;
    }

    public void setOprTime(long oprTime) {
        this.oprTime = oprTime;
    }

    public String getOprUserId() {
        return oprUserId;
    }

    public void setOprUserId(String oprUserId) {
        this.oprUserId = oprUserId;
    }

    public String getPlAddrName() {
        return plAddrName;
    }

    public void setPlAddrName(String plAddrName) {
        this.plAddrName = plAddrName;
    }

    public double getPlLatitude() {
        return plLatitude;
    }

    public void setPlLatitude(double plLatitude) {
        this.plLatitude = plLatitude;
    }

    public double getPlLongitude() {
        return plLongitude;
    }

    public void setPlLongitude(double plLongitude) {
        this.plLongitude = plLongitude;
    }

    public String getPlPersonName() {
        return plPersonName;
    }

    public void setPlPersonName(String plPersonName) {
        this.plPersonName = plPersonName;
    }

    public String getPlTelephone() {
        return plTelephone;
    }

    public void setPlTelephone(String plTelephone) {
        this.plTelephone = plTelephone;
    }

    public String getPlTitle() {
        return plTitle;
    }

    public void setPlTitle(String plTitle) {
        this.plTitle = plTitle;
    }

    /**
     * The platform uses CREATOR to rebuild single Addr instances and arrays from a Parcel; the
     * Parcelable contract requires it.
     */
    public static final Creator<Addr> CREATOR = new Creator<Addr>() {
        @Override
        public Addr createFromParcel(Parcel in) {
            return new Addr(in);
        }

        @Override
        public Addr[] newArray(int size) {
            return new Addr[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the order on the wire: detailAddr, fodId, friId, isDefaultPl,
        // the flag, oprTime, and so on. The Parcel constructor reads in exactly this sequence, so
        // adding or reordering a field on one side only shifts every later value.
        dest.writeString(detailAddr);
        dest.writeString(fodId);
        dest.writeString(friId);
        dest.writeInt(isDefaultPl);
        // The boolean travels as one byte, 1 or 0, and the reader treats any non-zero byte as
        // true.
        dest.writeByte((byte) (isHaveDefault?1:0));
        dest.writeLong(oprTime);
        dest.writeString(oprUserId);
        dest.writeString(plAddrName);
        dest.writeDouble(plLatitude);
        dest.writeDouble(plLongitude);
        dest.writeString(plPersonName);
        dest.writeString(plTelephone);
        dest.writeString(plTitle);

    }

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-argument
     * constructor.
     */
    public Addr(){}

    /**
     * Called by CREATOR; it mirrors writeToParcel field for field, and a string written as null is
     * read back as null.
     */
    protected Addr(Parcel in) {
        detailAddr=in.readString();
        fodId=in.readString();
        friId=in.readString();
        isDefaultPl=in.readInt();
        // The byte is turned back into the boolean by testing for non-zero.
        isHaveDefault=in.readByte()!=0;
        oprTime=in.readLong();
        oprUserId=in.readString();
        plAddrName=in.readString();
        plLatitude=in.readDouble();
        plLongitude=in.readDouble();
        plPersonName=in.readString();
        plTelephone=in.readString();
        plTitle=in.readString();
    }
}
