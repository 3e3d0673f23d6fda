/*
 * Carries a route of three named points (start, end and one through point), each as latitude,
 * longitude and a name, so the route can be passed between Android components as a Parcelable. The
 * getters and setters only read or assign fields. writeToParcel and the Parcel constructor define
 * the serialized form and must handle the same nine values in the same order and with the same
 * types. CREATOR wires that constructor into Android's unparceling.
 */
package com.rennolio.commlib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MyLatlng implements Parcelable {


    /**
     * 起点维度
     */
    private double startLatitude;
    /**
     * 起点经度
     */
    private double startLongitude;

    private String startName;

    /**
     * 终点维度
     */
    private double endLatitude;
    /**
     * 终点经度
     */
    private double endLongitude;

    private String endName;

    /**
     * 经过点维度
     */
    private double throughLatitude;
    /**
     * 经过点经度
     */
    private double throughLongitude;

    private String throughName;

    public double getStartLatitude() {
        return startLatitude;
    }

    public void setStartLatitude(double startLatitude) {
        this.startLatitude = startLatitude;
    }

    public double getStartLongitude() {
        return startLongitude;
    }

    public void setStartLongitude(double startLongitude) {
        this.startLongitude = startLongitude;
    }

    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public double getEndLatitude() {
        return endLatitude;
    }

    public void setEndLatitude(double endLatitude) {
        this.endLatitude = endLatitude;
    }

    public double getEndLongitude() {
        return endLongitude;
    }

    public void setEndLongitude(double endLongitude) {
        this.endLongitude = endLongitude;
    }

    public String getEndName() {
        return endName;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public double getThroughLatitude() {
        return throughLatitude;
    }

    public void setThroughLatitude(double throughLatitude) {
        this.throughLatitude = throughLatitude;
    }

    public double getThroughLongitude() {
        return throughLongitude;
    }

    public void setThroughLongitude(double throughLongitude) {
        this.throughLongitude = throughLongitude;
    }

    public String getThroughName() {
        return throughName;
    }

    public void setThroughName(String throughName) {
        this.throughName = throughName;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel stores values by position only, so this sequence of two doubles and a string
        // per point must match the reads in MyLatlng(Parcel); swapping two writes would swap the
        // values silently rather than fail.
        dest.writeDouble(this.startLatitude);
        dest.writeDouble(this.startLongitude);
        dest.writeString(this.startName);
        dest.writeDouble(this.endLatitude);
        dest.writeDouble(this.endLongitude);
        dest.writeString(this.endName);
        dest.writeDouble(this.throughLatitude);
        dest.writeDouble(this.throughLongitude);
        dest.writeString(this.throughName);
    }

    /**
     * Leaves every coordinate at 0.0 and every name null until the setters run, so a point never
     * set goes through the Parcel as 0.0, 0.0 with a null name.
     */
    public MyLatlng() {
    }

    protected MyLatlng(Parcel in) {
        this.startLatitude = in.readDouble();
        this.startLongitude = in.readDouble();
        this.startName = in.readString();
        this.endLatitude = in.readDouble();
        this.endLongitude = in.readDouble();
        this.endName = in.readString();
        this.throughLatitude = in.readDouble();
        this.throughLongitude = in.readDouble();
        this.throughName = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android looks up this public static field by name to rebuild instances; createFromParcel
     * hands the Parcel to the protected constructor, and newArray returns an array whose slots are
     * all null.
     */
    public static final Parcelable.Creator<MyLatlng> CREATOR = new Parcelable.Creator<MyLatlng>() {
        @Override
        public MyLatlng createFromParcel(Parcel source) {
            return new MyLatlng(source);
        }

        @Override
        public MyLatlng[] newArray(int size) {
            return new MyLatlng[size];
        }
    };
}
