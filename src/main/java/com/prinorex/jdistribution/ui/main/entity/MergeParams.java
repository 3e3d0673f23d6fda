/*
 * Holds sixteen string fields: start and end place names with their longitude and latitude,
 * appointment times, freight type, goods sizes and weight, fctId and foType. These values can be
 * handed between Android components as a Parcel. Callers fill the object through the setters, and
 * writeToParcel then flattens every field in one fixed sequence. CREATOR rebuilds a copy through
 * the protected Parcel constructor, which reads the fields back in that same sequence. Nothing is
 * parsed or validated here, so coordinates, sizes and times stay exactly as the strings that were
 * set, including null.
 */
package com.prinorex.jdistribution.ui.main.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.rennolio.commlib.base.BaseEntity;

public class MergeParams extends BaseEntity implements Parcelable {

    /**
     * Written first and read first in the Parcel sequence, so it must stay at the head of both
     * writeToParcel and the Parcel constructor.
     */
    private String foType;
    // 起始位置地点
    private String startLocaName;
    // 起始位置经度
    private String startLocaLongitude;
    // 起始位置纬度
    private String startLocaLatitude;
    // 结束位置地点
    private String endLocaName;
    // 结束位置经度
    private String endLocaLongitude;
    // 结束位置纬度
    private String endLocaLatitude;
    // 预约时间
    private String appointmenttTime;
    private String freightType;
    // 货物类型
    private String fctId;

    // 货物规格
    // 货物长度
    private String goodsLength;
    // 货物高度
    private String goodsHeight;
    // 货物宽度
    private String goodsWidth;
    // 货物重量
    private String goodsWeight;
    // 预约开始时间
    private String appointmentStartTime;
    // 预约结束时间
    private String appointmentEndTime;

    public String getFoType() {
        return foType;
    }

    public void setFoType(String foType) {
        this.foType = foType;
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

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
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

    public String getAppointmenttTime() {
        return appointmenttTime;
    }

    public void setAppointmenttTime(String appointmenttTime) {
        this.appointmenttTime = appointmenttTime;
    }

    public String getFreightType() {
        return freightType;
    }

    public void setFreightType(String freightType) {
        this.freightType = freightType;
    }

    public String getFctId() {
        return fctId;
    }

    public void setFctId(String fctId) {
        this.fctId = fctId;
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

    /**
     * Creates an empty object that callers fill field by field through the setters before it is
     * parcelled. Every field starts as null.
     */
    public MergeParams() {
    }

    /**
     * Writes all sixteen fields as strings in a fixed sequence that the Parcel constructor must
     * mirror exactly. A Parcel stores no field names, so adding, removing or reordering a line
     * here without the same change there shifts every later read. For example, dropping the foType
     * write would load startLocaName's value into foType and leave appointmentEndTime reading past
     * the data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.foType);
        dest.writeString(this.startLocaName);
        dest.writeString(this.startLocaLongitude);
        dest.writeString(this.startLocaLatitude);
        dest.writeString(this.endLocaName);
        dest.writeString(this.endLocaLongitude);
        dest.writeString(this.endLocaLatitude);
        // appointmenttTime sits between endLocaLatitude and freightType, while
        // appointmentStartTime and appointmentEndTime go last. The read side uses the same
        // placement, which differs from the field declaration order.
        dest.writeString(this.appointmenttTime);
        dest.writeString(this.freightType);
        dest.writeString(this.fctId);
        dest.writeString(this.goodsLength);
        dest.writeString(this.goodsHeight);
        dest.writeString(this.goodsWidth);
        dest.writeString(this.goodsWeight);
        dest.writeString(this.appointmentStartTime);
        dest.writeString(this.appointmentEndTime);
    }

    /**
     * Restores each field by reading strings in exactly the order writeToParcel wrote them. A null
     * written on one side comes back as null, so no field receives a default value here.
     */
    protected MergeParams(Parcel in) {
        this.foType = in.readString();
        this.startLocaName = in.readString();
        this.startLocaLongitude = in.readString();
        this.startLocaLatitude = in.readString();
        this.endLocaName = in.readString();
        this.endLocaLongitude = in.readString();
        this.endLocaLatitude = in.readString();
        this.appointmenttTime = in.readString();
        this.freightType = in.readString();
        this.fctId = in.readString();
        this.goodsLength = in.readString();
        this.goodsHeight = in.readString();
        this.goodsWidth = in.readString();
        this.goodsWeight = in.readString();
        this.appointmentStartTime = in.readString();
        this.appointmentEndTime = in.readString();
    }

    /**
     * Returns 0 because only strings are written, so there are no file descriptors to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The static CREATOR that Android looks up by name to rebuild instances from a Parcel.
     * createFromParcel delegates to the protected constructor, and newArray only allocates an
     * array of nulls for the framework to fill.
     */
    public static final Parcelable.Creator<MergeParams> CREATOR = new Parcelable.Creator<MergeParams>() {
        @Override
        public MergeParams createFromParcel(Parcel source) {
            return new MergeParams(source);
        }

        @Override
        public MergeParams[] newArray(int size) {
            return new MergeParams[size];
        }
    };
}
