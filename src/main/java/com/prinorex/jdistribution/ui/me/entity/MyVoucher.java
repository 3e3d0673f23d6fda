/*
 * Groups a user's vouchers into three lists, available, used and expired, so the voucher list
 * request can hand them to the view in one object. Each list is null until its setter is called.
 */
package com.prinorex.jdistribution.ui.me.entity;

import java.util.ArrayList;

public class MyVoucher {
    private ArrayList<Voucher> available ;
    private ArrayList<Voucher> used ;
    private ArrayList<Voucher> expired ;

    public ArrayList<Voucher> getAvailable() {
        return available;
    }

    public void setAvailable(ArrayList<Voucher> available) {
        this.available = available;
    }

    public ArrayList<Voucher> getUsed() {
        return used;
    }

    public void setUsed(ArrayList<Voucher> used) {
        this.used = used;
    }

    public ArrayList<Voucher> getExpired() {
        return expired;
    }

    public void setExpired(ArrayList<Voucher> expired) {
        this.expired = expired;
    }
}
