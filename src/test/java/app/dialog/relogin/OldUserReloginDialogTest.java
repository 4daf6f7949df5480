/*
 * Each test signs in a user with non-default theme, font and reminder settings through
 * squeezeOutOn, builds a screen, posts the squeezed-out event and takes the relogin dialog that
 * appears. It then clicks one of the dialog's buttons, lets the main looper run and destroys the
 * screen. The checks cover the dialog being gone, the user being logged out and, for one button,
 * the started sign-in screen. The last checks show whether the three settings kept their custom
 * values or went back to their defaults. clearSettings wipes the session store after every test,
 * so the tests can run in either order.
 */
package app.dialog.relogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.selravel.activity.MainActivity;
import com.selravel.activity.SettingActivity;
import com.selravel.login.model.UserInfo;
import com.selravel.login.view.LoginActivity;
import com.selravel.yuku.alkitab.base.storage.Prefkey;
import com.selravel.yuku.alkitab.base.util.FontUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import account.UserManager;
import app.init.AppInitializer;
import app.notification.AmenDayReminder;
import app.remind.ThemeManager;
import app.resources.ResourceIds;
import app.resources.StringResources;
import eventbus.core.EventBusHelper;
import login2.UserLongSqueezedOutEvent;
import prefs.PrefsHelper;

/** C2: a user squeezed out for long is asked to sign in again: "Sign in again" logs out, opens the sign-in screen and keeps the settings; "Clear data" logs out and resets them. */
@RunWith(RobolectricTestRunner.class)
public class OldUserReloginDialogTest {

    /** The settings store outlives a test in this JVM: each test starts as a new install. */
    @After
    public void clearSettings() {
        // commit() writes synchronously, so the wipe is done before the next test reads the store;
        // apply() could leave it pending.
        PrefsHelper.getSession().edit().clear().commit();
    }

    @Test
    public void squeezedOutUserIsAskedToSignInAgain() {
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class);
        // The dialog comes from the settings screen here and from the home screen in the other
        // test, so both screens show it.
        Dialog relogin = squeezeOutOn(settings);
        relogin.findViewById(ResourceIds.reLoginTv).performClick();
        // The click's follow-up work may be posted to the main looper; idling runs it before
        // anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The checks then see what remains after the screen has gone through pause, stop and
        // destroy.
        settings.pause().stop().destroy();
        assertFalse(relogin.isShowing());
        assertFalse("logged out first", UserManager.getInstance().isLoggedIn());
        // getNextStartedActivity returns the next intent this activity started, or null if none,
        // and a null would fail the test on the following line.
        Intent login = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("re_login", login.getStringExtra("loginFromWhere"));
        // THEME_NIGHT is the value that "bible_theme_night" in the store maps to, so an equal
        // result means the stored theme survived the logout.
        assertEquals("settings kept", ThemeManager.THEME_NIGHT, ThemeManager.getInstance().getBibleTheme());
        assertEquals("SERIF", FontUtil.getCurrentFontKey());
        assertEquals("06:30", AmenDayReminder.getInstance().getTimeText());
    }

    @Test
    public void olderUserClearsDataOnTheHomeScreen() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class);
        Dialog relogin = squeezeOutOn(home);
        // The home screen's dialog shows the older-user tip, compared with the string resource
        // itself so the test does not depend on the text's wording.
        assertEquals("the older user's tip", RuntimeEnvironment.getApplication().getString(StringResources.older_user_tips),
                ((TextView) relogin.findViewById(ResourceIds.contentTv)).getText().toString());
        relogin.findViewById(ResourceIds.closeTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.pause().stop().destroy();
        assertFalse(relogin.isShowing());
        assertFalse("logged out", UserManager.getInstance().isLoggedIn());
        // After "Clear data" the three settings match the values of a fresh install: the white
        // theme, the "DEFAULT" font key and "08:00", instead of night, "SERIF" and "06:30".
        assertEquals("settings reset", ThemeManager.THEME_WHITE, ThemeManager.getInstance().getBibleTheme());
        assertEquals("DEFAULT", FontUtil.getCurrentFontKey());
        assertEquals("08:00", AmenDayReminder.getInstance().getTimeText());
    }

    /** A signed-in user with the night theme, the Droid Mono font and the morning reminder at 6:30 opens the screen and is squeezed out; returns the relogin dialog. */
    private static Dialog squeezeOutOn(ActivityController<?> screen) {
        // The app is set up on the test application before the user manager, the store and the
        // reminder are written.
        AppInitializer.initApp(RuntimeEnvironment.getApplication()); // as the splash does
        UserInfo user = new UserInfo();
        user.userId = "u2";
        user.name = "Bob";
        UserManager.getInstance().saveUserInfo(user);
        // These three values differ from the defaults checked in the clearing test, so kept
        // settings and reset settings can be told apart.
        PrefsHelper.putString("bible_old_theme", "bible_theme_night");
        PrefsHelper.putString(Prefkey.jenisHuruf, "SERIF");
        AmenDayReminder.getInstance().setTime(6, 30);

        // setup() takes the screen through create, start and resume, and only then is the event
        // posted, so the screen is up when the dialog is expected.
        screen.setup();
        EventBusHelper.post(new UserLongSqueezedOutEvent());
        // Robolectric keeps the most recently shown dialog. The assertion that follows confirms it
        // is the relogin dialog and that it is still showing.
        Dialog relogin = ShadowDialog.getLatestDialog();
        assertTrue(relogin instanceof OldUserReloginDialog && relogin.isShowing());
        return relogin;
    }
}
