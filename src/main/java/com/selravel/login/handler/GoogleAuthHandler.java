/*
 * Drives Google sign-in through a GoogleApiClient and turns the Google ID token into a Firebase
 * sign-in. init must build the client before signIn or signOut use it, and reset tears the client
 * down so a later init can build a new one. signIn claims the login status and launches the Google
 * sign-in screen for a result. handleAuthData picks out that result by request code and, on
 * success, exchanges the account's ID token for a Firebase credential. Failures at any step go to
 * onAuthFailed, while success is picked up by LoginManager's auth-state listener.
 */
package com.selravel.login.handler;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.GoogleAuthProvider;
import com.minovex.common.analyze.Analyze;
import com.selravel.login.manager.LoginManager;
import com.socks.library.KLog;
import com.tencent.bugly.crashreport.CrashReport;

import kjv.bible.kingjamesbible.R;

public class GoogleAuthHandler extends BaseAuthHandler {

    /**
     * Request code that ties the sign-in activity result back to handleAuthData, which ignores
     * results with any other code.
     */
    private static final int RC_GOOGLE_SIGN_IN = 2018;
    private String mGoogleUserId = null;
    private GoogleApiClient mGoogleApiClient;
    private static GoogleAuthHandler sInstance = null;

    private GoogleAuthHandler() {
    }

    public static GoogleAuthHandler getInstance() {
        if (sInstance == null) {
            sInstance = new GoogleAuthHandler();
        }
        return sInstance;
    }

    public void init(FragmentActivity activity) {
        // Repeated init calls do nothing until reset clears the client.
        if (mGoogleApiClient != null) {
            return;
        }
        // build client api
        final GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.default_web_client_id))
                .requestEmail()
                .requestProfile()
                .build();
        // requestIdToken in the options above is what makes acct.getIdToken() available for the
        // Firebase exchange. If building the client throws, the error is only reported and
        // mGoogleApiClient stays null.
        try {
            mGoogleApiClient = new GoogleApiClient.Builder(activity)
                    .enableAutoManage(activity, connectionResult -> {
                        // A connection failure of the auto-managed client counts as a failed
                        // login.
                        onAuthFailed();
                    })
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }


    public void reset(FragmentActivity activity) {
        if (mGoogleApiClient != null) {
            try {
                // stopAutoManage is skipped for a finishing activity, but the client is still
                // disconnected and dropped. If either call throws, the field keeps the old client
                // and init will not build a new one.
                if (activity != null && !activity.isFinishing()) {
                    mGoogleApiClient.stopAutoManage(activity);
                }
                mGoogleApiClient.disconnect();
                mGoogleApiClient = null;
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
            }
        }
    }
    @Override
    public void handleAuthData(int requestCode, int resultCode, Intent data) {
        //---Google login auth data
        if (requestCode == RC_GOOGLE_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                KLog.d(LoginManager.TAG, "Google login success");
                firebaseAuthWithGoogle(result.getSignInAccount());
            } else {
                KLog.e(LoginManager.TAG, "Google login failed, error!");
                onAuthFailed();
                Analyze.trackUINew("screen_signin_google", "result", "failed");
            }
        }
    }

    @Override
    public void signIn(Activity activity) {
        if (!shouldSignIn()) {
            return;
        }
        Intent googleSignInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        // The result returns to the activity's onActivityResult under RC_GOOGLE_SIGN_IN.
        activity.startActivityForResult(googleSignInIntent, RC_GOOGLE_SIGN_IN);
    }

    @Override
    public void signOut() {
        KLog.d(LoginManager.TAG, "Google logout");
        mAuth.signOut();
        Auth.GoogleSignInApi.signOut(mGoogleApiClient);
    }

    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        KLog.d(LoginManager.TAG, "begin login firebase");
        // Only the ID token is passed, and the access-token argument is null.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        KLog.d(LoginManager.TAG, "firebase login success, cool!");
                        mGoogleUserId = acct.getId();
                        Analyze.trackUINew("screen_signin_google", "result", "success");
                    } else {
                        KLog.d(LoginManager.TAG, "firebase login failed, maybe your phone System time is error");
                        onAuthFailed();
                        Analyze.trackUINew("screen_signin_google", "result", "failed");
                    }
                });
    }
}
