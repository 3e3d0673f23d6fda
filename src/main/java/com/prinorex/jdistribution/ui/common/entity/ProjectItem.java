/*
 * A goods category that can travel in a Parcel between screens, with opt as a selection flag that
 * callers set. The no-arg constructor and the setters let it be built field by field. The Parcel
 * constructor rebuilds it from exactly the fields that writeToParcel writes.
 */
package com.prinorex.jdistribution.ui.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.rennolio.commlib.base.BaseEntity;

/**
 * 经营种类 (goods category); opt marks a selected one.
 */
public class ProjectItem extends BaseEntity implements Parcelable {
    private int goodsTypeId;
    private String goodsTypeName;
    private boolean opt;

    public int getGoodsTypeId() {
        return goodsTypeId;
    }

    public void setGoodsTypeId(int goodsTypeId) {
        this.goodsTypeId = goodsTypeId;
    }

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        this.goodsTypeName = goodsTypeName;
    }

    public boolean isOpt() {
        return opt;
    }

    public void setOpt(boolean opt) {
        this.opt = opt;
    }

    public ProjectItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, name, flag, and the Parcel constructor reads in that same order.
        dest.writeInt(this.goodsTypeId);
        dest.writeString(this.goodsTypeName);
        // Stored as one byte: 1 for true, 0 for false.
        dest.writeByte(this.opt ? (byte) 1 : (byte) 0);
    }

    protected ProjectItem(Parcel in) {
        this.goodsTypeId = in.readInt();
        this.goodsTypeName = in.readString();
        // Any non-zero byte reads as true, so the 1 written for a selected item comes back
        // selected.
        this.opt = in.readByte() != 0;
    }

    public static final Creator<ProjectItem> CREATOR = new Creator<ProjectItem>() {
        @Override
        public ProjectItem createFromParcel(Parcel source) {
            return new ProjectItem(source);
        }

        @Override
        public ProjectItem[] newArray(int size) {
            return new ProjectItem[size];
        }
    };
}
