package app.dialog.relogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.selravel.activity.SettingActivity;
import com.selravel.login.model.UserInfo;
import com.selravel.login.view.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import account.UserManager;
import app.init.AppInitializer;
import app.resources.ResourceIds;
import eventbus.core.EventBusHelper;
import login2.UserLongSqueezedOutEvent;

/** C2: a user squeezed out for long is asked on the settings page to sign in again: logged out, then the sign-in screen. */
@RunWith(RobolectricTestRunner.class)
public class OldUserReloginDialogTest {

    @Test
    public void squeezedOutUserIsAskedToSignInAgain() {
        AppInitializer.initApp(RuntimeEnvironment.getApplication()); // as the splash does
        UserInfo user = new UserInfo();
        user.userId = "u2";
        user.name = "Bob";
        UserManager.getInstance().saveUserInfo(user);

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        EventBusHelper.post(new UserLongSqueezedOutEvent());
        Dialog relogin = ShadowDialog.getLatestDialog();
        assertTrue(relogin instanceof OldUserReloginDialog && relogin.isShowing());

        relogin.findViewById(ResourceIds.reLoginTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(relogin.isShowing());
        assertFalse("logged out first", UserManager.getInstance().isLoggedIn());
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("re_login", login.getStringExtra("loginFromWhere"));
    }
}
