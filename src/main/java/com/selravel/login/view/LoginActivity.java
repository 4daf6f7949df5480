/*
 * Sign-in screen for Google and Facebook, or, for a user who is already logged in and did not come
 * to re-login, a sign-out screen that first starts a data sync. The login path runs startLogin,
 * AuthHelper.signIn and then onLoginSuccess or onLoginFailure. It then waits for login events
 * posted on EventBus, which onEvent turns into finishing, failure handling or hiding the dialog.
 * The sign-out path runs onReLoginClick, which starts a sync and a 5 second timeout; a matching
 * IndexEvent or the timeout reaches onLogoutSyncFinished. The activity stays on the bus from
 * onCreate until onDestroy.
 */
package com.selravel.login.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.drarania.auth.result.AuthError;
import com.drarania.auth.result.LoginResult;
import com.drarania.auth.result.UserProfile;
import com.minovex.common.analyze.AnalyzeHelper;
import com.minovex.library.base.MainThread;
import com.minovex.library.base.ToastUtil;
import com.minovex.library.base.UiUtil;
import com.safedk.android.utils.Logger;
import com.selravel.base.BaseActivity;

import app.binding.LoginActivityBinding;

import app.resources.StringResources;

import auth.AuthHelper;

import login.LoginManager;

import account.UserManager;

import login2.IndexEvent;
import eventbus.core.EventBusHelper;
import login2.UserLoginFailedEvent;
import login2.UserLoginFinishEvent;
import login2.UserLoginSuccessEvent;

import logging2.Logger2;

import com.selravel.lock.widget.LoadingDialog;

import platform.LoginType;

import shape.ViewStyler;

import sync.DataSync;

