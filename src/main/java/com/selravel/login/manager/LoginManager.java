/*
 * Static coordinator for social login. It holds the active auth handler, a login status that
 * blocks overlapping attempts, and the current Firebase user. A login request picks the Google or
 * Facebook handler, and that handler ends in a Firebase sign-in. The auth-state listener that init
 * sets up once then logs in to the app's own server with the Firebase ID token, stores the
 * returned user info and auth type, and posts a success or failure event. Sign-out calls the
 * handler for the stored auth type and clears the local user state.
 */
package com.selravel.login.manager;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.minovex.library.base.Preferences;
import com.minovex.library.base.TextUtil;
import app.network2.CommonResponse;
import com.minovex.library.common.network.rx.RxHelper;
import com.selravel.bean.repository.SynBiz;
import com.selravel.candle.model.CandleManager;
import com.selravel.eventbus.EventProvider;
import com.selravel.eventbus.UserLoginEvent;
import com.selravel.login.handler.BaseAuthHandler;
import com.selravel.login.handler.FacebookAuthHandler;
import com.selravel.login.handler.GoogleAuthHandler;
import com.selravel.login.model.LoginResponse;
import com.selravel.login.model.UserInfo;
import com.selravel.manager.ReadManager;
import com.selravel.network.Api;
import com.selravel.network.bean.BaseSubscriber;
import com.selravel.network.bean.KJVSubscriber;
import com.selravel.user.UserInfoManager;
import com.socks.library.KLog;

import java.util.List;

public class LoginManager {

    private static boolean isHasInit = false;
    private static FirebaseUser firebaseUser;
    private static BaseAuthHandler authHandler;

    public static final String TAG = "LoginManager";
    public static int times;
    public static final int STATUS_NONE = 0;
    public static final int STATUS_LOGINING = 1;// 登录中
    private static int loginStatus = STATUS_NONE;

    /**
     * 提前初始化 FirebaseAuth 并监听登录状态变化
     */
    public static void init() {
        //login init success return
        if (isHasInit) {
            KLog.d(TAG, "Login Manager Already init ,return!");
            return;
        }
        // The flag is set before FirebaseAuth is obtained, so later calls return early even if
        // this call failed to get it and registered no listener.
        isHasInit = true;

        FirebaseAuth mAuth = null;
        try {
            mAuth = FirebaseAuth.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mAuth == null) {
            return;
        }

        // Fires when registered and whenever the signed-in Firebase user changes.
        mAuth.addAuthStateListener(firebaseAuth -> {
            firebaseUser = firebaseAuth.getCurrentUser();
            if (firebaseUser != null) {
                //--Login success
                KLog.d(TAG, "firebase user is NOT null, you just Login success");
                //1.当前FB登录成功，并且之前的登录信息并没有被删除（之前已经登录，重新打开app直接走到这里），
                if (UserInfoManager.getInstance().isUserLogin()) {
                    KLog.d(TAG, "firebase login success, but has login before, do nothing");
                    return;
                }

                //2.当前FB登录成功，但是Pref里面并没有用户信息，此时是从Facebook或是Google授权登录成功
                // --> 通过 Fire的getToken 提交给自己的服务器登录一次
                // 获取我们经过firebase服务器检验过的TokenResult,
                Task<GetTokenResult> getTokenTask = firebaseUser.getIdToken(false);
                // getIdToken(false) can hand back a cached token as an already finished task. Only
                // such a finished, successful task is used, so if the token still has to be
                // fetched, no server login happens on this callback.
                if (getTokenTask.isComplete() && getTokenTask.isSuccessful() && getTokenTask.getResult() != null) {
                    String firebaseToken = getTokenTask.getResult().getToken();
                    if (!TextUtil.isEmpty(firebaseToken)) {
                        KLog.d(TAG, "login firebase success, need to login our self server");
                        Preferences.setString("keyFirebaseIdToken", firebaseToken);
                        Api.getInstance().user()
                                .login(firebaseToken)
                                .compose(RxHelper.applyIoSchedulers())
                                .subscribe(new KJVSubscriber<CommonResponse<LoginResponse>>() {
                                    @Override
                                    public void onSuccess(CommonResponse<LoginResponse> response) {
                                        KLog.d(TAG, "our Server Login Success");
                                        if (response != null && response.getData() != null) {
                                            UserInfo userInfo = response.getData().userInfo;
                                            if (userInfo != null) {
                                                UserInfoManager.getInstance().saveLoginUserInfo(userInfo);
                                            }
                                        }
                                        // The auth type is stored before the status is reset, and
                                        // signOut later reads it to choose the provider handler.
                                        setAuthType(firebaseUser);
                                        onLoginSuccess();
                                    }

                                    @Override
                                    public void onFailure(Throwable e) {
                                        KLog.d(TAG, "our Server Login Success");
                                        KLog.d(TAG, "our Server Login Failed");
                                        // The auth type is stored even when the server login
                                        // fails, and this path leaves the Firebase session signed
                                        // in.
                                        setAuthType(firebaseUser);
                                        onLoginFailed();
                                    }
                                });
                    }
                }
            } else {
                //--Login failed or not login
                KLog.d(TAG, "Firebase User is null, Maybe Logout or Login Failed");
            }
        });
    }

