/*
 * Holds address fields in string form, including the coordinates and the default marker. It adds a
 * coverDefaultPl flag and a plAddrDetailName field that Addr does not have. Like Addr it is
 * Parcelable, and writeToParcel and the Parcel constructor share one field order.
 */
package com.prinorex.jdistribution.ui.address.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.rennolio.commlib.base.BaseEntity;

public class AddrParams extends BaseEntity implements Parcelable {
    /**
     * This boolean is the only non-string value here and is the first one written to the parcel.
     */
    private boolean coverDefaultPl;
    /**
     * Coordinates and isDefaultPl are strings here, unlike Addr's double and int fields. Copying
     * values between the two classes therefore needs explicit formatting or parsing.
     */
    private String fodId,plTitle,detailAddr,plPersonName,plTelephone,plAddrName,plLongitude,plLatitude,isDefaultPl,plAddrDetailName;

    public String getPlAddrDetailName() {
        return plAddrDetailName;
    }

    public void setPlAddrDetailName(String plAddrDetailName) {
        this.plAddrDetailName = plAddrDetailName;
    }

    public boolean isCoverDefaultPl() {
        return coverDefaultPl;
    }

    public void setCoverDefaultPl(boolean coverDefaultPl) {
        this.coverDefaultPl = coverDefaultPl;
    }

    public String getFodId() {
        return fodId;
    }

    public void setFodId(String fodId) {
        this.fodId = fodId;
    }

    public String getPlTitle() {
        return plTitle;
    }

    public void setPlTitle(String plTitle) {
        this.plTitle = plTitle;
    }

    public String getDetailAddr() {
        return detailAddr;
    }

    public void setDetailAddr(String detailAddr) {
        this.detailAddr = detailAddr;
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

    public String getPlAddrName() {
        return plAddrName;
    }

    public void setPlAddrName(String plAddrName) {
        this.plAddrName = plAddrName;
    }

    public String getPlLongitude() {
        return plLongitude;
    }

    public void setPlLongitude(String plLongitude) {
        this.plLongitude = plLongitude;
    }

    public String getPlLatitude() {
        return plLatitude;
    }

    public void setPlLatitude(String plLatitude) {
        this.plLatitude = plLatitude;
    }

    public String getIsDefaultPl() {
        return isDefaultPl;
    }

    public void setIsDefaultPl(String isDefaultPl) {
        this.isDefaultPl = isDefaultPl;
    }

    /**
     * The platform uses CREATOR to rebuild AddrParams instances and arrays from a Parcel.
     */
    public static final Creator<AddrParams> CREATOR = new Creator<AddrParams>() {
        @Override
        public AddrParams createFromParcel(Parcel in) {
            return new AddrParams(in);
        }

        @Override
        public AddrParams[] newArray(int size) {
            return new AddrParams[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag goes first as a byte, 1 or 0. The ten strings follow in their declaration
        // order, ending with plAddrDetailName, and the reader must match this sequence exactly.
        dest.writeByte((byte) (coverDefaultPl?1:0));
        dest.writeString(fodId);
        dest.writeString(plTitle);
        dest.writeString(detailAddr);
        dest.writeString(plPersonName);
        dest.writeString(plTelephone);
        dest.writeString(plAddrName);
        dest.writeString(plLongitude);
        dest.writeString(plLatitude);
        dest.writeString(isDefaultPl);
        dest.writeString(plAddrDetailName);

    }
    /**
     * Explicit because the Parcel constructor would otherwise remove the implicit default
     * constructor.
     */
    public AddrParams(){}

    /**
     * Reads back exactly what writeToParcel wrote, in the same order; any string written as null
     * comes back as null.
     */
    protected AddrParams(Parcel in) {
        coverDefaultPl=in.readByte()!=0;
        fodId=in.readString();
        plTitle=in.readString();
        detailAddr=in.readString();
        plPersonName=in.readString();
        plTelephone=in.readString();
        plAddrName=in.readString();
        // Longitude is read before latitude to match the write order. Swapping only one side would
        // silently exchange the two values.
        plLongitude=in.readString();
        plLatitude=in.readString();
        isDefaultPl=in.readString();
        plAddrDetailName=in.readString();
    }
}
