/*
 * Holds the current UserInfo in one lazily created instance, loading it from preferences on first
 * access and writing it back on save or clear. The getters read preferences directly, not the
 * in-memory object, and turn a null or empty stored value into an empty string. isLoggedIn instead
 * checks the in-memory copy.
 */
package app.login;

import com.minovex.library.base.StringUtil;
import com.selravel.login.model.UserInfo;

import prefs.PrefsHelper;

/**
 * Keeps the logged-in user and persists it in preferences
 */
public class LoginManager {
    private UserInfo userInfo;
    private static volatile LoginManager instance;


    private LoginManager() {
        // A new instance always has a null field here, so the object is always rebuilt from four
        // stored keys; the old user id is not loaded.
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.avatar = PrefsHelper.getString("userLoginInfoAvatar");
            userInfo.name = PrefsHelper.getString("userLoginInfoName");
            userInfo.userId = PrefsHelper.getString("userLoginInfoId");
            userInfo.email = PrefsHelper.getString("userEmail");
        }
    }


    public static LoginManager getInstance() {
        // The field is volatile, so a thread that sees it non-null also sees the fully built
        // manager.
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * Get current author type
     *
     * @return author type
     */
    public String getAuthorType() {
        String authorType = PrefsHelper.getString("loginAuthorType");
        // Only null is mapped here, but setAuthorType stores empty input as an empty string, so
        // this returns either a stored type or empty.
        return authorType == null ? "" : authorType;
    }

    /**
     * Get the old user id from local cache
     *
     * @return the old user id, or an empty string
     */
    public String getOldUserId() {
        String docId = PrefsHelper.getString("login_info_old_user_id");
        return StringUtil.isEmpty(docId) ? "" : docId;
    }


    public String getAvatar() {
        String authorType = PrefsHelper.getString("userLoginInfoAvatar");

        return StringUtil.isEmpty(authorType) ? "" : authorType;
    }

    public String getUserId() {
        String userId = PrefsHelper.getString("userLoginInfoId");

        return StringUtil.isEmpty(userId) ? "" : userId;
    }

    public String getUserName() {
        String username = PrefsHelper.getString("userLoginInfoName");
        return StringUtil.isEmpty(username) ? "" : username;
    }

    public String getUserEmail() {
        String email = PrefsHelper.getString("userEmail");
        return StringUtil.isEmpty(email) ? "" : email;
    }

    /**
     * Uses the in-memory copy, not preferences. Both user id and name must be non-empty, so a user
     * with an id but no name counts as logged out.
     */
    public boolean isLoggedIn() {
        if (userInfo == null) return false;
        return !StringUtil.isEmpty(userInfo.userId) && !StringUtil.isEmpty(userInfo.name);
    }

    /**
     * Save the user info to SP
     *
     * @param userInfo The target to save
     */
    public void saveUserInfo(UserInfo userInfo) {
        // A null argument is ignored, leaving memory and preferences unchanged.
        if (userInfo != null) {
            this.userInfo = userInfo;
            PrefsHelper.putString("userLoginInfoName", userInfo.name);
            PrefsHelper.putString("userLoginInfoAvatar", userInfo.avatar);
            PrefsHelper.putString("userLoginInfoId", userInfo.userId);
            // Stored so getOldUserId can read it back.
            PrefsHelper.putString("login_info_old_user_id", userInfo.oldUserId);
            PrefsHelper.putString("userEmail", userInfo.email);
        }

    }

    public void setAuthorType(String authorType) {
        // Null and empty both become an empty string.
        if (StringUtil.isEmpty(authorType)) {
            PrefsHelper.putString("loginAuthorType", "");
        } else {
            PrefsHelper.putString("loginAuthorType", authorType);
        }
    }

    /**
     * Leaves the old user id and author type keys untouched, so getOldUserId still returns the
     * last saved value.
     */
    public void clearUserInfo() {
        userInfo = new UserInfo();
        PrefsHelper.putString("userLoginInfoName", "");
        PrefsHelper.putString("userLoginInfoAvatar", "");
        PrefsHelper.putString("userLoginInfoId", "");
        PrefsHelper.putString("userEmail", "");
    }
}
