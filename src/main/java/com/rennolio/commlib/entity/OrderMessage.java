/*
 * Carries one order-related push message as a flat set of thirty-two fields, with plain getters
 * and setters and Android Parcelable support, so an instance can be put in an Intent or Bundle and
 * rebuilt elsewhere. Setters store values as given, without checks, and no field is tied to
 * another: changing foStatus, for example, leaves type, leisureStatus and the rest untouched.
 * Serialization works by position. writeToParcel emits every field in one fixed sequence, and the
 * protected Parcel constructor, reached through CREATOR, reads them back in that same sequence.
 * Money, mileage, names and identifiers are strings, coordinates are doubles, foTime is a long,
 * and counts and codes are ints.
 */
package com.rennolio.commlib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.rennolio.commlib.base.BaseEntity;

/**
 * 订单消息
 */
public class OrderMessage extends BaseEntity implements Parcelable {
    /**
     * Money amounts such as payMoney, foAnticipatedMoney and beyondMoney are strings, so callers
     * must parse them before any arithmetic. A null or non-numeric value is stored and parcelled
     * unchanged.
     */
    private String payMoney;//支付金额 数据:订单消息 订单状态改变消息 订单消息
    private String foNum;//订单编号 订单消息 订单状态改变消息 订单消息
    private int useCarTime;//用车时间(分钟) 订单消息 订单状态改变消息 订单消息 补单信息
    private String startLocaName;//出发地点 订单消息 订单状态改变消息 订单消息 补单信息
    /**
     * This is the only 64-bit integer in the message, and it is parcelled with writeLong and
     * readLong, so the round trip keeps all its bits.
     */
    private long foTime;//下单时间 订单消息 订单状态改变消息 订单消息 补单信息
    private String consigneeTele;//收件人电话 订单消息 订单状态改变消息 订单消息 补单信息
    private String foId;//订单id 订单消息 订单状态改变消息 订单消息 补单信息
    private String beyondMileage;//额外里程 订单消息 订单状态改变消息 补单信息
    private int ifCarry;//是否需要搬运 0 不需要搬运 1需要搬运 订单消息 订单状态改变消息 订单消息 补单信息
    private String consigneeName;//收件人姓名 订单消息 订单状态改变消息 订单消息 补单信息
    private String foAnticipatedMoney;//预计金额 订单消息 订单状态改变消息 订单消息 补单信息
    private String foDescription;//订单描述 订单消息 订单状态改变消息 订单消息 补单信息
    private int type;//消息类别 订单消息 订单状态改变消息 订单消息 补单信息
    //0 下单 2已接单 1等待出发 3行驶中 4等待停车 5停车 6完成 7取消 10 支付完成
    private String consignerTele;//寄件人电话 订单消息 订单状态改变消息 订单消息 补单信息
    private String consignerName;//寄件人姓名 订单消息 订单状态改变消息 订单消息 补单信息
    /**
     * 约车时间类型 立即用车（1），预约用车（0）
     */
    private int timeType;
    /**
     * The four coordinate fields are independent doubles, with each point split into latitude and
     * longitude. Their default of 0.0 cannot be told apart from a real zero coordinate.
     */
    private double endLocaLatitude;//目的地纬度 订单消息 订单状态改变消息 订单消息 补单信息
    private String fctId;//车辆id 订单消息 订单状态改变消息 订单消息 补单信息 新增补单信息
    private int cancelCauseType;//取消原因ID 订单消息 订单状态改变消息 撤销消息
    private double startLocaLatitude;//出发地纬度 订单消息 订单状态改变消息 订单消息 补单信息
    private double startLocaLongitude;//出发地经度 订单消息 订单状态改变消息 订单消息 补单信息
    private String friId;//司机id 订单消息 订单状态改变消息 订单消息 补单信息 撤销消息
    private String endLocaName;//目的地地点名称 订单消息 订单状态改变消息 订单消息 补单信息
    private int msgId;//消息id 订单消息 订单状态改变消息 订单消息 补单信息
    private int foStatus;//订单状态(消息处理源) 订单消息 订单状态改变消息 订单消息
    private int foType;//用车类型 0 不需要搬运 1 需要搬运 订单消息 订单状态改变消息 订单消息
    private int leisureStatus;//闲置状态 0 不闲置 1 闲置 订单消息 订单状态改变消息 订单消息
    private String beyondMoney;//额外费用 支付成功
    /**
     * endLocaLongitude is declared and parcelled far from its partner endLocaLatitude. The writer
     * and the reader both keep that split position, so moving either one in only one of the two
     * methods shifts every later field.
     */
    private double endLocaLongitude;//目的地经度 补单信息
    private String foPurpose;//用车目的
    private String appointmentStartTimeStr;//预约时间
    private String foAnticipatedMileage;//预计里程