    /**
     * Google登录前，初始化登录信息
     * 否则无法得到登录信息，在onActivityResult中无法得到account
     */
    public static void prepareForAuthStart(FragmentActivity activity) {
        KLog.d(TAG, "Google Login or Logout init");
        GoogleAuthHandler.getInstance().init(activity);
    }

    /**
     * Google登录结束后，清理GoogleClient
     */
    public static void prepareForAuthEnd(FragmentActivity activity) {
        KLog.d(TAG, "Google Login or Logout reset");
        GoogleAuthHandler.getInstance().reset(activity);
    }


    /**
     * 界面点击 Google/Facebook login button 之后的操作
     * 启动登录流程
     */
    public static void login(final FragmentActivity activity, String authType) {

        // Only the provider ids google.com and facebook.com start anything. Any other string is
        // ignored, and a null one throws from the string switch.
        switch (authType) {
            case "google.com":
                googleLogin(activity);
                break;
            case "facebook.com":
                facebookLogin(activity);
                break;
        }
    }

    private static void googleLogin(FragmentActivity activity) {
        KLog.d(TAG, "Google Login");
        // Kept so that handleAuthData can send the activity result to this handler.
        authHandler = GoogleAuthHandler.getInstance();
        authHandler.signIn(activity);
    }

    private static void facebookLogin(FragmentActivity activity) {
        KLog.d(TAG, "Facebook Login");
        // Facebook login is not started here. init only wires the layout's LoginButton, and the
        // flow begins when the user presses that button.
        authHandler = FacebookAuthHandler.getInstance();
        ((FacebookAuthHandler) authHandler).init(activity);
    }

    public static void signOut(Activity activity) {
        // The sync is started before the local user is cleared below.
        SynBiz.sync().subscribe(new BaseSubscriber());
        KLog.d(TAG, "Login out");
        BaseAuthHandler logoutAuthhandler = null;
        String authType = UserInfoManager.getInstance().getAuthType();
        // An empty stored auth type, which setAuthType writes when the provider list is null,
        // matches no case. In that case only the local state is cleared and no provider sign-out
        // runs.
        switch (authType) {
            case "google.com":
                logoutAuthhandler = GoogleAuthHandler.getInstance();
                break;
            case "facebook.com":
                logoutAuthhandler = FacebookAuthHandler.getInstance();
                // init throws unless this activity's layout has the Facebook login button, so
                // signing out a Facebook user needs such an activity.
                FacebookAuthHandler.getInstance().init(activity);
                break;
        }
        if (logoutAuthhandler != null) {
            logoutAuthhandler.signOut();
        }
        UserInfoManager.getInstance().signOut();
        onSignOutSuccess();
        Preferences.setString("serverCookie", "");
        //退出登录需要重新加载数据，用户数据
        ReadManager.getInstance().reLoadData();
    }

    /**
     * Stores the user's first provider id, so ["google.com"] stores google.com. A null list stores
     * an empty string, and an empty list leaves the stored value unchanged.
     */
    private static void setAuthType(FirebaseUser firebaseUser) {
        KLog.d(TAG, "Login set Auth Type");
        if (firebaseUser == null) {
            return;
        }
        List<String> authTypeList = firebaseUser.getProviders();
        KLog.d(TAG, "providers = " + authTypeList);
        if (authTypeList == null) {
            UserInfoManager.getInstance().setAuthType("");
            return;
        }
        if (authTypeList.size() == 0) return;
        UserInfoManager.getInstance().setAuthType(authTypeList.get(0));
    }

    public static void handleAuthData(int requestCode, int resultCode, Intent data) {
        // Null until login has run once, and signOut does not set it, so results that arrive
        // before any login are dropped.
        if (authHandler != null) {
            authHandler.handleAuthData(requestCode, resultCode, data);
        }
    }

    public static int getStatus() {
        return loginStatus;
    }

    public static void setStatus(int status) {
        // Posts the state-change event only on a real change, so setting STATUS_NONE while already
        // at STATUS_NONE posts nothing.
        if (status == loginStatus) return;

        loginStatus = status;
        EventProvider.getInstance().post(new UserLoginEvent.UserLoginStateChangeEvent());
    }

    /**
     * 登录成功
     */
    private static void onLoginSuccess() {
        setStatus(STATUS_NONE);
        CandleManager.getInstance().justForAsync();
        EventProvider.getInstance().post(new UserLoginEvent.UserLoginSuccessEvent());
    }

    /**
     * 登录失败
     */
    public static void onLoginFailed() {
        // Public because the handlers call it from onAuthFailed. It releases the login status that
        // shouldSignIn took.
        setStatus(STATUS_NONE);
        EventProvider.getInstance().post(new UserLoginEvent.UserLoginFailedEvent());
    }

    /**
     * 登出成功
     */
    private static void onSignOutSuccess() {
        setStatus(STATUS_NONE);
        EventProvider.getInstance().post(new UserLoginEvent.UserLoginOutSuccessEvent());
    }
}
