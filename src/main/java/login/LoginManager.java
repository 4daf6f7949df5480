/*
 * Coordinates sign-in and sign-out. A Firebase user's ID token is exchanged with the app's server,
 * and each outcome is broadcast as events on the shared bus. On server success, the returned user
 * info is saved, the sign-in provider is recorded, a success event is posted and a data sync
 * starts. On server failure, the user is treated as logged out unless a session already exists.
 * Full logout clears the stored user, sync flags, cookie and reminder state, cancels sync, and
 * posts a series of reset events.
 */
package login;

import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import account.UserManager;

import ads.AdFacade;

import app.achievement.FaithAchievementManager;
import app.amen.FaithAchievementStore;
import app.dalneza.DalneZa;
import app.model2.IntHolder;
import app.reading.bean.ReadBookEntry;
import app.remind.VelbeRiaManager;
import app.remind.RemindConfigManager;
import app.network2.CommonResponse;

import authconfig.AuthConfig;
import authconfig.AuthListener;

import authsdk.AuthClient;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.GoogleAuthProvider;
import com.drarania.auth.result.AuthError;
import com.minovex.common.analyze.AnalyzeHelper;
import com.minovex.library.base.StringUtil;
import com.selravel.base.App;
import com.selravel.bean.ReadBook;
import com.selravel.login.model.LoginResponse;
import com.selravel.login.model.UserInfo;
import com.selravel.network.bean.ResponseSubscriber;

import login2.AmenChangeEvent;
import login2.EventHelper;
import login2.LogoutClearEvent;
import login2.LogoutRefreshEvent;
import login2.LogoutResetEvent;
import login2.UserLoginFailedEvent;
import login2.UserLoginFinishEvent;
import login2.UserLoginOutSuccessEvent;
import login2.UserLoginSuccessEvent;
import login2.VodChangeEvent;

import logging2.Logger2;

import prefs.PrefsHelper;

import sync.AmenSyncTask;
import sync.DataSync;
import sync.KjvConfigSyncTask;

public class LoginManager {
	
	static void onSqueezedOut() { squeezedOutLogout(); }
	
	static void recordAuthType(FirebaseUser firebaseUser) { recordAuthTypeFor(firebaseUser); }
	
	/**
	 * Called only from resetAllState, which makes it part of full logout.
	 */
	private static void clearLocalState() {
		AmenSyncTask.clearSyncState();
		KjvConfigSyncTask.clearLoginSyncFlag();
	}
	
	public static void initAnalytics(Application context) {
		// Every event the auth client reports is forwarded to the analytics helper under the same
		// name and bundle; errors are not forwarded.
		AuthClient.init(new AuthConfig.Builder().setApplication(context).setAppId("").setAppKey("").setDebug(false).build(), new AuthListener() {
			@Override
			public void onEvent(String s, Bundle bundle) {
				bundle.toString();
				AnalyzeHelper.getInstance().logBundleEvent(s, bundle);
			}
			
			@Override
			public void onError(String s, AuthError authError) {
				authError.toString();
			}
		});
	}
	
	public static void loginWithFirebase(FirebaseUser user, String email) {
		if (user == null) {
			logoutUser();
			Logger2.log("LoginManager", "Firebase User is null, Maybe Logout or Login Failed");
			return;
		}
		
		// getIdToken(false) may hand back a cached token. The task is used only if it has already
		// completed successfully, so if the token still has to be fetched, no server login starts
		// here.
		Task<GetTokenResult> token = user.getIdToken(false);
		if (token.isComplete() && token.isSuccessful() && token.getResult() != null && !StringUtil.isEmpty(token.getResult().getToken())) {
			String idToken = token.getResult().getToken();
			if (!StringUtil.isEmpty(idToken)) {
				Logger2.log("LoginManager", "login firebase success, need to login our self server");
				// The token is stored before the server call, so it stays stored even if that call
				// fails.
				PrefsHelper.putString("keyFirebaseIdToken", idToken);
				
				DalneZa.INSTANCE.loginWithIdToken(idToken)
						.subscribe(new ResponseSubscriber<CommonResponse<LoginResponse>>() {
							@Override
							public void onSuccess(CommonResponse<LoginResponse> data) {
								Logger2.log("LoginManager", "our Server Login Success");
								
								// A non-empty email passed in replaces the server's email and is
								// also sent to AdFacade; a null or empty email leaves the server's
								// value.
								if (data != null && data.getData() != null) {
									UserInfo userInfo = data.getData().userInfo;
									if (userInfo != null) {
										if (!StringUtil.isEmpty(email)) {
											userInfo.email = email;
											AdFacade.sendEvent(App.appContext, userInfo.email);
										}
										UserManager.getInstance().saveUserInfo(userInfo);
									}
								}
								// These two calls run even when the response carries no user info,
								// so any successful response ends on the success path.
								recordAuthType(user);
								onSqueezedOut();
								
							}
							
							@Override
							public void onFailure(Throwable e) {
								Logger2.log("LoginManager", "our Server Login Success");
								// An existing logged-in session is kept on failure, and nothing is
								// recorded or posted in that case.
								if (UserManager.getInstance().isLoggedIn()) {
									return;
								}
								
								Logger2.log("LoginManager", "our Server Login Failed");
								recordAuthType(user);
								logoutUser();
							}
						});
			}
		}
	}
	
	
	public static void resetUserState() {
		EventHelper.getBus().post(new UserLoginFinishEvent());
	}
	
