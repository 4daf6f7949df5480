/*
 * Robolectric tests of the settings screen and the in-app web page, each starting from
 * AppInitializer.initApp as the app's start would. Row clicks are checked by the intent they
 * start, read from the settings activity's shadow; the privacy page and the web page are then
 * built from those intents so their WebView can be inspected. Network state is swapped on the
 * ConnectivityManager shadow to reach both help branches. The signed-in test saves a user into the
 * singleton UserManager, which no other test clears.
 */
package com.selravel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.selravel.login.model.UserInfo;
import com.selravel.login.view.LoginActivity;
import com.selravel.privacy.activity.PrivacyActivity;
import com.selravel.yuku.alkitab.base.ac.AboutActivity;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import account.UserManager;
import app.init.AppInitializer;
import app.resources.ResourceIds;
import app.resources.StringResources;

/** C7 and C8: the settings rows: about, legal pages, share the app, help; the in-app web page; the account rows show only when signed in */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the signed-in case last: the user store is one per JVM
public class SettingActivityTest {

    /**
     * Runs before every test because each one builds activities that expect an initialised app.
     */
    @Before
    public void setUp() {
        AppInitializer.initApp(RuntimeEnvironment.getApplication()); // as the splash does
    }

    /**
     * Clicks a row and returns the class of the activity it started; a row that starts nothing
     * leaves the queue empty, and the call then throws a NullPointerException.
     */
    private static String next(SettingActivity settings, int row) {
        settings.findViewById(row).performClick();
        return shadowOf(settings).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aboutLegalAndShareRowsOpenTheirPages() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Signed out, both account rows are hidden.
        assertEquals(View.GONE, settings.findViewById(ResourceIds.signOutTv).getVisibility());
        assertEquals(View.GONE, settings.findViewById(ResourceIds.deleteAccount).getVisibility());

        assertEquals(AboutActivity.class.getName(), next(settings, ResourceIds.llAbout));

        settings.findViewById(ResourceIds.llPolicy).performClick();
        Intent policy = shadowOf(settings).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), policy.getComponent().getClassName());
        PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, policy).setup().get();
        WebView web = page.findViewById(ResourceIds.web_view);
        // startsWith allows anything the page appends after the policy address.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://company.example/pp.html"));

        settings.findViewById(ResourceIds.llShare).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        // The share goes through a chooser, so the send intent is the chooser's EXTRA_INTENT
        // extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The referrer value is URL-encoded inside the shared text, so = appears as %3D.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("referrer=utm_source%3Dshare"));
    }

    @Test
    public void helpRowTellsOfNoConnectionOfflineAndOpensTheSupportScreenOnline() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ConnectivityManager network = settings.getSystemService(ConnectivityManager.class);
        // Kept so the online state can be put back for the second tap.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        settings.findViewById(ResourceIds.ai_help).performClick();
        assertEquals(settings.getString(StringResources.help_no_internet), ShadowToast.getTextOfLatestToast());

        shadowOf(network).setActiveNetworkInfo(online);
        settings.findViewById(ResourceIds.ai_help).performClick();
        Dialog support = ShadowDialog.getLatestDialog();
        assertTrue("the support screen shows", support.isShowing());
        ((AlertDialog) support).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the positive-button click lets any posted dismissal run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("and closes", support.isShowing());
    }

    @Test
    public void inAppWebPageKeepsTheLoadedPageWhenAMailLinkIsTapped() {
        Activity host = Robolectric.setupActivity(Activity.class);
        BaseWebViewActivity.start(host, "Survey", "https://company.example/survey.html");
        BaseWebViewActivity page = Robolectric.buildActivity(BaseWebViewActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The mailto link is fed to the client directly; refresh still reloading the survey
        // address shows that the link did not replace the page the activity keeps.
        shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "mailto:help@company.example");
        page.onOptionsItemSelected(new RoboMenuItem(ResourceIds.refresh));
        assertEquals("refresh reloads the page", "https://company.example/survey.html", shadowOf(page.webView).getLastLoadedUrl());
        page.onOptionsItemSelected(new RoboMenuItem(ResourceIds.openInBrowser));
        assertEquals("https://company.example/survey.html", shadowOf(page).getNextStartedActivity().getDataString());
    }

    @Test
    public void signedInUserSeesAccountRowsAndSignOutOpensLogin() {
        // Stored in the singleton UserManager, which outlives this test, hence the name ordering
        // on the class.
        UserInfo user = new UserInfo();
        user.userId = "u1";
        user.name = "Ann";
        UserManager.getInstance().saveUserInfo(user);

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(ResourceIds.deleteAccount).getVisibility());
        settings.findViewById(ResourceIds.signOutTv).performClick();
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The extra names where the login came from, and the settings screen finishes itself after
        // starting login.
        assertEquals("a2_setting_sign_out", login.getStringExtra("loginFromWhere"));
        assertTrue(settings.isFinishing());
    }
}
