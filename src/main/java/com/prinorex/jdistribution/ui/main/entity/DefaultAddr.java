/*
 * Holds one address record: contact name and telephone, title, address name and detail,
 * coordinates, a default-address flag, and the last operation time and user. It is a plain
 * getter-and-setter holder with no logic. Unlike CalculatePrice and CarInfo, it declares no
 * Parcelable implementation of its own.
 */
package com.prinorex.jdistribution.ui.main.entity;

import com.rennolio.commlib.base.BaseEntity;

/**
 * @desc 默认地址
 */
public class DefaultAddr extends BaseEntity {

    private String detailAddr;
    /**
     * Coordinates are primitive doubles, so an unset value reads as 0.0 and cannot be told apart
     * from a real zero.
     */
    private double plLongitude;
    private String plTelephone;
    /**
     * The flag is an int rather than a boolean, and this class gives its values no meaning, so
     * callers compare the number as it comes.
     */
    private int isDefaultPl;
    private String fodId;
    private String plAddrName;
    private String plAddrDetailName;
    private String friId;
    private double plLatitude;
    private String plPersonName;
    /**
     * oprTime is a long here, whereas CarInfo keeps its oprTime as a String.
     */
    private long oprTime;
    private String plTitle;
    private String oprUserId;

    public String getPlTitle() {
        return plTitle;
    }

    public void setPlTitle(String plTitle) {
        this.plTitle = plTitle;
    }

    public String getOprUserId() {
        return oprUserId;
    }

    public void setOprUserId(String oprUserId) {
        this.oprUserId = oprUserId;
    }

    public String getDetailAddr() {
        return detailAddr;
    }

    public void setDetailAddr(String detailAddr) {
        this.detailAddr = detailAddr;
    }

    public double getPlLongitude() {
        return plLongitude;
    }

    public void setPlLongitude(double plLongitude) {
        this.plLongitude = plLongitude;
    }

    public String getPlTelephone() {
        return plTelephone;
    }

    public void setPlTelephone(String plTelephone) {
        this.plTelephone = plTelephone;
    }

    public int getIsDefaultPl() {
        return isDefaultPl;
    }

    public void setIsDefaultPl(int isDefaultPl) {
        this.isDefaultPl = isDefaultPl;
    }

    public String getFodId() {
        return fodId;
    }

    public void setFodId(String fodId) {
        this.fodId = fodId;
    }

    public String getPlAddrName() {
        return plAddrName;
    }

    public void setPlAddrName(String plAddrName) {
        this.plAddrName = plAddrName;
    }

    public String getPlAddrDetailName() {
        return plAddrDetailName;
    }

    public void setPlAddrDetailName(String plAddrDetailName) {
        this.plAddrDetailName = plAddrDetailName;
    }

    public String getFriId() {
        return friId;
    }

    public void setFriId(String friId) {
        this.friId = friId;
    }

    public double getPlLatitude() {
        return plLatitude;
    }

    public void setPlLatitude(double plLatitude) {
        this.plLatitude = plLatitude;
    }

    public String getPlPersonName() {
        return plPersonName;
    }

    public void setPlPersonName(String plPersonName) {
        this.plPersonName = plPersonName;
    }

    public long getOprTime() {
        return oprTime;
    }

    public void setOprTime(long oprTime) {
        this.oprTime = oprTime;
    }
}
