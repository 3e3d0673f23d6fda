/*
 * Holds five complaint strings (two ids, a reason and two picture values) and implements
 * Parcelable so the object can pass between Android components. writeToParcel and the Parcel
 * constructor handle the fields in the same fixed order, and they must stay aligned when a field
 * is added or removed.
 */
package com.prinorex.jdistribution.ui.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.rennolio.commlib.base.BaseEntity;

public class ComplaintParams extends BaseEntity implements Parcelable {

    private String fdiId;
    private String foId;
    private String complaintReason;
    private String complaintFirstPicture;
    private String complaintSecondPicture;

    public String getFdiId() {
        return fdiId;
    }

    public void setFdiId(String fdiId) {
        this.fdiId = fdiId;
    }

    public String getFoId() {
        return foId;
    }

    public void setFoId(String foId) {
        this.foId = foId;
    }

    public String getComplaintReason() {
        return complaintReason;
    }

    public void setComplaintReason(String complaintReason) {
        this.complaintReason = complaintReason;
    }

    public String getComplaintFirstPicture() {
        return complaintFirstPicture;
    }

    public void setComplaintFirstPicture(String complaintFirstPicture) {
        this.complaintFirstPicture = complaintFirstPicture;
    }

    public String getComplaintSecondPicture() {
        return complaintSecondPicture;
    }

    public void setComplaintSecondPicture(String complaintSecondPicture) {
        this.complaintSecondPicture = complaintSecondPicture;
    }

    /**
     * Static accessor that returns the same CREATOR instance the framework reads by field name.
     */
    public static Creator<ComplaintParams> getCREATOR() {
        return CREATOR;
    }

    /**
     * Lets callers fill the fields through setters before parceling; it must exist because
     * declaring the Parcel constructor removes the default one.
     */
    public ComplaintParams() {
    }

    protected ComplaintParams(Parcel in) {
        // Reads in exactly the order writeToParcel writes: fdiId, foId, reason, first picture,
        // second picture.
        this.fdiId = in.readString();
        this.foId = in.readString();
        this.complaintReason = in.readString();
        this.complaintFirstPicture = in.readString();
        this.complaintSecondPicture = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are allowed, since writeString records null and readString gives it back as
        // null.
        dest.writeString(this.fdiId);
        dest.writeString(this.foId);
        dest.writeString(this.complaintReason);
        dest.writeString(this.complaintFirstPicture);
        dest.writeString(this.complaintSecondPicture);
    }

    public static final Creator<ComplaintParams> CREATOR = new Creator<ComplaintParams>() {
        @Override
        public ComplaintParams createFromParcel(Parcel in) {
            return new ComplaintParams(in);
        }

        @Override
        public ComplaintParams[] newArray(int size) {
            return new ComplaintParams[size];
        }
    };
}