    public String getAppointmentStartTimeStr() {
        return appointmentStartTimeStr;
    }

    public void setAppointmentStartTimeStr(String appointmentStartTimeStr) {
        this.appointmentStartTimeStr = appointmentStartTimeStr;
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

    public long getFoTime() {
        return foTime;
    }

    public void setFoTime(long foTime) {
        this.foTime = foTime;
    }

    public String getConsigneeTele() {
        return consigneeTele;
    }

    public void setConsigneeTele(String consigneeTele) {
        this.consigneeTele = consigneeTele;
    }

    public String getFoId() {
        return foId;
    }

    public void setFoId(String foId) {
        this.foId = foId;
    }

    public String getConsignerTele() {
        return consignerTele;
    }

    public void setConsignerTele(String consignerTele) {
        this.consignerTele = consignerTele;
    }

    public String getBeyondMileage() {
        return beyondMileage;
    }

    public void setBeyondMileage(String beyondMileage) {
        this.beyondMileage = beyondMileage;
    }

    public int getIfCarry() {
        return ifCarry;
    }

    public void setIfCarry(int ifCarry) {
        this.ifCarry = ifCarry;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getFoAnticipatedMoney() {
        return foAnticipatedMoney;
    }

    public void setFoAnticipatedMoney(String foAnticipatedMoney) {
        this.foAnticipatedMoney = foAnticipatedMoney;
    }

    public String getFoDescription() {
        return foDescription;
    }

    public void setFoDescription(String foDescription) {
        this.foDescription = foDescription;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getConsignerName() {
        return consignerName;
    }

    public void setConsignerName(String consignerName) {
        this.consignerName = consignerName;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public double getEndLocaLatitude() {
        return endLocaLatitude;
    }

    public void setEndLocaLatitude(double endLocaLatitude) {
        this.endLocaLatitude = endLocaLatitude;
    }

    public String getFctId() {
        return fctId;
    }

    public void setFctId(String fctId) {
        this.fctId = fctId;
    }

    public int getCancelCauseType() {
        return cancelCauseType;
    }

    public void setCancelCauseType(int cancelCauseType) {
        this.cancelCauseType = cancelCauseType;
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

    public String getFriId() {
        return friId;
    }

    public void setFriId(String friId) {
        this.friId = friId;
    }

    public String getEndLocaName() {
        return endLocaName;
    }

    public void setEndLocaName(String endLocaName) {
        this.endLocaName = endLocaName;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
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

    public int getLeisureStatus() {
        return leisureStatus;
    }

    public void setLeisureStatus(int leisureStatus) {
        this.leisureStatus = leisureStatus;
    }

    public String getBeyondMoney() {
        return beyondMoney;
    }

    public void setBeyondMoney(String beyondMoney) {
        this.beyondMoney = beyondMoney;
    }

    public double getEndLocaLongitude() {
        return endLocaLongitude;
    }

    public void setEndLocaLongitude(double endLocaLongitude) {
        this.endLocaLongitude = endLocaLongitude;
    }

    public String getFoPurpose() {
        return foPurpose;
    }

    public void setFoPurpose(String foPurpose) {
        this.foPurpose = foPurpose;
    }

    public String getFoAnticipatedMileage() {
        return foAnticipatedMileage;
    }

    public void setFoAnticipatedMileage(String foAnticipatedMileage) {
        this.foAnticipatedMileage = foAnticipatedMileage;
    }

    /**
     * Leaves every field at its Java default: strings null, ints and the long 0, doubles 0.0.
     * Going by the existing comments, a fresh instance already reads as timeType 0 and ifCarry 0,
     * so a zero there does not show whether a value was ever set.
     */
    public OrderMessage() {
    }

    /**
     * Returns 0 because no field holds a file descriptor; the framework reads this value only for
     * that flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all fields in the order that the Parcel constructor reads them. flags is not
     * consulted, because every field is a primitive or a String. A null string is written as null
     * and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Position matters more than type here. payMoney and foNum are both strings, so if the
        // reader swapped them, a payMoney of "12.50" would land in foNum with no error. A reader
        // that called readInt where a string was written would instead get a meaningless number.
        dest.writeString(this.payMoney);
        dest.writeString(this.foNum);
        dest.writeInt(this.useCarTime);
        dest.writeString(this.startLocaName);
        dest.writeLong(this.foTime);
        dest.writeString(this.consigneeTele);
        dest.writeString(this.foId);
        dest.writeString(this.beyondMileage);
        dest.writeInt(this.ifCarry);
        dest.writeString(this.consigneeName);
        dest.writeString(this.foAnticipatedMoney);
        dest.writeString(this.foDescription);
        dest.writeInt(this.type);
        dest.writeString(this.consignerTele);
        dest.writeString(this.consignerName);
        dest.writeInt(this.timeType);
        dest.writeDouble(this.endLocaLatitude);
        dest.writeString(this.fctId);
        dest.writeInt(this.cancelCauseType);
        dest.writeDouble(this.startLocaLatitude);
        dest.writeDouble(this.startLocaLongitude);
        dest.writeString(this.friId);
        dest.writeString(this.endLocaName);
        dest.writeInt(this.msgId);
        dest.writeInt(this.foStatus);
        dest.writeInt(this.foType);
        dest.writeInt(this.leisureStatus);
        dest.writeString(this.beyondMoney);
        dest.writeDouble(this.endLocaLongitude);
        dest.writeString(this.foPurpose);
        dest.writeString(this.appointmentStartTimeStr);
        // foAnticipatedMileage is the last value written. A field added after it needs a matching
        // read added after the last read in the Parcel constructor.
        dest.writeString(this.foAnticipatedMileage);
    }

    /**
     * Rebuilds an instance by reading values in exactly the sequence writeToParcel used. The
     * parcel carries no version marker, so the writing side and the reading side must use the same
     * field list. The constructor is protected, so outside code goes through CREATOR.
     */
    protected OrderMessage(Parcel in) {
        this.payMoney = in.readString();
        this.foNum = in.readString();
        this.useCarTime = in.readInt();
        this.startLocaName = in.readString();
        this.foTime = in.readLong();
        this.consigneeTele = in.readString();
        this.foId = in.readString();
        this.beyondMileage = in.readString();
        this.ifCarry = in.readInt();
        this.consigneeName = in.readString();
        this.foAnticipatedMoney = in.readString();
        this.foDescription = in.readString();
        this.type = in.readInt();
        this.consignerTele = in.readString();
        this.consignerName = in.readString();
        this.timeType = in.readInt();
        this.endLocaLatitude = in.readDouble();
        this.fctId = in.readString();
        this.cancelCauseType = in.readInt();
        this.startLocaLatitude = in.readDouble();
        this.startLocaLongitude = in.readDouble();
        this.friId = in.readString();
        this.endLocaName = in.readString();
        this.msgId = in.readInt();
        this.foStatus = in.readInt();
        this.foType = in.readInt();
        this.leisureStatus = in.readInt();
        this.beyondMoney = in.readString();
        this.endLocaLongitude = in.readDouble();
        this.foPurpose = in.readString();
        this.appointmentStartTimeStr = in.readString();
        this.foAnticipatedMileage = in.readString();
    }

    /**
     * The framework looks up this static field by the name CREATOR when unparcelling.
     * createFromParcel only delegates to the Parcel constructor, and newArray returns an array of
     * nulls of the requested size.
     */
    public static final Creator<OrderMessage> CREATOR = new Creator<OrderMessage>() {
        @Override
        public OrderMessage createFromParcel(Parcel source) {
            return new OrderMessage(source);
        }

        @Override
        public OrderMessage[] newArray(int size) {
            return new OrderMessage[size];
        }
    };
}
