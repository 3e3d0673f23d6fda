/*
 * A Parcelable value that holds a picture address and a link, so records can pass between screens
 * in Intents or Bundles. writeToParcel and the Parcel constructor must stay in step: image is
 * written and read first, link second.
 */
package com.prinorex.jdistribution.ui.activitycenter.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An activity-centre record: its picture and the page it opens.
 */
public class Record implements Parcelable {
    private String image;
    private String link;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.image);
        dest.writeString(this.link);
    }

    /**
     * Reads in the order writeToParcel wrote. Swapping the two reads would swap the strings
     * without any error.
     */
    protected Record(Parcel in) {
        this.image = in.readString();
        this.link = in.readString();
    }

    public static final Parcelable.Creator<Record> CREATOR = new Parcelable.Creator<Record>() {
        @Override
        public Record createFromParcel(Parcel source) {
            return new Record(source);
        }

        @Override
        public Record[] newArray(int size) {
            return new Record[size];
        }
    };
}
