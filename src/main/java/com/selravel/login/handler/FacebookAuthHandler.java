/*
 * Connects a Facebook LoginButton to Firebase sign-in. init registers a callback on the button,
 * and the activity must then pass its results through handleAuthData to the callback manager. A
 * successful Facebook login claims the login status through shouldSignIn and trades the Facebook
 * access token for a Firebase credential. The last success step comes from the auth-state listener
 * that LoginManager.init registers. Cancellation, errors and Firebase failures all go through
 * onAuthFailed, which also logs out of Facebook.
 */
package com.selravel.login.handler;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthProvider;
import com.minovex.common.analyze.Analyze;
import com.socks.library.KLog;

import java.util.Arrays;

import yuku.alkitab.debug.R;

public class FacebookAuthHandler extends BaseAuthHandler{

    private CallbackManager mCallbackManager;
    private AccessToken mFacebookToken;
    private static FacebookAuthHandler sInstance = null;
    /**
     * Creates the shared handler on the first call and returns that same object on later calls.
     */
    public static FacebookAuthHandler getInstance() {
        if (sInstance == null) {
            sInstance = new FacebookAuthHandler();
        }
        return sInstance;
    }

    private FacebookAuthHandler() {
    }

    /**
     * Requires the activity's current layout to contain facebook_signin_button, and throws
     * otherwise. Each call builds a new CallbackManager and registers the callback again, so
     * handleAuthData forwards to the manager made by the latest call.
     */
    public void init(Activity activity) {
        LoginButton facebookSignInButton = activity.findViewById(R.id.facebook_signin_button);
        if (null == facebookSignInButton) {
            throw new IllegalArgumentException("The layout must have a facebook login button!!!");
        }

        // 创建管理器
        mCallbackManager = CallbackManager.Factory.create();
        // 设置读取权限
        facebookSignInButton.setReadPermissions(Arrays.asList("public_profile", "email"));
        // 结果回调
        facebookSignInButton.registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            // 登录成功
            @Override
            public void onSuccess(LoginResult loginResult) {
                KLog.e("LoginManager", "Facebook login success ,start firebase login" + loginResult);
                // The token is kept even when the gate below refuses, so onAuthFailed can still
                // log out of Facebook afterwards.
                mFacebookToken = loginResult.getAccessToken();
                if (!shouldSignIn()) {
                    return;
                }
                handleFacebookAccessToken();
            }

            // 取消登录
            @Override
            public void onCancel() {
                KLog.e("LoginManager", "Facebook login cancel");
                // Runs without shouldSignIn having been called, so the status is usually already
                // STATUS_NONE and only the failure event is posted.
                onAuthFailed();
                Analyze.trackUINew("screen_signin_facebook", "result", "failed");
            }

            // 登录失败
            @Override
            public void onError(FacebookException error) {
                KLog.e("LoginManager", "Facebook login error " + error.getMessage());
                onAuthFailed();
                Analyze.trackUINew("screen_signin_facebook", "result", "failed");
            }
        });
    }

    @Override
    public void signIn(Activity activity) {

    }

    @Override
    public void handleAuthData(int requestCode, int resultCode, Intent data) {
        // Needs init to have run first, because mCallbackManager is only created there.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void signOut() {
        mAuth.signOut();
        com.facebook.login.LoginManager.getInstance().logOut();
    }

    // 用 Firebase 登录不能直接用Facebook Token去登录, 需要再转换一次
    private void handleFacebookAccessToken() {
        // Firebase takes a credential built from the Facebook token string.
        AuthCredential credential = FacebookAuthProvider.getCredential(mFacebookToken.getToken());
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        // 登录成功
                        Analyze.trackUINew("screen_signin_facebook", "result", "success");
                        KLog.d("LoginManager", "firebase login success, login by Facebook");
                    } else {
                        // 登录失败
                        Analyze.trackUINew("screen_signin_facebook", "result", "failed");
                        KLog.d("LoginManager", "firebase login failed, login by Facebook");
                        onAuthFailed();
                    }
                });
    }
    @Override
    protected void onAuthFailed() {
        super.onAuthFailed();
        KLog.e("LoginManager", "Facebook onAuthFailed");
        // Logs out of Facebook only after a token has been received, so the next attempt starts a
        // new Facebook session.
        if (null != mFacebookToken) {
            com.facebook.login.LoginManager.getInstance().logOut();
        }
    }
}
