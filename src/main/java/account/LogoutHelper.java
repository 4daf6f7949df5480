package account;

import androidx.fragment.app.FragmentActivity;

import login.LoginManager;

/** Logs the user out: signs out of the sign-in SDK, then clears the local account and data. */
public final class LogoutHelper {

    private LogoutHelper() {
    }

    public static void logoutAsync(FragmentActivity activity) {
        LoginManager.logoutAsync(activity);
    }
}
