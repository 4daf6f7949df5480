// A stand-in for the sign-in SDK's client (authsdk.AuthClient), not the real library. There is no
// Google or Facebook sign-in here: a sign-in hands on to the FirebaseAuth stand-in, which fails
// unless a test has set the account that the next sign-in hands back.
package authsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drarania.auth.result.AuthError;
import com.drarania.auth.result.LoginResult;
import com.drarania.auth.result.UserProfile;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

import auth.callback.AuthErrorListener;
import auth.callback.LoginResultListener;
import auth.callback.SuccessListener;
import authconfig.AuthConfig;
import authconfig.AuthListener;
import platform.LoginType;

public final class AuthClient {
    public static final int ERROR_SIGN_IN = 1;

    private static AuthConfig config;
    private static AuthListener listener;

    private AuthClient() {
    }

    public static void init(AuthConfig authConfig, AuthListener authListener) {
        config = authConfig;
        listener = authListener;
    }

    public static boolean isInitialized() {
        return config != null;
    }

    public static void signIn(LoginType type, Activity activity, LoginResultListener onResult,
                              AuthErrorListener onError) {
        AuthCredential credential = type == LoginType.FACEBOOK
                ? FacebookAuthProvider.getCredential(null)
                : GoogleAuthProvider.getCredential(null, null);
        FirebaseAuth.getInstance().signInWithCredential(credential).addOnCompleteListener(task -> {
            if (task.isSuccessful() && task.getResult() != null) {
                FirebaseUser user = task.getResult().getUser();
                report("auth_sign_in_success", type);
                onResult.onLoginResult(new LoginResult(new UserProfile(user.getUid(), null)));
            } else {
                AuthError error = new AuthError(ERROR_SIGN_IN, task.getException() == null
                        ? "sign-in failed" : task.getException().getMessage());
                if (listener != null) listener.onError("signIn", error);
                onError.onError(error);
            }
        });
    }

    /** Sign-in results come back through the callbacks of signIn; nothing waits on an activity. */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static void signOut(SuccessListener onSuccess, AuthErrorListener onError) {
        FirebaseAuth.getInstance().signOut();
        onSuccess.onSuccess();
    }

    private static void report(String event, LoginType type) {
        if (listener == null) return;
        Bundle params = new Bundle();
        params.putString("type", type.name());
        listener.onEvent(event, params);
    }
}
