package auth;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import auth.callback.AuthErrorListener;
import auth.callback.LoginResultListener;
import authsdk.AuthClient;
import login.LoginManager;
import platform.LoginType;

/**
 * The app's entry to the sign-in SDK: starts a provider sign-in, hands activity results back to
 * it, and logs out.
 */
public final class AuthHelper {

    private AuthHelper() {
    }

    public static void signIn(LoginType type, Activity activity, LoginResultListener onResult,
                              AuthErrorListener onError) {
        AuthClient.signIn(type, activity, onResult, onError);
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
        AuthClient.handleActivityResult(requestCode, resultCode, data);
    }

    /** Signs out of the SDK; the local logout follows once it reports success. */
    public static void logoutAsync(FragmentActivity activity) {
        LoginManager.logoutAsync(activity);
    }
}
