/*
 * Holds two nested lists on top of BaseEntity: lists, a list of groups of CarryItem, and
 * stringList, a list of groups of strings. CarryItem carries six base fields (code, id, name,
 * type, value, parent id) plus a weight id and name. It implements Parcelable so items can travel
 * in Android Intents or Bundles. Its writeToParcel and its Parcel constructor must handle the
 * eight fields in the same order and with the same types, because a Parcel is read back strictly
 * in sequence.
 */
package com.prinorex.jdistribution.ui.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.rennolio.commlib.base.BaseEntity;

import java.util.List;

public class CarryData extends BaseEntity {

    /**
     * Each inner list is one group; the setter stores the caller's list itself, so later edits to
     * that list show through this object.
     */
    private List<List<CarryItem>> lists;
    private List<List<String>> stringList;

    public List<List<CarryItem>> getLists() {
        return lists;
    }

    public void setLists(List<List<CarryItem>> lists) {
        this.lists = lists;
    }

    public List<List<String>> getStringList() {
        return stringList;
    }

    public void setStringList(List<List<String>> stringList) {
        this.stringList = stringList;
    }

    public static class CarryItem implements Parcelable {

        private String carryWeightId;
        private String carryWeightName;

        public String getCarryWeightId() {
            return carryWeightId;
        }

        public void setCarryWeightId(String carryWeightId) {
            this.carryWeightId = carryWeightId;
        }

        public String getCarryWeightName() {
            return carryWeightName;
        }

        public void setCarryWeightName(String carryWeightName) {
            this.carryWeightName = carryWeightName;
        }

        /**
         * The base fields are declared after the weight fields, yet writeToParcel writes them
         * first; the source order has no effect on parceling.
         */
        private String carryBaseCode;

        /**
         * The int fields default to 0 when the server or a setter never fills them, and 0 is what
         * gets parceled.
         */
        private int carryBaseId;

        private String carryBaseName;

        private int carryBaseType;

        private int carryBaseValue;

        private int parentId;

        public String getCarryBaseCode() {
            return carryBaseCode;
        }

        public void setCarryBaseCode(String carryBaseCode) {
            this.carryBaseCode = carryBaseCode;
        }

        public int getCarryBaseId() {
            return carryBaseId;
        }

        public void setCarryBaseId(int carryBaseId) {
            this.carryBaseId = carryBaseId;
        }

        public String getCarryBaseName() {
            return carryBaseName;
        }

        public void setCarryBaseName(String carryBaseName) {
            this.carryBaseName = carryBaseName;
        }

        public int getCarryBaseType() {
            return carryBaseType;
        }

        public void setCarryBaseType(int carryBaseType) {
            this.carryBaseType = carryBaseType;
        }

        public int getCarryBaseValue() {
            return carryBaseValue;
        }

        public void setCarryBaseValue(int carryBaseValue) {
            this.carryBaseValue = carryBaseValue;
        }


        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order defines the parceled layout: the five base values, then the parent id,
            // then the two weight strings. A new field must be appended here and read at the same
            // point in the Parcel constructor.
            dest.writeString(this.carryBaseCode);
            dest.writeInt(this.carryBaseId);
            dest.writeString(this.carryBaseName);
            dest.writeInt(this.carryBaseType);
            dest.writeInt(this.carryBaseValue);
            dest.writeInt(this.parentId);
            dest.writeString(this.carryWeightId);
            dest.writeString(this.carryWeightName);
        }

        /**
         * Needed alongside the Parcel constructor, since declaring that one removes the implicit
         * no-argument constructor.
         */
        public CarryItem() {
        }

        protected CarryItem(Parcel in) {
            this.carryBaseCode = in.readString();
            this.carryBaseId = in.readInt();
            this.carryBaseName = in.readString();
            this.carryBaseType = in.readInt();
            this.carryBaseValue = in.readInt();
            this.parentId = in.readInt();
            this.carryWeightId = in.readString();
            this.carryWeightName = in.readString();
        }

        /**
         * Android looks up this static field by name to rebuild CarryItem objects from a Parcel.
         */
        public static final Parcelable.Creator<CarryItem> CREATOR = new Parcelable.Creator<CarryItem>() {
            @Override
            public CarryItem createFromParcel(Parcel source) {
                return new CarryItem(source);
            }

            @Override
            public CarryItem[] newArray(int size) {
                // Returns an array of nulls of the requested size for the framework to fill.
                return new CarryItem[size];
            }
        };
    }
}