import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseActivity {

    private LoginActivityBinding binding;
    private LoadingDialog loadingDialog;

    /**
     * Set only by the sign-out click, so an IndexEvent with index 1 can end the sign-out wait.
     */
    private boolean awaitingSync = false;
    /**
     * Fallback that onReLoginClick posts for 5000 ms, so sign-out still completes if no sync event
     * arrives; onDestroy removes it.
     */
    private final Runnable syncTimeout = this::onLogoutSyncFinished;

    private void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes provider results to AuthHelper, which startLogin used to begin the sign-in.
        AuthHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoginActivityBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        UiUtil.setFullScreen(this);
        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBusHelper.getBus().isRegistered(this)) {
            EventBusHelper.getBus().register(this);
        }
        initViews();
        Intent intent = getIntent();
        // A loginFromWhere extra of "re_login" forces the sign-in buttons even for a logged-in
        // user; for example, start(ctx, "re_login") takes the else branch.
        boolean isReLogin = intent != null && "re_login".equals(intent.getStringExtra("loginFromWhere"));
        // Logged in and not re-logging in: hide both provider buttons and show only sign-out,
        // whose click syncs before logging out.
        if (UserManager.getInstance().isLoggedIn() && !isReLogin) {
            binding.signOut.setVisibility(View.VISIBLE);
            binding.btnGoogle.setVisibility(View.GONE);
            binding.facebookContainer.setVisibility(View.GONE);
            binding.signOut.setOnClickListener(this::onReLoginClick);
        } else {
            init();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBusHelper.getBus().isRegistered(this)) {
            EventBusHelper.getBus().unregister(this);
        }
        // Stops a pending timeout from logging out and finishing after destruction.
        MainThread.removeCallbacks(syncTimeout);
    }

    private void initViews() {
        binding.backButton.setOnClickListener(this::onBackClick);
        loadingDialog = new LoadingDialog(this);
        ViewStyler.apply(binding.signOut);
    }

    /**
     * Handles login and sync events.
     */
    @Subscribe
    public void onEvent(Object object) {
        // One subscriber receives every posted type and dispatches by instanceof: a failure cleans
        // up and logs out, success closes the screen, and finish only hides the dialog.
        if (object != null) {
            if (object instanceof UserLoginFailedEvent) {
                onLoginFailed();
            } else if (object instanceof UserLoginSuccessEvent) {
                finish();
            } else if (object instanceof UserLoginFinishEvent) {
                dismissDialog();
            } else if (object instanceof IndexEvent && ((awaitingSync && ((IndexEvent) object).index == 1) || ((IndexEvent) object).index == 2)) {
                onLogoutSyncFinished();
            }
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onGoogleClick(View view) {
        startLogin(LoginType.GOOGLE);
    }

    private void init() {
        binding.btnGoogle.setOnClickListener(this::onGoogleClick);
        binding.facebookContainer.setOnClickListener(this::onFacebookClick);
    }

    private void onFacebookClick(View view) {
        startLogin(LoginType.FACEBOOK);
    }

    private void onLoginSuccess(LoginType loginType, LoginResult result) {
        UserProfile profile = result.getUserProfile();
        String userEmail = null;
        if (profile != null) {
            userEmail = profile.getEmail();
        }
        // The uid is read from FirebaseAuth at this moment, and the result label is "success"
        // followed by the email.
        reportLogin(FirebaseAuth.getInstance().getUid(), loginType, "success" + userEmail);
        // The screen closes only when a UserLoginSuccessEvent reaches onEvent, not here.
        LoginManager.loginWithFirebase(FirebaseAuth.getInstance().getCurrentUser(), userEmail);
    }

    private void onLoginFailure(LoginType loginType, AuthError e) {
        Logger2.logError("LoginActivity", "onFailure: " + e.toString());
        // Failures are reported with the literal uid "void".
        reportLogin("void", loginType, "fail");
        onLoginFailed();
    }

    private void onReLoginClick(View view) {
        // Sign-out: show the exit-and-sync message, mark the wait, start sync with argument 2 and
        // arm the 5 s fallback; whichever of the event or the timeout comes first ends it.
        showLoading(true);
        awaitingSync = true;
        DataSync.instance.startSync(2);
        MainThread.postDelayed(syncTimeout, 5000L);
    }

    private void startLogin(LoginType loginType) {
        // Both callbacks carry the chosen loginType so that analytics can label the provider.
        AuthHelper.signIn(loginType, this,
                result -> onLoginSuccess(loginType, result), throwable -> onLoginFailure(loginType, throwable));
    }

    private void onLoginFailed() {
        dismissDialog();
        LoginManager.logoutAsync(this);
        ToastUtil.showLongToast(StringResources.login_failed);
    }

    /**
     * Shared end of the sign-out path, reached from onEvent or from the syncTimeout runnable: hide
     * the dialog, log out, close the screen.
     */
    private void onLogoutSyncFinished() {
        Logger2.logInfo("LoginActivity", "onEvent: login out sync finish");
        dismissDialog();
        LoginManager.logoutAsync(this);
        finish();
    }

    /**
     * Static entry point; fromWhere becomes the loginFromWhere extra that onCreate checks for
     * re_login.
     */
    public static void start(Context context, String fromWhere) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("loginFromWhere", fromWhere);
        safedkStartActivity(context, intent);
    }

    private void showLoading(boolean isExit) {
        // No dialog is shown once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        // A dialog that is already showing keeps its message; isExit picks the sign-out text over
        // the loading text, and the dialog stays cancelable during the sync.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            if (isExit) {
                loadingDialog.setMessage(StringResources.exit_and_sync);
            } else {
                loadingDialog.setMessage(StringResources.loading_dot);
            }
            loadingDialog.setCancelable(true);
            loadingDialog.show();
        }
    }

    private void reportLogin(String uid, LoginType type, String result) {
        // Any type other than FACEBOOK is reported as google.
        if (type == LoginType.FACEBOOK) {
            AnalyzeHelper.getInstance().logLoginEvent(uid, "facebook", result);
        } else {
            AnalyzeHelper.getInstance().logLoginEvent(uid, "google", result);
        }
    }

    // Logs the call through SafeDK before starting the activity
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is logged but never started.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
