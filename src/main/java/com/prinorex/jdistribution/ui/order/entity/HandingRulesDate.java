/*
 * Wraps a response made of a code, a message, a success flag and a list of rule entries, and makes
 * the whole object Parcelable. writeToParcel writes code, message, the flag as one byte and then
 * the list, and the Parcel constructor reads them in that order. The entries are Serializable
 * rather than Parcelable. writeList therefore stores each one as a serialized value, and readList
 * deserializes it using DataBean's class loader.
 */
package com.prinorex.jdistribution.ui.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.rennolio.commlib.base.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HandingRulesDate extends BaseEntity  implements Parcelable {

    private String code;
    private String message;
    private boolean success;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.message);
        // true becomes 1 and false becomes 0; the read side treats any non-zero byte as true.
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        // Must stay last, after the three scalar values, to match the read order.
        dest.writeList(this.data);
    }

    public HandingRulesDate() {
    }

    protected HandingRulesDate(Parcel in) {
        this.code = in.readString();
        this.message = in.readString();
        this.success = in.readByte() != 0;
        // readList adds into the list passed to it, so a new ArrayList is created first. The
        // restored object therefore always has a non-null list.
        this.data = new ArrayList<DataBean>();
        in.readList(this.data, DataBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<HandingRulesDate> CREATOR = new Parcelable.Creator<HandingRulesDate>() {
        @Override
        public HandingRulesDate createFromParcel(Parcel source) {
            return new HandingRulesDate(source);
        }

        @Override
        public HandingRulesDate[] newArray(int size) {
            return new HandingRulesDate[size];
        }
    };

    // Serializable so that writeList/readList can marshal the entries
    public static class DataBean implements Serializable {

        /**
         * Every field, including the int explainTypeId, is handled by default Java serialization.
         * Adding or removing fields here needs no matching Parcel code.
         */
        private String explainCode;
        private String explainContent;
        private String explainId;
        private String explainName;
        private int explainTypeId;

        public String getExplainCode() {
            return explainCode;
        }

        public void setExplainCode(String explainCode) {
            this.explainCode = explainCode;
        }

        public String getExplainContent() {
            return explainContent;
        }

        public void setExplainContent(String explainContent) {
            this.explainContent = explainContent;
        }

        public String getExplainId() {
            return explainId;
        }

        public void setExplainId(String explainId) {
            this.explainId = explainId;
        }

        public String getExplainName() {
            return explainName;
        }

        public void setExplainName(String explainName) {
            this.explainName = explainName;
        }

        public int getExplainTypeId() {
            return explainTypeId;
        }

        public void setExplainTypeId(int explainTypeId) {
            this.explainTypeId = explainTypeId;
        }
    }
}
