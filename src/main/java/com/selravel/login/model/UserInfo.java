/*
 * Serializable user record filled by Gson, plus public string key constants that this class does
 * not use itself.
 */
package com.selravel.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfo implements Serializable {
    public static final String LOGIN_INFO_USER_ID = "userLoginInfoId";
    public static final String LOGIN_INFO_NAME = "userLoginInfoName";
    public static final String LOGIN_INFO_AVATAR = "userLoginInfoAvatar";
    public static final String LOGIN_INFO_EMAIL = "userEmail";
    public static final String LOGIN_INFO_OLD_USER_ID = "login_info_old_user_id";
    private static final long serialVersionUID = 4254561018612157777L;
    public String userId;
    public String email;
    public String name;
    public String avatar;

    /**
     * Gson fills this field from the JSON key v1_user_id rather than from the field name.
     */
    @SerializedName("v1_user_id")
    public String oldUserId;
}
