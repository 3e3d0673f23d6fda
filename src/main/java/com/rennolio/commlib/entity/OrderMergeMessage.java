/*
 * Carries one order's data as a plain bean that Android can pass through a Parcel: route endpoints
 * with coordinates and addresses, people and phones, money and payment fields, status codes and
 * times. Every getter and setter only reads or assigns its own field. No method derives one field
 * from another, so paired raw and text forms, such as foTime and strFoTime or consigneeName and
 * strConsigneeName, must each be set by the caller. writeToParcel and the Parcel constructor
 * define the serialized form over the same 34 fields in the same order, and CREATOR links that
 * constructor to Android's unparceling.
 */
package com.rennolio.commlib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 接单和推单
 */
public class OrderMergeMessage  implements Parcelable{

    /**
     * 预约开始时间
     */
    private String appointmentStartTime;

    /**
     * 司机有无，取消时候需要该字段
     */
    private int cancelCauseType;

    /**
     * 收货人姓名
     */
    private String consigneeName;

    /**
     * 收货人电话
     */
    private String consigneeTele;

    /**
     * 终点维度
     */
    private double endLocaLatitude;
   
    /**
     * 终点经度
     */
    private double endLocaLongitude;
    
    /**
     * 终点详细地址
     */
    private String endLocaName;
  
    /**
     * 终点结点
     */
    private int endTripNode;
  
    /**
     * 车辆类型Id
     */
    private String fctId;
   
    /**
     * 预估总费用
     */
    private String foAnticipatedMoney;
   
    /**
     * 订单描述
     */
    private String foDescription;
   
    /**
     * 货源id
     */
    private String foId;
   
    /**
     * 单号
     */
    private String foNum;
   
    /**
     * 订单状态 01已推送 02已接单 03待装货 04已到货 05完成 06回单 07异常未完成 08 取消 09中止
     */
    private int foStatus;

    /**
     * 1、2、3、4、5、7 时间为订单创建时间 以下时间是接单时间或推单时间
     */
    private long foTime;

    /**
     * 订单类型：正常01   应急02  附属：03
     */
    private int foType;
  
    /**
     * 发货人ID
     */
    private String friId;
   
    /**
     * 实付金额
     */
    private String payMoney;

    /**
     * 支付方式 表示订单支付 1 微信支付，0现金 2 杉德支付 3 免支付  10信用卡
     */
    private String payNo;
   
    /**
     * 结算状态 01 未结算 02已结算
     */
    private int settlementStatus;
   
    /**
     * 起点维度
     */
    private double startLocaLatitude;
    
    /**
     * 起点经度
     */
    private double startLocaLongitude;
    
    /**
     * 起点详细地址
     */
    private String startLocaName;

    /**
     * 起点结点
     */
    private int startTripNode;
   
    /**
     * 收货人姓名字符串
     */
    private String strConsigneeName;
   
    /**
     * 收货人电话字符串
     */
    private String strConsigneeTele;
 
    /**
     * 货物id
     */
    private String strFoId;

    /**
     * 整形转时间格式
     */
    private String strFoTime;

    /**
     * 是否为预约单 0 否 1是
     */
    private String strIsAppointment;

    
    /**
     * 调度司机时长
     */
    private int useCarTime;

    /**
     * 装货时间
     */
    private int timeType;


    /**
     * 发货人姓名
     */
    private String consignerName;

    /**
     * 发货人电话
     */
    private String consignerTele;

    /**
     * 预约开始时间字符串
     */
    private String appointmentStartTimeStr;

    /**
     * appointmentStartTime and this text form are separate fields; nothing here converts one into
     * the other, so each must be set by the caller.
     */
    public String getAppointmentStartTimeStr() {
        return appointmentStartTimeStr;
    }

    public void setAppointmentStartTimeStr(String appointmentStartTimeStr) {
        this.appointmentStartTimeStr = appointmentStartTimeStr;
    }

    public String getFoDescription() {
        return foDescription;
    }

    public void setFoDescription(String foDescription) {
        this.foDescription = foDescription;
    }

    /**
     * consignerName and consignerTele describe the sender and are distinct from the consignee
     * fields further down.
     */
    public String getConsignerName() {
        return consignerName;
    }

    public void setConsignerName(String consignerName) {
        this.consignerName = consignerName;
    }

    public String getConsignerTele() {
        return consignerTele;
    }

