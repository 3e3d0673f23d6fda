/*
 * Carries the fields of an order push message and lets Android pass it between components through
 * a Parcel. writeToParcel and the Parcel constructor must handle the six fields in the same order
 * and with the same types, and CREATOR is how the framework rebuilds instances and arrays from
 * that data.
 */
package com.rennolio.commlib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderPushMessage implements Parcelable {
    private String foId;
    private int msgId;
    private int timeType;
    private int type;
    private String foPurpose;
    private int leisureStatus;

    public int getLeisureStatus() {
        return leisureStatus;
    }

    public void setLeisureStatus(int leisureStatus) {
        this.leisureStatus = leisureStatus;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public String getFoId() {
        return foId;
    }

    public void setFoId(String foId) {
        this.foId = foId;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFoPurpose() {
        return foPurpose;
    }

    public void setFoPurpose(String foPurpose) {
        this.foPurpose = foPurpose;
    }

    /**
     * Leaves both strings null and every int 0 until the setters run.
     */
    public OrderPushMessage() {

    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is string, int, int, int, string, int; Parcel keeps no field names, so any
        // change here must be mirrored in the Parcel constructor or every later value shifts.
        dest.writeString(this.foId);
        dest.writeInt(this.msgId);
        dest.writeInt(this.timeType);
        dest.writeInt(this.type);
        dest.writeString(this.foPurpose);
        dest.writeInt(this.leisureStatus);
    }

    protected OrderPushMessage(Parcel in) {
        this.foId = in.readString();
        this.msgId = in.readInt();
        this.timeType = in.readInt();
        this.type = in.readInt();
        this.foPurpose = in.readString();
        this.leisureStatus = in.readInt();
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparcelling.
     */
    public static final Creator<OrderPushMessage> CREATOR = new Creator<OrderPushMessage>() {
        @Override
        public OrderPushMessage createFromParcel(Parcel source) {
            return new OrderPushMessage(source);
        }

        @Override
        public OrderPushMessage[] newArray(int size) {
            return new OrderPushMessage[size];
        }
    };
}
