/*
 * Base for the provider-specific sign-in handlers, which share one Firebase auth instance, a guard
 * that claims the login-in-progress status, and a common failure path into LoginManager.
 */
package com.selravel.login.handler;

import android.app.Activity;
import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;
import com.selravel.login.manager.LoginManager;
import com.socks.library.KLog;

public abstract class BaseAuthHandler {

    protected FirebaseAuth mAuth = FirebaseAuth.getInstance();

    public abstract void signIn(Activity activity);

    public abstract void handleAuthData(int requestCode, int resultCode, Intent data);

    public abstract void signOut();

    protected boolean shouldSignIn() {
        // Succeeds only from STATUS_NONE, so a second attempt during STATUS_LOGINING returns false
        // until a LoginManager success, failure or sign-out path resets the status.
        if (LoginManager.getStatus() != LoginManager.STATUS_NONE) {
            return false;
        }
        LoginManager.setStatus(LoginManager.STATUS_LOGINING);
        return true;
    }


    /**
     * 登录授权失败,在这里实现不同授权的登录失败回调
     */
    protected void onAuthFailed() {
        KLog.d(LoginManager.TAG, "login failed, can do nothing but logout");
        LoginManager.onLoginFailed();
    }


}
