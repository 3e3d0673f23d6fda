/*
 * Carries the merchant data returned by login: session token, user id, login name and phone,
 * friName and friTele, header image path, market name and QR code. Every field has a getter, and
 * headPath alone also has a setter, so only the header picture can be replaced on an existing
 * object.
 */
package com.prinorex.jdistribution.ui.account.entity;

import com.rennolio.commlib.base.BaseEntity;

/**
 * The logged-in merchant as the login answers it; stored whole as JSON by User.
 */
public class UserData extends BaseEntity {
    private String token;
    private String userId;
    private String loginName;
    private String loginTel;
    private String friName;
    private String friTele;
    private String headPath;
    private String marketName;
    private String qrCode;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getLoginTel() {
        return loginTel;
    }

    public String getFriName() {
        return friName;
    }

    public String getFriTele() {
        return friTele;
    }

    public String getHeadPath() {
        return headPath;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public String getMarketName() {
        return marketName;
    }

    public String getQrCode() {
        return qrCode;
    }
}
