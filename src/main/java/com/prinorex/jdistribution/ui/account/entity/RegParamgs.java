/*
 * Holds the values of a registration form so they can pass between Android components as a Parcel.
 * writeToParcel and the Parcel constructor must read and write the same fields in the same order.
 * There are eight strings followed by the goods-type list.
 */
package com.prinorex.jdistribution.ui.account.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.prinorex.jdistribution.ui.common.entity.ProjectItem;
import com.rennolio.commlib.base.BaseEntity;

import java.util.ArrayList;

public class RegParamgs extends BaseEntity implements Parcelable {
    /**
     * friName : 姓名
     * headPath : 头像图片路径
     * friTele : 手机号
     * verCode : 验证码（邀请码）
     * password : 密码
     * surePassword : 确认密码
     * salesman_no : 业务代码（邀请码）
     */

    private String friName;
    private String headPath;
    private String friTele;
    private String verCode;
    private String password;
    private String surePassword;
    private String salesman_no;
    /**
     * Not listed in the field notes above; it is the eighth string in the parcel, after
     * salesman_no.
     */
    private String businessLicensePath;

    public String getBusinessLicensePath() {
        return businessLicensePath;
    }

    public void setBusinessLicensePath(String businessLicensePath) {
        this.businessLicensePath = businessLicensePath;
    }

    /**
     * Written last with writeTypedList, so ProjectItem must be Parcelable with its own CREATOR. A
     * null list is written as a marker and reads back as null.
     */
    private ArrayList<ProjectItem> goodsTypeList;

    public ArrayList<ProjectItem> getGoodsTypeList() {
        return goodsTypeList;
    }

    public void setGoodsTypeList(ArrayList<ProjectItem> goodsTypeList) {
        this.goodsTypeList = goodsTypeList;
    }

    public String getFriName() {
        return friName;
    }

    public void setFriName(String friName) {
        this.friName = friName;
    }

    public String getHeadPath() {
        return headPath;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public String getFriTele() {
        return friTele;
    }

    public void setFriTele(String friTele) {
        this.friTele = friTele;
    }

    public String getVerCode() {
        return verCode;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSurePassword() {
        return surePassword;
    }

    public void setSurePassword(String surePassword) {
        this.surePassword = surePassword;
    }

    public String getSalesman_no() {
        return salesman_no;
    }

    public void setSalesman_no(String salesman_no) {
        this.salesman_no = salesman_no;
    }

    @Override
    public int describeContents() {
        // Zero means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout; the constructor below must mirror it exactly.
        dest.writeString(this.friName);
        dest.writeString(this.headPath);
        dest.writeString(this.friTele);
        dest.writeString(this.verCode);
        dest.writeString(this.password);
        dest.writeString(this.surePassword);
        dest.writeString(this.salesman_no);
        dest.writeString(this.businessLicensePath);
        // The list goes after all strings; moving it would break the read side.
        dest.writeTypedList(this.goodsTypeList);
    }

    public RegParamgs() {
    }

    /**
     * Reads in write order because a Parcel holds no field names. For example, swapping the
     * friTele and verCode reads would put the phone number into verCode and shift nothing else.
     */
    protected RegParamgs(Parcel in) {
        this.friName = in.readString();
        this.headPath = in.readString();
        this.friTele = in.readString();
        this.verCode = in.readString();
        this.password = in.readString();
        this.surePassword = in.readString();
        this.salesman_no = in.readString();
        this.businessLicensePath = in.readString();
        // Rebuilds each ProjectItem through its CREATOR and yields null if a null list was
        // written.
        this.goodsTypeList = in.createTypedArrayList(ProjectItem.CREATOR);
    }

    /**
     * Android looks up this static field by name to rebuild the object from an Intent or Bundle.
     */
    public static final Parcelable.Creator<RegParamgs> CREATOR = new Parcelable.Creator<RegParamgs>() {
        @Override
        public RegParamgs createFromParcel(Parcel source) {
            return new RegParamgs(source);
        }

        @Override
        public RegParamgs[] newArray(int size) {
            // Returns an array of nulls of the requested size for typed-array reads.
            return new RegParamgs[size];
        }
    };
}
