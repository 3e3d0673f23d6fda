/*
 * Holds the size, weight, icon and name of a vehicle type as strings and carries them between
 * components as a Parcelable. Four derived getters each parse a raw dimension or weight string,
 * scale it, halve it and round it to a whole number returned as text. The stored str* fields are
 * only set by their setters and carried through the parcel; the derived getters do not read them.
 * writeToParcel and the Parcel constructor move all thirteen strings in the same order.
 */
package com.prinorex.jdistribution.ui.main.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.rennolio.commlib.base.BaseEntity;

public class CarInfo extends BaseEntity implements Parcelable {

    private String carMaxBulk;
    private String carModelIcon;
    private String carTypeName;
    private String carWidth;
    private String carHeight;
    private String carLength;
    private String carMaxWeight;
    private String fctId;
    private String oprTime;

    private String strCarWidth;
    private String strCarHeight;
    private String strCarLength;
    private String strCarWeight;

    /**
     * Parses carWidth, multiplies by 100, halves and rounds. "1.5" gives 150.0, then 75.0, then
     * "75"; "1.25" gives 125.0, then 62.5, which Math.round rounds up to 63. A null carWidth
     * throws NullPointerException, and an empty or non-numeric one throws NumberFormatException.
     */
    public String getStrCarWidth() {
        double width = Double.valueOf(carWidth) * 100;
        // The float 2.0f is widened to double, so the division stays in double precision and
        // Math.round returns a long.
        long widthRight = Math.round(width / 2.0f);
        return widthRight + "";
    }

    public void setStrCarWidth(String strCarWidth) {
        this.strCarWidth = strCarWidth;
    }

    /**
     * Same computation on carHeight, with the same exceptions for null or non-numeric text.
     */
    public String getStrCarHeight() {
        double height = Double.valueOf(carHeight) * 100;
        long heightRight = Math.round(height / 2.0f);
        return heightRight + "";
    }

    public void setStrCarHeight(String strCarHeight) {
        this.strCarHeight = strCarHeight;
    }

    /**
     * Same computation on carLength.
     */
    public String getStrCarLength() {
        double length = Double.valueOf(carLength) * 100;
        long lengthRight = Math.round(length / 2.0f);
        return lengthRight + "";
    }

    public void setStrCarLength(String strCarLength) {
        this.strCarLength = strCarLength;
    }

    /**
     * Scales by 1000 instead of 100 before halving: "1.5" gives 1500.0, then 750.0, then "750".
     */
    public String getStrCarWeight() {
        double weight = Double.valueOf(carMaxWeight) * 1000;
        long weightRight = Math.round(weight / 2.0f);
        return weightRight + "";
    }

    public void setStrCarWeight(String strCarWeight) {
        this.strCarWeight = strCarWeight;
    }

    public String getCarHeight() {
        return carHeight;
    }

    public void setCarHeight(String carHeight) {
        this.carHeight = carHeight;
    }

    public String getCarLength() {
        return carLength;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public String getCarMaxBulk() {
        return carMaxBulk;
    }

    public void setCarMaxBulk(String carMaxBulk) {
        this.carMaxBulk = carMaxBulk;
    }

    public String getCarMaxWeight() {
        return carMaxWeight;
    }

    public void setCarMaxWeight(String carMaxWeight) {
        this.carMaxWeight = carMaxWeight;
    }

    public String getCarModelIcon() {
        return carModelIcon;
    }

    public void setCarModelIcon(String carModelIcon) {
        this.carModelIcon = carModelIcon;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    public String getCarWidth() {
        return carWidth;
    }

    public void setCarWidth(String carWidth) {
        this.carWidth = carWidth;
    }

    public String getFctId() {
        return fctId;
    }

    public void setFctId(String fctId) {
        this.fctId = fctId;
    }

    public String getOprTime() {
        return oprTime;
    }

    public void setOprTime(String oprTime) {
        this.oprTime = oprTime;
    }

    public CarInfo() {
    }


    /**
     * Writes the nine raw strings first and the four str* strings after them; the Parcel
     * constructor must read them in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.carMaxBulk);
        dest.writeString(this.carModelIcon);
        dest.writeString(this.carTypeName);
        dest.writeString(this.carWidth);
        dest.writeString(this.carHeight);
        dest.writeString(this.carLength);
        dest.writeString(this.carMaxWeight);
        dest.writeString(this.fctId);
        dest.writeString(this.oprTime);
        dest.writeString(this.strCarWidth);
        dest.writeString(this.strCarHeight);
        dest.writeString(this.strCarLength);
        dest.writeString(this.strCarWeight);
    }

    protected CarInfo(Parcel in) {
        this.carMaxBulk = in.readString();
        this.carModelIcon = in.readString();
        this.carTypeName = in.readString();
        this.carWidth = in.readString();
        this.carHeight = in.readString();
        this.carLength = in.readString();
        this.carMaxWeight = in.readString();
        this.fctId = in.readString();
        this.oprTime = in.readString();
        this.strCarWidth = in.readString();
        this.strCarHeight = in.readString();
        this.strCarLength = in.readString();
        this.strCarWeight = in.readString();
    }

    public static final Creator<CarInfo> CREATOR = new Creator<CarInfo>() {
        @Override
        public CarInfo createFromParcel(Parcel source) {
            return new CarInfo(source);
        }

        @Override
        public CarInfo[] newArray(int size) {
            return new CarInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
