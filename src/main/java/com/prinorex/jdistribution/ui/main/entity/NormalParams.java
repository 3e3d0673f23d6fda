/*
 * Carries a set of location, appointment, goods and verification values as a Parcelable so they
 * can be passed between Android components. Besides strings it holds two java.util.Date fields,
 * startDate and endDate. On write these are flattened to epoch-millisecond longs, and on read they
 * are rebuilt as new Date objects. writeToParcel and the protected Parcel constructor walk all
 * twenty fields in one shared sequence, and CREATOR hands each incoming Parcel to that
 * constructor. The setters store values unchecked, so any field may be null.
 */
package com.prinorex.jdistribution.ui.main.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.rennolio.commlib.base.BaseEntity;

import java.util.Date;

public class NormalParams extends BaseEntity implements Parcelable {


    private String startLocaName;
    private String startLocaLongitude;
    private String startLocaLatitude;
    private String endLocaName;
    private String endLocaLongitude;
    private String endLocaLatitude;

    private String freightType;
    private String appointmenttTime;

    private String appointmentStartTime;
    private String appointmentEndTime;

    private String fctId;
    /**
     * Parcelled as its getTime() millisecond value rather than as an object. The getter and setter
     * hand out and keep the same Date reference, so mutating that Date after setStartDate also
     * changes this field.
     */
    private Date startDate;

    private Date endDate;

    private String foType;
    private String goodsLength;// 货物规格
    private String goodsHeight;// 货物规格
    private String goodsWidth;// 货物规格
    private String goodsWeight;// 货物规格
    /**
     * Kept as a string rather than a boolean. This class neither parses it nor gives it a default.
     */
    private String isVerify; // 是否需要验证码
    /**
     * The last field written and read. Any new field must be appended after it in both
     * writeToParcel and the Parcel constructor so the two sequences stay aligned.
     */
    private String useCarTime;

    public String getUseCarTime() {
        return useCarTime;
    }

    public void setUseCarTime(String useCarTime) {
        this.useCarTime = useCarTime;
    }

    public String getIsVerify() {
        return isVerify;
    }

    public void setIsVerify(String isVerify) {
        this.isVerify = isVerify;
    }

    public String getFoType() {
        return foType;
    }

    public void setFoType(String foType) {
        this.foType = foType;
    }


    public String getGoodsLength() {
        return goodsLength;
    }

    public void setGoodsLength(String goodsLength) {
        this.goodsLength = goodsLength;
    }

    public String getGoodsHeight() {
        return goodsHeight;
    }

    public void setGoodsHeight(String goodsHeight) {
        this.goodsHeight = goodsHeight;
    }

    public String getGoodsWidth() {
        return goodsWidth;
    }

    public void setGoodsWidth(String goodsWidth) {
        this.goodsWidth = goodsWidth;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public String getAppointmenttTime() {
        return appointmenttTime;
    }

    public void setAppointmenttTime(String appointmenttTime) {
        this.appointmenttTime = appointmenttTime;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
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

    public String getFreightType() {
        return freightType;
    }

    public void setFreightType(String freightType) {
        this.freightType = freightType;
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

    public String getFctId() {
        return fctId;
    }

    public void setFctId(String fctId) {
        this.fctId = fctId;
    }

    /**
     * Creates an empty object for callers to fill through the setters. All strings and both dates
     * start as null.
     */
    public NormalParams() {
    }

    /**
     * Writes eighteen strings and two longs in a fixed sequence that the Parcel constructor reads
     * back one for one. A Parcel keeps no field names, so both sides must change together.
     * Inserting a write here alone would shift every later value, for example putting the
     * startDate long where the constructor expects fctId's string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.startLocaName);
        dest.writeString(this.startLocaLongitude);
        dest.writeString(this.startLocaLatitude);
        dest.writeString(this.endLocaName);
        dest.writeString(this.endLocaLongitude);
        dest.writeString(this.endLocaLatitude);
        dest.writeString(this.freightType);
        dest.writeString(this.appointmenttTime);
        dest.writeString(this.appointmentStartTime);
        dest.writeString(this.appointmentEndTime);
        dest.writeString(this.fctId);
        // A null Date is written as the marker -1 so the reader can restore null. For example, a
        // startDate of 1000 ms after the epoch is written as 1000, and a missing one as -1.
        dest.writeLong(this.startDate != null ? this.startDate.getTime() : -1);
        dest.writeLong(this.endDate != null ? this.endDate.getTime() : -1);
        dest.writeString(this.foType);
        dest.writeString(this.goodsLength);
        dest.writeString(this.goodsHeight);
        dest.writeString(this.goodsWidth);
        dest.writeString(this.goodsWeight);
        dest.writeString(this.isVerify);
        dest.writeString(this.useCarTime);
    }

    /**
     * Reads the fields in the same sequence writeToParcel used. Strings come back as written,
     * including null.
     */
    protected NormalParams(Parcel in) {
        this.startLocaName = in.readString();
        this.startLocaLongitude = in.readString();
        this.startLocaLatitude = in.readString();
        this.endLocaName = in.readString();
        this.endLocaLongitude = in.readString();
        this.endLocaLatitude = in.readString();
        this.freightType = in.readString();
        this.appointmenttTime = in.readString();
        this.appointmentStartTime = in.readString();
        this.appointmentEndTime = in.readString();
        this.fctId = in.readString();
        // Each date is read as a long and turned into a new Date, or into null when the -1 marker
        // appears, mirroring the write. The receiver therefore gets a fresh Date, not the sender's
        // instance.
        long tmpStartDate = in.readLong();
        this.startDate = tmpStartDate == -1 ? null : new Date(tmpStartDate);
        long tmpEndDate = in.readLong();
        this.endDate = tmpEndDate == -1 ? null : new Date(tmpEndDate);
        this.foType = in.readString();
        this.goodsLength = in.readString();
        this.goodsHeight = in.readString();
        this.goodsWidth = in.readString();
        this.goodsWeight = in.readString();
        this.isVerify = in.readString();
        this.useCarTime = in.readString();
    }

    /**
     * Returns 0 because only strings and longs are written, so there are no file descriptors to
     * flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The static CREATOR that Android looks up to rebuild instances. createFromParcel delegates to
     * the protected constructor, and newArray only allocates an empty array.
     */
    public static final Parcelable.Creator<NormalParams> CREATOR = new Parcelable.Creator<NormalParams>() {
        @Override
        public NormalParams createFromParcel(Parcel source) {
            return new NormalParams(source);
        }

        @Override
        public NormalParams[] newArray(int size) {
            return new NormalParams[size];
        }
    };
}
