/*
 * Holds one voucher record with string fields and an integer status. getStartTime and getEndTime
 * do not return the stored startTime and endTime fields. Instead, on each call they format
 * startValidityDate and endValidityDate through DateTimeUtil.dateToStrLong.
 */
package com.prinorex.jdistribution.ui.activitycenter.entity;

import com.rennolio.commlib.base.BaseEntity;
import com.rennolio.commlib.utils.DateTimeUtil;

public class Coupon extends BaseEntity {
    private String endTime;
    private String endValidityDate;

    /**
     * The result is derived on every call from endValidityDate, so it follows setEndValidityDate.
     * Its exact format is whatever DateTimeUtil.dateToStrLong produces.
     */
    public String getEndTime() {
        return DateTimeUtil.dateToStrLong(getEndValidityDate());
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Like getEndTime, this formats startValidityDate on each call rather than reading the
     * startTime field.
     */
    public String getStartTime() {
        return DateTimeUtil.dateToStrLong(getStartValidityDate());
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    private String startTime;
    private String friId;
    private String fvCreateTime;
    private String fvDesc;
    private String fvId;

    public String getEndValidityDate() {
        return endValidityDate;
    }

    public void setEndValidityDate(String endValidityDate) {
        this.endValidityDate = endValidityDate;
    }

    public String getFriId() {
        return friId;
    }

    public void setFriId(String friId) {
        this.friId = friId;
    }

    public String getFvCreateTime() {
        return fvCreateTime;
    }

    public void setFvCreateTime(String fvCreateTime) {
        this.fvCreateTime = fvCreateTime;
    }

    public String getFvDesc() {
        return fvDesc;
    }

    public void setFvDesc(String fvDesc) {
        this.fvDesc = fvDesc;
    }

    public String getFvId() {
        return fvId;
    }

    public void setFvId(String fvId) {
        this.fvId = fvId;
    }

    public String getFvMoney() {
        return fvMoney;
    }

    public void setFvMoney(String fvMoney) {
        this.fvMoney = fvMoney;
    }

    public String getFvName() {
        return fvName;
    }

    public void setFvName(String fvName) {
        this.fvName = fvName;
    }

    /**
     * The status is kept as an int, while every other value in this class is a string.
     */
    public int getFvStatus() {
        return fvStatus;
    }

    public void setFvStatus(int fvStatus) {
        this.fvStatus = fvStatus;
    }

    private String fvMoney;
    private String fvName;
    private int fvStatus;

    /**
     * This is the raw validity-start string that getStartTime formats.
     */
    public String getStartValidityDate() {
        return startValidityDate;
    }

    public void setStartValidityDate(String startValidityDate) {
        this.startValidityDate = startValidityDate;
    }

    /**
     * Field declarations are spread between the accessors, and their order has no effect on
     * behavior.
     */
    private String startValidityDate;
}