    public void setConsignerTele(String consignerTele) {
        this.consignerTele = consignerTele;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public String getAppointmentStartTime() {
        return appointmentStartTime;
    }

    public void setAppointmentStartTime(String appointmentStartTime) {
        this.appointmentStartTime = appointmentStartTime;
    }

    /**
     * An int code that the field note says is needed when an order is cancelled; a fresh instance
     * holds 0 until it is set.
     */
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

    /**
     * Coordinates are plain doubles that default to 0.0, so an end point that was never set reads
     * as 0.0, 0.0.
     */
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

    public int getEndTripNode() {
        return endTripNode;
    }

    public void setEndTripNode(int endTripNode) {
        this.endTripNode = endTripNode;
    }

    public String getFctId() {
        return fctId;
    }

    public void setFctId(String fctId) {
        this.fctId = fctId;
    }

    /**
     * The estimated fee is kept as a String; no arithmetic or number parsing happens in this
     * class.
     */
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

    /**
     * The field note lists status codes with a leading zero, but the field is an int, so a code
     * written 02 there is held as 2. A new instance starts at 0, which is none of the listed
     * codes.
     */
    public int getFoStatus() {
        return foStatus;
    }

    public void setFoStatus(int foStatus) {
        this.foStatus = foStatus;
    }

    /**
     * setFoTime does not refresh strFoTime, the formatted text; the two are set and parceled
     * independently.
     */
    public long getFoTime() {
        return foTime;
    }

    public void setFoTime(long foTime) {
        this.foTime = foTime;
    }

    /**
     * Same int storage as foStatus: the type codes 01, 02 and 03 are held as 1, 2 and 3.
     */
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

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    /**
     * Payment method codes are strings here, so compare with equals, e.g. "1".equals(getPayNo()),
     * which is also false when the field is null.
     */
    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    /**
     * The settlement codes 01 and 02 are held as 1 and 2.
     */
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

    public int getStartTripNode() {
        return startTripNode;
    }

    public void setStartTripNode(int startTripNode) {
        this.startTripNode = startTripNode;
    }

    /**
     * strConsigneeName and consigneeName are independent fields; setting one leaves the other as
     * it was.
     */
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

    /**
     * Independent of foId; neither setter copies into the other.
     */
    public String getStrFoId() {
        return strFoId;
    }

    public void setStrFoId(String strFoId) {
        this.strFoId = strFoId;
    }

    public String getStrFoTime() {
        return strFoTime;
    }

    public void setStrFoTime(String strFoTime) {
        this.strFoTime = strFoTime;
    }

    /**
     * Holds "0" or "1" as text per the field note; test with "1".equals(...) rather than ==, since
     * == compares references.
     */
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


    /**
     * Needed alongside the Parcel constructor: once a class declares any constructor, Java no
     * longer supplies a no-arg one, and a plain new OrderMergeMessage() relies on this.
     */
    public OrderMergeMessage() {
    }

    /**
     * Writes each of the 34 fields exactly once, in the same order and with the same type that
     * OrderMergeMessage(Parcel) reads them. To add a field, append a write here and a read at the
     * same position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appointmentStartTime);
        dest.writeInt(this.cancelCauseType);
        dest.writeString(this.consigneeName);
        dest.writeString(this.consigneeTele);
        dest.writeDouble(this.endLocaLatitude);
        dest.writeDouble(this.endLocaLongitude);
        dest.writeString(this.endLocaName);
        dest.writeInt(this.endTripNode);
        dest.writeString(this.fctId);
        dest.writeString(this.foAnticipatedMoney);
        dest.writeString(this.foDescription);
        dest.writeString(this.foId);
        dest.writeString(this.foNum);
        dest.writeInt(this.foStatus);
        // foTime is the only long; it must be read back with readLong, because a narrower read
        // would shift every value after it.
        dest.writeLong(this.foTime);
        dest.writeInt(this.foType);
        dest.writeString(this.friId);
        dest.writeString(this.payMoney);
        dest.writeString(this.payNo);
        dest.writeInt(this.settlementStatus);
        dest.writeDouble(this.startLocaLatitude);
        dest.writeDouble(this.startLocaLongitude);
        dest.writeString(this.startLocaName);
        dest.writeInt(this.startTripNode);
        dest.writeString(this.strConsigneeName);
        dest.writeString(this.strConsigneeTele);
        dest.writeString(this.strFoId);
        dest.writeString(this.strFoTime);
        dest.writeString(this.strIsAppointment);
        dest.writeInt(this.useCarTime);
        dest.writeInt(this.timeType);
        dest.writeString(this.consignerName);
        dest.writeString(this.consignerTele);
        dest.writeString(this.appointmentStartTimeStr);
    }

    /**
     * Called by CREATOR.createFromParcel. It mirrors writeToParcel read for read, and a string
     * written as null comes back as null.
     */
    protected OrderMergeMessage(Parcel in) {
        this.appointmentStartTime = in.readString();
        this.cancelCauseType = in.readInt();
        this.consigneeName = in.readString();
        this.consigneeTele = in.readString();
        this.endLocaLatitude = in.readDouble();
        this.endLocaLongitude = in.readDouble();
        this.endLocaName = in.readString();
        this.endTripNode = in.readInt();
        this.fctId = in.readString();
        this.foAnticipatedMoney = in.readString();
        this.foDescription = in.readString();
        this.foId = in.readString();
        this.foNum = in.readString();
        this.foStatus = in.readInt();
        this.foTime = in.readLong();
        this.foType = in.readInt();
        this.friId = in.readString();
        this.payMoney = in.readString();
        this.payNo = in.readString();
        this.settlementStatus = in.readInt();
        this.startLocaLatitude = in.readDouble();
        this.startLocaLongitude = in.readDouble();
        this.startLocaName = in.readString();
        this.startTripNode = in.readInt();
        this.strConsigneeName = in.readString();
        this.strConsigneeTele = in.readString();
        this.strFoId = in.readString();
        this.strFoTime = in.readString();
        this.strIsAppointment = in.readString();
        this.useCarTime = in.readInt();
        this.timeType = in.readInt();
        this.consignerName = in.readString();
        this.consignerTele = in.readString();
        this.appointmentStartTimeStr = in.readString();
    }


    /**
     * Zero because no field carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by name when unparceling; createFromParcel hands the
     * Parcel to the protected constructor, and newArray returns a new array whose slots are all
     * null.
     */
    public static final Creator<OrderMergeMessage> CREATOR = new Creator<OrderMergeMessage>() {
        @Override
        public OrderMergeMessage createFromParcel(Parcel source) {
            return new OrderMergeMessage(source);
        }

        @Override
        public OrderMergeMessage[] newArray(int size) {
            return new OrderMergeMessage[size];
        }
    };
}
