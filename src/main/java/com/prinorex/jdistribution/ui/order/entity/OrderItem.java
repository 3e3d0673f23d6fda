/*
 * Holds one order row's fields as get/set properties plus a selection flag, and flattens them to
 * and from an Android Parcel. A Parcel stores only raw values without names, so writeToParcel and
 * the protected Parcel constructor must list the same fields in the same order with matching
 * types. CREATOR connects that constructor to the framework. Unlike OrderInfo, coordinates here
 * are doubles. Several values exist both raw and as str-prefixed strings, and this class stores
 * each of them independently.
 */
package com.prinorex.jdistribution.ui.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.rennolio.commlib.base.BaseEntity;

public class OrderItem extends BaseEntity implements Parcelable {

    /**
     * Status-like and type-like values are plain ints with no range checks. Any integer set here
     * is parcelled and restored unchanged.
     */
    private int cancelCauseType;
    private String consigneeName;
    private String consigneeTele;
    private String driverName;
    /**
     * These coordinates are primitives, so an unset value reads as 0.0 rather than null. They
     * travel through writeDouble and readDouble.
     */
    private double endLocaLatitude;
    private double endLocaLongitude;
    private String endLocaName;
    private String fdiId;
    private String foAnticipatedMoney;
    private String foId;
    private String foNum;
    private int foPurpose;
    private int foStatus;
    /**
     * Parcelled as a long. Its order relative to the int fields around it must match between the
     * writer and the reader.
     */
    private long foTime;
    private int foType;
    private String friId;
    private String fwId;
    private int fwStatus;
    private int settlementStatus;
    private double startLocaLatitude;
    private double startLocaLongitude;
    private String startLocaName;
    /**
     * The str-prefixed fields are separate strings. Setting foTime does not change strFoTime, and
     * setting foPurpose does not change strFoPurpose, nor the reverse.
     */
    private String strConsigneeName;
    private String strConsigneeTele;
    private String strFoId;
    private String strFoPurpose;
    private String strFoTime;
    private String strIsAppointment;
    private int useCarTime;
    /**
     * Included in the parcel, so a selection set on one side is still set after the item is
     * rebuilt on the other side.
     */
    private boolean isSelected;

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

    public int getUseCarTime() {
        return useCarTime;
    }

    public void setUseCarTime(int useCarTime) {
        this.useCarTime = useCarTime;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The setter takes a plain name, but it writes the isSelected field that writeToParcel stores
     * last.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Written out explicitly because the Parcel constructor would otherwise remove the implicit
     * no-argument constructor. All fields start as null, 0, 0.0 or false.
     */
    public OrderItem() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.cancelCauseType);
        dest.writeString(this.consigneeName);
        dest.writeString(this.consigneeTele);
        dest.writeString(this.driverName);
        dest.writeDouble(this.endLocaLatitude);
        dest.writeDouble(this.endLocaLongitude);
        dest.writeString(this.endLocaName);
        dest.writeString(this.fdiId);
        dest.writeString(this.foAnticipatedMoney);
        dest.writeString(this.foId);
        dest.writeString(this.foNum);
        dest.writeInt(this.foPurpose);
        dest.writeInt(this.foStatus);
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
        dest.writeInt(this.useCarTime);
        // isSelected goes out as a single byte: true becomes 1 and false becomes 0. It is the last
        // value written, so it must stay the last value read.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    /**
     * Mirrors writeToParcel step for step. Inserting a field in one method but not the other makes
     * every later read use the wrong bytes, for example a double read from where an int and a
     * string were written.
     */
    protected OrderItem(Parcel in) {
        this.cancelCauseType = in.readInt();
        this.consigneeName = in.readString();
        this.consigneeTele = in.readString();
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
        this.foTime = in.readLong();
        this.foType = in.readInt();
        this.friId = in.readString();
        this.fwId = in.readString();
        this.fwStatus = in.readInt();
        this.settlementStatus = in.readInt();
        // Start coordinates come after settlementStatus in the stream, so they are read only after
        // all the preceding ints and strings have been consumed.
        this.startLocaLatitude = in.readDouble();
        this.startLocaLongitude = in.readDouble();
        this.startLocaName = in.readString();
        this.strConsigneeName = in.readString();
        this.strConsigneeTele = in.readString();
        this.strFoId = in.readString();
        this.strFoPurpose = in.readString();
        this.strFoTime = in.readString();
        this.strIsAppointment = in.readString();
        this.useCarTime = in.readInt();
        // Any nonzero byte counts as true. With the writer above, 1 gives true and 0 gives false.
        this.isSelected = in.readByte() != 0;
    }

    /**
     * Android looks up a public static field with exactly this name to rebuild an OrderItem from a
     * Parcel. It delegates to the protected constructor.
     */
    public static final Creator<OrderItem> CREATOR = new Creator<OrderItem>() {
        @Override
        public OrderItem createFromParcel(Parcel source) {
            return new OrderItem(source);
        }

        @Override
        public OrderItem[] newArray(int size) {
            return new OrderItem[size];
        }
    };
}
