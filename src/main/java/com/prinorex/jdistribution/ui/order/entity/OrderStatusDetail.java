/*
 * Holds one order's status details, covering order number and status, start and end points, driver
 * and vehicle data, a track path and an estimated fee, and makes them Parcelable. Unlike
 * OrderParams, the start and end coordinates are primitive doubles and the score, status and
 * collected flag are ints, so they default to zero instead of null and are parcelled without null
 * markers. writeToParcel and the Parcel constructor walk all 23 fields in one fixed order that
 * differs from declaration order, so the two methods must be edited together.
 */
package com.prinorex.jdistribution.ui.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.rennolio.commlib.base.BaseEntity;

/**
 * Accessors only store and return; nothing converts between the string coordinates and the double
 * ones.
 */
public class OrderStatusDetail extends BaseEntity implements Parcelable {

    /**
     * Kept as text and separate from the four double coordinates; parcelled near the end, after
     * foStatus.
     */
    private String longitude; //经度
    private String latitude; //纬度
    private String timeStatus; //时间状态
    private int foStatus; //订单状态
    private String foNum; //订单流水号
    private String headPath;  //头像路径
    /**
     * A primitive double defaults to 0.0, so an unset coordinate cannot be told apart from a real
     * value of 0.0.
     */
    private double endLocaLongitude; //终点经度
    private double startLocaLatitude;  //起点纬度
    private double startLocaLongitude; //起点经度
    private String driverTelephone; //司机电话
    private String fdiId;  //司机ID
    private double endLocaLatitude; //终点纬度
    private String startLocaName; //出发地名称
    private String trackPath; //轨迹路径
    private String carModelName; //车型名称
    private int driverScore; //司机评分
    private String fwId;
    private String driverName; //司机名称
    private String carNum; //车牌号
    /**
     * An int rather than a boolean; writeInt and readInt carry any value through unchanged, not
     * just 0 and 1.
     */
    private int isCollected; //是否收藏司机
    private String foAnticipatedMoney; //预估费用
    private String endLocaName; //目的地名称
    private String foId; //订单ID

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

    public int getFoStatus() {
        return foStatus;
    }

    public void setFoStatus(int foStatus) {
        this.foStatus = foStatus;
    }

    public String getFoNum() {
        return foNum;
    }

    public void setFoNum(String foNum) {
        this.foNum = foNum;
    }

    public String getHeadPath() {
        return headPath;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public double getEndLocaLongitude() {
        return endLocaLongitude;
    }

    public void setEndLocaLongitude(double endLocaLongitude) {
        this.endLocaLongitude = endLocaLongitude;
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

    public String getDriverTelephone() {
        return driverTelephone;
    }

    public void setDriverTelephone(String driverTelephone) {
        this.driverTelephone = driverTelephone;
    }

    public String getFdiId() {
        return fdiId;
    }

    public void setFdiId(String fdiId) {
        this.fdiId = fdiId;
    }

    public double getEndLocaLatitude() {
        return endLocaLatitude;
    }

    public void setEndLocaLatitude(double endLocaLatitude) {
        this.endLocaLatitude = endLocaLatitude;
    }

    public String getStartLocaName() {
        return startLocaName;
    }

    public void setStartLocaName(String startLocaName) {
        this.startLocaName = startLocaName;
    }

    public String getTrackPath() {
        return trackPath;
    }

    public void setTrackPath(String trackPath) {
        this.trackPath = trackPath;
    }

    public String getCarModelName() {
        return carModelName;
    }

    public void setCarModelName(String carModelName) {
        this.carModelName = carModelName;
    }

    public int getDriverScore() {
        return driverScore;
    }

    public void setDriverScore(int driverScore) {
        this.driverScore = driverScore;
    }

    public String getFwId() {
        return fwId;
    }

    public void setFwId(String fwId) {
        this.fwId = fwId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public int getIsCollected() {
        return isCollected;
    }

    public void setIsCollected(int isCollected) {
        this.isCollected = isCollected;
    }

    public String getFoAnticipatedMoney() {
        return foAnticipatedMoney;
    }

    public void setFoAnticipatedMoney(String foAnticipatedMoney) {
        this.foAnticipatedMoney = foAnticipatedMoney;
    }

    public String getEndLocaName() {
        return endLocaName;
    }

    public void setEndLocaName(String endLocaName) {
        this.endLocaName = endLocaName;
    }

    public String getFoId() {
        return foId;
    }

    public void setFoId(String foId) {
        this.foId = foId;
    }

    /**
     * Leaves strings null and numbers zero.
     */
    public OrderStatusDetail() {
    }

    /**
     * Zero since the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the parcel layout; foStatus, longitude, latitude and timeStatus are
     * declared first but written last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.foNum);
        dest.writeString(this.headPath);
        // Doubles and ints are written as raw values without a null marker, so they cannot carry
        // null.
        dest.writeDouble(this.endLocaLongitude);
        dest.writeDouble(this.startLocaLatitude);
        dest.writeDouble(this.startLocaLongitude);
        dest.writeString(this.driverTelephone);
        dest.writeString(this.fdiId);
        dest.writeDouble(this.endLocaLatitude);
        dest.writeString(this.startLocaName);
        dest.writeString(this.trackPath);
        dest.writeString(this.carModelName);
        dest.writeInt(this.driverScore);
        dest.writeString(this.fwId);
        dest.writeString(this.driverName);
        dest.writeString(this.carNum);
        dest.writeInt(this.isCollected);
        dest.writeString(this.foAnticipatedMoney);
        dest.writeString(this.endLocaName);
        dest.writeString(this.foId);
        // From here to the end the order differs from declaration order, and the constructor reads
        // these four in this same order.
        dest.writeInt(this.foStatus);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.timeStatus);
    }

    /**
     * Reads each value in the exact writeToParcel order; reading a double where a string was
     * written would misalign every following field.
     */
    protected OrderStatusDetail(Parcel in) {
        this.foNum = in.readString();
        this.headPath = in.readString();
        this.endLocaLongitude = in.readDouble();
        this.startLocaLatitude = in.readDouble();
        this.startLocaLongitude = in.readDouble();
        this.driverTelephone = in.readString();
        this.fdiId = in.readString();
        this.endLocaLatitude = in.readDouble();
        this.startLocaName = in.readString();
        this.trackPath = in.readString();
        this.carModelName = in.readString();
        this.driverScore = in.readInt();
        this.fwId = in.readString();
        this.driverName = in.readString();
        this.carNum = in.readString();
        this.isCollected = in.readInt();
        this.foAnticipatedMoney = in.readString();
        this.endLocaName = in.readString();
        this.foId = in.readString();
        // Mirrors the tail of writeToParcel: foStatus, then longitude, latitude and timeStatus.
        this.foStatus = in.readInt();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.timeStatus = in.readString();
    }

    /**
     * Used by Android to recreate an OrderStatusDetail from a Parcel through the protected
     * constructor.
     */
    public static final Creator<OrderStatusDetail> CREATOR = new Creator<OrderStatusDetail>() {
        @Override
        public OrderStatusDetail createFromParcel(Parcel source) {
            return new OrderStatusDetail(source);
        }

        @Override
        public OrderStatusDetail[] newArray(int size) {
            return new OrderStatusDetail[size];
        }
    };
}
