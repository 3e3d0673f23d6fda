/*
 * Carries one text value, explainContent, between Android components. It does this by writing that
 * single string into a Parcel and rebuilding it through CREATOR.
 */
package com.prinorex.jdistribution.ui.main.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.rennolio.commlib.base.BaseEntity;

public class MainNotice extends BaseEntity implements Parcelable {

    String explainContent;

    public String getExplainContent() {
        return explainContent;
    }

    public void setExplainContent(String explainContent) {
        this.explainContent = explainContent;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.explainContent);
    }

    public MainNotice() {
    }

    /**
     * Rebuilds the object by reading back the one string that writeToParcel wrote. A null value
     * comes back as null.
     */
    protected MainNotice(Parcel in) {
        this.explainContent = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MainNotice> CREATOR = new Creator<MainNotice>() {
        @Override
        public MainNotice createFromParcel(Parcel source) {
            return new MainNotice(source);
        }

        @Override
        public MainNotice[] newArray(int size) {
            return new MainNotice[size];
        }
    };
}
