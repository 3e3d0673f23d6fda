/*
 * Carries one update record as nine values, eight strings and a single long, with getters, setters
 * and Parcelable support. Values are stored exactly as set, with no parsing or checks. The writer
 * and the Parcel constructor handle the fields in the same order, so an instance survives being
 * passed through an Intent or Bundle.
 */
package com.rennolio.commlib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.rennolio.commlib.base.BaseEntity;

public class UpDateEntity extends BaseEntity implements Parcelable {
    private String fileUrl;
    /**
     * pubishDate and pubishDateStr are separate fields. Setting one does not update the other, so
     * they can disagree when only one is set.
     */
    private long pubishDate;
    private String pubishDateStr;
    private String updateStatus;
    private String versionDesc;
    private String versionId;
    private String versionName;
    /**
     * versionNo is a String, so any ordering on it is text order unless callers parse it: "10"
     * sorts before "9".
     */
    private String versionNo;
    private String versionType;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public long getPubishDate() {
        return pubishDate;
    }

    public void setPubishDate(long pubishDate) {
        this.pubishDate = pubishDate;
    }

    public String getPubishDateStr() {
        return pubishDateStr;
    }

    public void setPubishDateStr(String pubishDateStr) {
        this.pubishDateStr = pubishDateStr;
    }

    public String getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(String updateStatus) {
        this.updateStatus = updateStatus;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }

    public String getVersionId() {
        return versionId;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public String getVersionType() {
        return versionType;
    }

    public void setVersionType(String versionType) {
        this.versionType = versionType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nine writes match the nine reads below, one for one. The long sits second, so inserting a
     * string before it without changing the reader would make the reader take string data as
     * pubishDate.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fileUrl);
        dest.writeLong(this.pubishDate);
        dest.writeString(this.pubishDateStr);
        dest.writeString(this.updateStatus);
        dest.writeString(this.versionDesc);
        dest.writeString(this.versionId);
        dest.writeString(this.versionName);
        dest.writeString(this.versionNo);
        dest.writeString(this.versionType);
    }

    /**
     * Leaves every string null and pubishDate at 0.
     */
    public UpDateEntity() {
    }

    protected UpDateEntity(Parcel in) {
        this.fileUrl = in.readString();
        this.pubishDate = in.readLong();
        this.pubishDateStr = in.readString();
        this.updateStatus = in.readString();
        this.versionDesc = in.readString();
        this.versionId = in.readString();
        this.versionName = in.readString();
        this.versionNo = in.readString();
        this.versionType = in.readString();
    }

    /**
     * The framework finds this field by name when unparcelling; it delegates to the protected
     * Parcel constructor.
     */
    public static final Creator<UpDateEntity> CREATOR = new Creator<UpDateEntity>() {
        @Override
        public UpDateEntity createFromParcel(Parcel source) {
            return new UpDateEntity(source);
        }

        @Override
        public UpDateEntity[] newArray(int size) {
            return new UpDateEntity[size];
        }
    };
}
