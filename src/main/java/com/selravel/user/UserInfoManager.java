/*
 * Keeps the signed-in user's name, avatar and id in preferences, plus a cached UserInfo inside one
 * lazily created instance. The constructor seeds the cache from the stored preference values.
 * isUserLogin reads the cache, while the getters read preferences directly. saveLoginUserInfo and
 * signOut update both, so the two views stay in step. signOut also tells CandleManager that the
 * user has signed out.
 */
package com.selravel.user;

import com.minovex.library.base.Preferences;
import com.minovex.library.base.TextUtil;
import com.selravel.candle.model.CandleManager;
import com.selravel.login.model.UserInfo;

public class UserInfoManager {
    private UserInfo mUserInfo;
    private static UserInfoManager userInfoManager;

    private UserInfoManager() {
        if (mUserInfo == null) {
            mUserInfo = new UserInfo();
            mUserInfo.avatar = Preferences.getString("userLoginInfoAvatar");
            mUserInfo.name = Preferences.getString("userLoginInfoName");
            mUserInfo.userId = Preferences.getString("userLoginInfoId");
        }
    }

    /**
     * Uses double-checked locking, so the instance is built only once even when several threads
     * call this first.
     */
    public static UserInfoManager getInstance() {
        if (userInfoManager == null) {
            synchronized (UserInfoManager.class) {
                if (userInfoManager == null) {
                    userInfoManager = new UserInfoManager();
                }
            }
        }
        return userInfoManager;
    }

    /**
     * Both id and name must be non-empty. An id without a name still counts as not signed in.
     */
    public boolean isUserLogin() {
        if (mUserInfo == null) return false;
        if (TextUtil.isEmpty(mUserInfo.userId) || TextUtil.isEmpty(mUserInfo.name)) {
            return false;
        }
        return true;
    }

    /**
     * An empty or null auth type is stored as "", so getAuthType never returns null afterwards.
     */
    public void setAuthType(String authType) {
        if (TextUtil.isEmpty(authType)) {
            Preferences.setString("loginAuthorType", "");
        } else {
            Preferences.setString("loginAuthorType", authType);
        }
    }

    public String getAuthType() {
        String authType = Preferences.getString("loginAuthorType");
        return authType == null ? "" : authType;
    }

    /**
     * Like the other two getters, this returns "" instead of any value that TextUtil.isEmpty
     * treats as empty.
     */
    public String getLoginUserAvatar() {
        String userInfoAvatar = Preferences.getString("userLoginInfoAvatar");
        return TextUtil.isEmpty(userInfoAvatar) ? "" : userInfoAvatar;
    }

    public String getLoginUserName() {
        String userInfoName = Preferences.getString("userLoginInfoName");
        return TextUtil.isEmpty(userInfoName) ? "" : userInfoName;
    }

    public String getLoginUserId() {
        String userInfoId = Preferences.getString("userLoginInfoId");
        return TextUtil.isEmpty(userInfoId) ? "" : userInfoId;
    }

    /**
     * A null argument is ignored and leaves the current user in place. Otherwise the cache takes
     * this object and its three fields are written under the keys the constructor reads.
     */
    public void saveLoginUserInfo(UserInfo userInfo) {
        if (userInfo == null) return;
        mUserInfo = userInfo;
        Preferences.setString("userLoginInfoName", userInfo.name);
        Preferences.setString("userLoginInfoAvatar", userInfo.avatar);
        Preferences.setString("userLoginInfoId", userInfo.userId);
    }

    /**
     * Replaces the cache with a fresh UserInfo and blanks all three keys, so the getters return ""
     * and a new instance would not restore the old user.
     */
    public void signOut() {
        mUserInfo = new UserInfo();
        Preferences.setString("userLoginInfoName", "");
        Preferences.setString("userLoginInfoAvatar", "");
        Preferences.setString("userLoginInfoId", "");

        CandleManager.getInstance().justForSignout();

    }
}