	/**
	 * The finish event is posted before the failed event, so listeners see the login end before
	 * they see the failure.
	 */
	public static void logoutUser() {
		resetUserState();
		EventHelper.getBus().post(new UserLoginFailedEvent());
	}
	
	/**
	 * Reached after a successful server login: it clears the squeezed_out flag, posts the success
	 * event and starts a sync with argument 1.
	 */
	private static void squeezedOutLogout() {
		resetUserState();
		PrefsHelper.putBoolean("user_login_squeezed_out", false);
		EventHelper.getBus().post(new UserLoginSuccessEvent());
		DataSync.INSTANCE.startSync(1);
	}
	
	/**
	 * Also clears the sync flags, then posts the logged-out event and an empty IntHolder.
	 */
	private static void resetAllState() {
		resetUserState();
		clearLocalState();
		EventHelper.getBus().post(new UserLoginOutSuccessEvent());
		EventHelper.getBus().post(new IntHolder());
	}
	
	/**
	 * The passed user is only null-checked and logged, and the provider list comes from
	 * FirebaseAuth's current user. The method stops at the first Facebook or Google entry; if
	 * neither is found, the stored auth type stays unchanged.
	 */
	private static void recordAuthTypeFor(FirebaseUser firebaseUser) {
		Logger2.log("LoginManager", "Login set Auth Type");
		
		if (firebaseUser != null) {
			String providerId = firebaseUser.getProviderId();
			Logger2.log("LoginManager", "providers = " + providerId);
			
			FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
			if (user != null) {
				for (com.google.firebase.auth.UserInfo profile : user.getProviderData()) {
					// Id of the provider (ex: facebook.com)
					if (FacebookAuthProvider.PROVIDER_ID.equals(profile.getProviderId())) {
						System.out.println("User is signed in with Facebook");
						UserManager.getInstance().setAuthorType(FacebookAuthProvider.PROVIDER_ID);
						return;
					}
					
					// Id of the provider (ex: google.com)
					if (GoogleAuthProvider.PROVIDER_ID.equals(profile.getProviderId())) {
						UserManager.getInstance().setAuthorType(GoogleAuthProvider.PROVIDER_ID);
						return;
					}
				}
			}
		}
	}
	
	public static void logoutAsync(final FragmentActivity fragmentActivity) {
		// fullLogout runs only when the auth client reports a successful sign-out; on error, the
		// exception is turned into a string and nothing more happens.
		AuthClient.signOut(() -> fullLogout(), e -> e.toString());
	}
	
	public static void fullLogout() {
		
		// The stored user is cleared before any logout event is posted.
		UserManager.getInstance().clearUserInfo();
		resetAllState();
		
		//clean some data
		PrefsHelper.putString("serverCookie", "");
		
		VelbeRiaManager.getInstance().reset();
		DataSync.INSTANCE.cancelSync();
		
		EventHelper.getBus().post(new LogoutClearEvent());
		EventHelper.getBus().post(new LogoutRefreshEvent());
		EventHelper.getBus().post(new LogoutResetEvent());
		// The flag defaults to true, so the config is reset unless the flag is stored as false.
		// When it is false, this logout only sets it to true, so resets happen from the next
		// logout on.
		if (PrefsHelper.getBoolean("is_clear_config_data_first_open_login_v2", true)) {
			RemindConfigManager.INSTANCE.resetConfig();
		} else {
			PrefsHelper.putBoolean("is_clear_config_data_first_open_login_v2", true);
		}
		
		FaithAchievementStore.syncAchievements();
		FaithAchievementManager.setAsked(false);
		EventHelper.post(new VodChangeEvent());
		EventHelper.post(new AmenChangeEvent());
		
		ReadBook book = new ReadBook(0, 1, 1);
		EventHelper.getBus().post(new ReadBookEntry(book, false));
	}
}
