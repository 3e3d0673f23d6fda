/*
 * Process-wide holder of login state backed by the default MMKV store. The user record is kept as
 * a JSON string and is parsed again with Gson on every read, so the store, not the cached field,
 * is the source of truth. saveUserInfo and upDateUserInfo write the record and token. exit clears
 * the login flag, token and record and stops background location.
 */
package com.prinorex.jdistribution.ui.account.entity;

import com.google.gson.Gson;
import com.rennolio.commlib.utils.amap.AMAPLocationUtils;
import com.tencent.mmkv.MMKV;

public class User {

    /**
     * MMKV keys; changing one orphans any value already stored under the old key.
     */
    public static final String USER_INFO_FLAG = "USER_INFO_FLAG";
    public static final String TOKEN_FLAG = "USER_TOKEN_FLAG";
    public static final String USER_NAME_FLAG = "USER_NAME_FLAG";
    public static final String USER_PASS_FLAG = "USER_PASS_FLAG";

    private UserData userData;
    /**
     * Obtained when the singleton is created, so MMKV must be initialised before this class is
     * first used.
     */
    private MMKV mmkv = MMKV.defaultMMKV();
    private static User mUser = new User();

    private User() {
    }

    public static User getUser() {
        return mUser;
    }

    public String getToken() {
        if (getUserInfo() != null) {
            return getUserInfo().getToken();
        }
        return null;
    }

    /**
     * Parses the stored JSON on each call; when nothing is saved the stored value is "", which
     * Gson turns into null. getToken calls this twice per call.
     */
    public UserData getUserInfo() {
        String jsonString = mmkv.getString(USER_INFO_FLAG, "");
        userData =new Gson().fromJson(jsonString, UserData.class);
        return userData;
    }

    /**
     * The login flag is stored apart from the user record, so it can be true or false
     * independently of whether a record exists.
     */
    public boolean isLogin() {
        return mmkv.getBoolean("IS_LOGIN_FLAG", false);
    }

    public void saveLoginStatus(boolean status) {
        mmkv.putBoolean("IS_LOGIN_FLAG", status);
    }

    public void exit() {
        saveLoginStatus(false);
        mmkv.remove(TOKEN_FLAG);
        mmkv.remove(USER_INFO_FLAG);
        userData = null;
        //关闭后台定位
        AMAPLocationUtils.getInstance().stopLocation();
    }

    /**
     * loginName must be non-null; it is stored trimmed.
     */
    public void saveLoginName(String loginName) {
        // Throws on a null name because of trim.
        mmkv.putString(USER_NAME_FLAG, loginName.trim());
    }

    public String getLoginName() {
        return mmkv.getString(USER_NAME_FLAG, "");
    }

    public void setUserPass(String userPass){
        // userPass must be non-null; it is stored trimmed.
        mmkv.putString(USER_PASS_FLAG, userPass.trim());
    }

    public String getUserPass() {
        return mmkv.getString(USER_PASS_FLAG, "");
    }

    /**
     * Both getJsonData and getToken must be non-null or trim throws. The record and token are
     * stored trimmed.
     */
    public void saveUserInfo(UserData userInfo) {
        //直接保存 userdata 的json字符串
        mmkv.putString(USER_INFO_FLAG, userInfo.getJsonData().trim());
        mmkv.putString(TOKEN_FLAG, userInfo.getToken().trim());
        userData = userInfo;
    }

    /**
     * Same keys as saveUserInfo, but values are stored without trimming.
     */
    public void upDateUserInfo(UserData userData) {
        mmkv.putString(USER_INFO_FLAG, userData.getJsonData());
        mmkv.putString(TOKEN_FLAG, userData.getToken());
        this.userData = userData;
    }


}
