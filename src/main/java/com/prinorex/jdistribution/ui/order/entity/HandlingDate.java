/*
 * Holds three money amounts as strings, exposed through plain getters and setters, with no
 * parceling code of its own.
 */
package com.prinorex.jdistribution.ui.order.entity;

import com.rennolio.commlib.base.BaseEntity;

public class HandlingDate extends BaseEntity {

    /**
     * The amounts stay as text, so any arithmetic on them needs parsing first. A value that was
     * never set reads as null.
     */
    private String baseMoney;
    private String carryAllMoney;
    private String floorMoney;

    public String getCarryAllMoney() {
        return carryAllMoney;
    }

    public void setCarryAllMoney(String carryAllMoney) {
        this.carryAllMoney = carryAllMoney;
    }

    public String getBaseMoney() {
        return baseMoney;
    }

    public void setBaseMoney(String baseMoney) {
        this.baseMoney = baseMoney;
    }

    public String getFloorMoney() {
        return floorMoney;
    }

    public void setFloorMoney(String floorMoney) {
        this.floorMoney = floorMoney;
    }
}
