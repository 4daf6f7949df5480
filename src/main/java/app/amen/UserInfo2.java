package app.amen;

import app.login.LoginManager;

/**
 * The user id that tags this user's rows: the signed-in user's id, or the shared anonymous id
 * while signed out.
 */
public final class UserInfo2 {

    /** The id of rows written while signed out. */
    public static final String ANONYMOUS_ID = "anonymity_id_fff";

    private UserInfo2() {
    }

    public static String getCurrentUserId() {
        LoginManager loginManager = LoginManager.getInstance();
        return loginManager.isLoggedIn() ? loginManager.getUserId() : ANONYMOUS_ID;
    }

    public static String getUserId() {
        return getCurrentUserId();
    }

    /** The id the device used before signing in (the old user id), or "". */
    public static String getOldUserId() {
        return LoginManager.getInstance().getOldUserId();
    }
}
