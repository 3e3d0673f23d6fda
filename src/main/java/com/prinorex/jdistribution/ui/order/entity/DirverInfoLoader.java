/*
 * Holds one identifier, a longitude, a latitude and two status values, all as strings, and lets
 * them pass through a Parcel. writeToParcel sends the five fields in declaration order, and the
 * Parcel constructor reads them in that same order, so the two must change together. Only these
 * five fields go into the parcel.
 */
package com.prinorex.jdistribution.ui.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.rennolio.commlib.base.BaseEntity;

public class DirverInfoLoader extends BaseEntity  implements Parcelable {

    private String fdiId;
    private String longitude;
    private String latitude;
    private String fwStatus;
    private String timeStatus;

    public String getFdiId() {
        return fdiId;
    }

    public void setFdiId(String fdiId) {
        this.fdiId = fdiId;
    }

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

    public String getFwStatus() {
        return fwStatus;
    }

    public void setFwStatus(String fwStatus) {
        this.fwStatus = fwStatus;
    }

    public String getTimeStatus() {
        return timeStatus;
    }

    public void setTimeStatus(String timeStatus) {
        this.timeStatus = timeStatus;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so any unset field restores as null.
        dest.writeString(this.fdiId);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.fwStatus);
        dest.writeString(this.timeStatus);
    }

    public DirverInfoLoader() {
    }

    /**
     * Called through CREATOR. Reading in a different order would swap values, for example putting
     * the longitude into latitude.
     */
    protected DirverInfoLoader(Parcel in) {
        this.fdiId = in.readString();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.fwStatus = in.readString();
        this.timeStatus = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by its name, so the name CREATOR must not change.
     */
    public static final Parcelable.Creator<DirverInfoLoader> CREATOR = new Parcelable.Creator<DirverInfoLoader>() {
        @Override
        public DirverInfoLoader createFromParcel(Parcel source) {
            return new DirverInfoLoader(source);
        }

        @Override
        public DirverInfoLoader[] newArray(int size) {
            return new DirverInfoLoader[size];
        }
    };
}
