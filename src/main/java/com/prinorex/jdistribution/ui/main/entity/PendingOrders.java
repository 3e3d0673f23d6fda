/*
 * Models a list of order rows together with a string amount, allMoney, and moves both between
 * Android components as Parcels. Each row is a nested OrderListBean holding identifiers, a driver
 * name, an image path, several money strings, place names and an isExpand flag. The outer
 * writeToParcel writes allMoney and then the list through writeTypedList, which calls each row's
 * own writeToParcel. Reading reverses this: createTypedArrayList uses OrderListBean.CREATOR to
 * rebuild every row. All amounts stay as strings, so no arithmetic or formatting happens anywhere
 * here.
 */
package com.prinorex.jdistribution.ui.main.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PendingOrders implements Parcelable {


    public String getAllMoney() {
        return allMoney;
    }

    public void setAllMoney(String allMoney) {
        this.allMoney = allMoney;
    }

    /**
     * Stored as a plain string that callers set. Nothing in this class adds up the rows' payMoney
     * values to produce it.
     */
    private String allMoney;

    /**
     * The list passed to setOrderList is kept by reference. After a Parcel round trip the receiver
     * gets a new ArrayList of new OrderListBean objects, or null if a null list was written.
     */
    private List<OrderListBean> orderList;


    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }

    /**
     * allMoney must be written before the list because the constructor reads it first.
     * writeTypedList writes the list size and then each element's fields in turn.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.allMoney);
        dest.writeTypedList(this.orderList);
    }

    public PendingOrders() {
    }

    /**
     * Reads allMoney and then the typed list in write order. createTypedArrayList needs the row
     * CREATOR to know how to build each element.
     */
    protected PendingOrders(Parcel in) {
        this.allMoney = in.readString();
        this.orderList = in.createTypedArrayList(OrderListBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PendingOrders> CREATOR = new Parcelable.Creator<PendingOrders>() {
        @Override
        public PendingOrders createFromParcel(Parcel source) {
            return new PendingOrders(source);
        }

        @Override
        public PendingOrders[] newArray(int size) {
            return new PendingOrders[size];
        }
    };

    /**
     * One order row made of the strings foId, fdiId and foNum, a driver name, a head image path,
     * money amounts kept as strings, start and end place names and a boolean isExpand. Its fields
     * are parcelled one by one in a fixed sequence.
     */
    public static class OrderListBean implements Parcelable {
        private String foId;
        private String driverName;
        private String fdiId;
        private String foNum;
        private String fvMoney; //优惠金额

        private String transportMoney; // 运输费
        private String headPath; // 图像
        private String payMoney;  // 需要支付的总金额
        private String carryMoney; // 装卸费
        private String timeoutMoney; // 超时费
        private String startLocaName; // 起始地址名字
        private String endLocaName; // 结束地址名字
        private String returnMoney; // 返程费用
        /**
         * A plain boolean that defaults to false. Because it is parcelled with the money fields,
         * its value survives a round trip.
         */
        private boolean isExpand; // 拓展标记 是否拓展详细信息

        public String getReturnMoney() {
            return returnMoney;
        }

        public void setReturnMoney(String returnMoney) {
            this.returnMoney = returnMoney;
        }

        public String getStartLocaName() {
            return startLocaName;
        }

        public void setStartLocaName(String startLocaName) {
            this.startLocaName = startLocaName;
        }

        public String getEndLocaName() {
            return endLocaName;
        }

        public void setEndLocaName(String endLocaName) {
            this.endLocaName = endLocaName;
        }

        public String getTimeoutMoney() {
            return timeoutMoney;
        }

        public void setTimeoutMoney(String timeoutMoney) {
            this.timeoutMoney = timeoutMoney;
        }

        public String getCarryMoney() {
            return carryMoney;
        }

        public void setCarryMoney(String carryMoney) {
            this.carryMoney = carryMoney;
        }

        public String getFvMoney() {
            return fvMoney;
        }

        public void setFvMoney(String fvMoney) {
            this.fvMoney = fvMoney;
        }

        public boolean isExpand() {
            return isExpand;
        }

        public void setExpand(boolean expand) {
            isExpand = expand;
        }

        public String getFoId() {
            return foId;
        }

        public void setFoId(String foId) {
            this.foId = foId;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getFdiId() {
            return fdiId;
        }

        public void setFdiId(String fdiId) {
            this.fdiId = fdiId;
        }

        public String getFoNum() {
            return foNum;
        }

        public void setFoNum(String foNum) {
            this.foNum = foNum;
        }

        public String getTransportMoney() {
            return transportMoney;
        }

        public void setTransportMoney(String transportMoney) {
            this.transportMoney = transportMoney;
        }

        public String getHeadPath() {
            return headPath;
        }

        public void setHeadPath(String headPath) {
            this.headPath = headPath;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(String payMoney) {
            this.payMoney = payMoney;
        }

        /**
         * Creates an empty row with every string null and isExpand false, to be filled through the
         * setters.
         */
        public OrderListBean() {
        }

        /**
         * Writes thirteen strings and then the flag as a single byte. The Parcel constructor must
         * read them in this same sequence, or every later field would be shifted.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.foId);
            dest.writeString(this.driverName);
            dest.writeString(this.fdiId);
            dest.writeString(this.foNum);
            dest.writeString(this.fvMoney);
            dest.writeString(this.transportMoney);
            dest.writeString(this.headPath);
            dest.writeString(this.payMoney);
            dest.writeString(this.carryMoney);
            dest.writeString(this.timeoutMoney);
            dest.writeString(this.startLocaName);
            dest.writeString(this.endLocaName);
            dest.writeString(this.returnMoney);
            // Stores the boolean as byte 1 for true and byte 0 for false.
            dest.writeByte(this.isExpand ? (byte) 1 : (byte) 0);
        }

        protected OrderListBean(Parcel in) {
            this.foId = in.readString();
            this.driverName = in.readString();
            this.fdiId = in.readString();
            this.foNum = in.readString();
            this.fvMoney = in.readString();
            this.transportMoney = in.readString();
            this.headPath = in.readString();
            this.payMoney = in.readString();
            this.carryMoney = in.readString();
            this.timeoutMoney = in.readString();
            this.startLocaName = in.readString();
            this.endLocaName = in.readString();
            this.returnMoney = in.readString();
            // Any nonzero byte reads as true, so the 1 written above restores true and the 0
            // restores false.
            this.isExpand = in.readByte() != 0;
        }

        /**
         * Returns 0 because only strings and one byte are written, so there are no file
         * descriptors to flag.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used both by Android and by the outer class's createTypedArrayList call to build each
         * row from the Parcel.
         */
        public static final Creator<OrderListBean> CREATOR = new Creator<OrderListBean>() {
            @Override
            public OrderListBean createFromParcel(Parcel source) {
                return new OrderListBean(source);
            }

            @Override
            public OrderListBean[] newArray(int size) {
                return new OrderListBean[size];
            }
        };
    }
}
