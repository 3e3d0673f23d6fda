/*
 * Carries a cancellation message made of eight fields: an order id, a message id, a type code, a
 * use-car time, three further strings and an optional nested SpeedInfo, with getters, setters and
 * Parcelable support. writeToParcel and the Parcel constructor walk the same eight fields in the
 * same order. The nested SpeedInfo is written as a self-describing Parcelable: its class name
 * travels in the parcel, and the reader must supply a class loader to rebuild it.
 */
package com.rennolio.commlib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.rennolio.commlib.base.BaseEntity;

/**
 * 撤销消息
 */
public class OrderRejectMessage extends BaseEntity implements Parcelable {
    private String foId;//订单id
    private int msgId;//消息id
    private int type;//	0	发送的消息类型 4介绍人违章消息
    private int useCarTime;
    /**
     * May be null. Parcel.writeParcelable records a null, and readParcelable then returns null, so
     * the round trip keeps it null.
     */
    private SpeedInfo speedInfo;
    private String again;
    private String pushScope;
    private String fctId;

    public String getFctId() {
        return fctId;
    }

    public void setFctId(String fctId) {
        this.fctId = fctId;
    }

    public String getAgain() {
        return again;
    }

    public void setAgain(String again) {
        this.again = again;
    }

    public String getPushScope() {
        return pushScope;
    }

    public void setPushScope(String pushScope) {
        this.pushScope = pushScope;
    }

    public int getUseCarTime() {
        return useCarTime;
    }

    public void setUseCarTime(int useCarTime) {
        this.useCarTime = useCarTime;
    }

    public SpeedInfo getSpeedInfo() {
        return speedInfo;
    }

    public void setSpeedInfo(SpeedInfo speedInfo) {
        this.speedInfo = speedInfo;
    }

    public String getFoId() {
        return foId;
    }

    public void setFoId(String foId) {
        this.foId = foId;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public OrderRejectMessage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.foId);
        dest.writeInt(this.msgId);
        dest.writeInt(this.type);
        dest.writeInt(this.useCarTime);
        // flags is handed on so the nested object is written in the same context. The SpeedInfo
        // written here is read back at this same position, before the three trailing strings.
        dest.writeParcelable(this.speedInfo, flags);
        dest.writeString(this.again);
        dest.writeString(this.pushScope);
        dest.writeString(this.fctId);
    }

    protected OrderRejectMessage(Parcel in) {
        this.foId = in.readString();
        this.msgId = in.readInt();
        this.type = in.readInt();
        this.useCarTime = in.readInt();
        // Passes SpeedInfo's own class loader so the class named in the parcel can be resolved
        // when the object is rebuilt.
        this.speedInfo = in.readParcelable(SpeedInfo.class.getClassLoader());
        this.again = in.readString();
        this.pushScope = in.readString();
        this.fctId = in.readString();
    }

    public static final Creator<OrderRejectMessage> CREATOR = new Creator<OrderRejectMessage>() {
        @Override
        public OrderRejectMessage createFromParcel(Parcel source) {
            return new OrderRejectMessage(source);
        }

        @Override
        public OrderRejectMessage[] newArray(int size) {
            return new OrderRejectMessage[size];
        }
    };

    /**
     * Nested Parcelable holding a single string. It parcels that one value and is rebuilt through
     * its own CREATOR, which the outer reader reaches through readParcelable.
     */
    public static class SpeedInfo implements Parcelable {
        private String foPurposeDriverId;

        public String getFoPurposeDriverId() {
            return foPurposeDriverId;
        }

        public void setFoPurposeDriverId(String foPurposeDriverId) {
            this.foPurposeDriverId = foPurposeDriverId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.foPurposeDriverId);
        }

        public SpeedInfo() {
        }

        protected SpeedInfo(Parcel in) {
            this.foPurposeDriverId = in.readString();
        }

        public static final Creator<SpeedInfo> CREATOR = new Creator<SpeedInfo>() {
            @Override
            public SpeedInfo createFromParcel(Parcel source) {
                return new SpeedInfo(source);
            }

            @Override
            public SpeedInfo[] newArray(int size) {
                return new SpeedInfo[size];
            }
        };
    }
}
