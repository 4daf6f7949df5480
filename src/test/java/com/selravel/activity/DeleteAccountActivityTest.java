/*
 * Runs account deletion through the real screens against the local server that the TextServer rule
 * provides. It signs in with a Firebase user and opens DeleteAccountActivity from
 * SettingActivity's delete row. It then confirms in the dialog and waits for the server round
 * trip. Finally it checks that the user is logged out, a success toast shows and MainActivity is
 * started.
 */
package com.selravel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.firebase.auth.FirebaseUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import account.UserManager;
import app.dalneza.LocalServer;
import app.resources.ResourceIds;
import app.resources.StringResources;
import com.selravel.yuku.alkitab.base.TextServer;

/** C4: a signed-in user deletes the account from the settings: the server drops it, the app logs out and goes home. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountActivityTest {
    @Rule
    public final TextServer server = new TextServer(); // the local server, and the app started as the splash does

    @Test
    public void confirmedDeleteDropsTheAccountAndLogsOut() throws Exception {
        login.LoginManager.loginWithFirebase(new FirebaseUser("g-cy", "token-cy", "google.com"), null);
        // Sign-in completes asynchronously, so the settings screen is built only once UserManager
        // reports the login.
        LocalServer.idleUntil(() -> UserManager.getInstance().isLoggedIn());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View row = settings.findViewById(ResourceIds.deleteAccount);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(DeleteAccountActivity.class.getName(), next.getComponent().getClassName());

        DeleteAccountActivity delete = Robolectric.buildActivity(DeleteAccountActivity.class, next).setup().get();
        delete.findViewById(ResourceIds.deleteBtn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // leftBtn is the confirming button of this dialog; pressing it is what starts the
        // deletion.
        confirm.findViewById(ResourceIds.leftBtn).performClick();
        // peek leaves the started intent queued, so the final check can still take it with
        // getNextStartedActivity.
        LocalServer.idleUntil(() -> shadowOf(delete).peekNextStartedActivity() != null);

        assertFalse(UserManager.getInstance().isLoggedIn());
        assertEquals(delete.getString(StringResources.delete_account_success), ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(delete).getNextStartedActivity().getComponent().getClassName());
    }
}
