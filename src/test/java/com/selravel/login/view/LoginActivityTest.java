/*
 * Tests LoginActivity against a LocalServer that setUp starts after initialising the app and
 * tearDown stops. The Google path queues an account in FirebaseAuth, taps the Google button and
 * waits for UserManager to report a login. Reopening the screen then shows only the sign-out
 * button, which logs the user out of both. A tap on the Facebook container with no account queued
 * must fail with the login-failed toast, and MainActivity's Bible tab must still show Genesis 1
 * afterwards. With the server stopped, a Google sign-in must show a failure toast and leave
 * FirebaseAuth with no current user.
 */
package com.selravel.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import com.selravel.activity.MainActivity;
import com.selravel.home.view.fragment.VelbeRiaFragment;
import com.selravel.yuku.alkitab.base.TextServer;
import com.selravel.yuku.alkitab.base.widget.verses.VersesRecyclerView;

import account.UserManager;
import app.dalneza.LocalServer;
import app.init.AppInitializer;
import app.resources.ResourceIds;
import app.resources.StringResources;
import kjv.bible.kingjamesbible.R;

/** C2: sign in with Google (the sign-in stand-in hands back the test's account), then the app server's login; then sign out. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
        AppInitializer.initApp(RuntimeEnvironment.getApplication()); // as the splash does
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each screen is opened with the same loginFromWhere extra and built through setup, so it is
     * resumed and its buttons are clickable.
     */
    private static LoginActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("loginFromWhere", "a1_button_me_sign_in");
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    @Test
    public void googleSignInLogsInOnTheServerAndSignOutLogsOut() throws Exception {
        // Queued before the tap so that the sign-in the button starts has an account to return.
        FirebaseAuth.getInstance().setAccountForSignIn(new FirebaseUser("g-ann", "token-ann", "google.com"));
        LoginActivity login = open();
        login.findViewById(ResourceIds.btnGoogle).performClick();
        LocalServer.idleUntil(() -> UserManager.getInstance().isLoggedIn());

        assertTrue(UserManager.getInstance().isLoggedIn());
        // The id comes from the app server; the check tells it apart from the Firebase uid by its
        // leading u.
        assertTrue("the server's user id", UserManager.getInstance().getUserId().startsWith("u"));
        assertEquals("google.com", UserManager.getInstance().getAuthorType());
        assertTrue("the screen closes on success", login.isFinishing());

        // A second screen opened while the user is logged in must show the sign-out button and
        // hide the Google button.
        LoginActivity signOut = open();
        View button = signOut.findViewById(ResourceIds.signOut);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.GONE, signOut.findViewById(ResourceIds.btnGoogle).getVisibility());
        button.performClick();
        // Both conditions are awaited because UserManager and FirebaseAuth are logged out
        // separately and may finish at different times.
        LocalServer.idleUntil(() -> !UserManager.getInstance().isLoggedIn() && FirebaseAuth.getInstance().getCurrentUser() == null);

        assertFalse(UserManager.getInstance().isLoggedIn());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(signOut.isFinishing());
    }

    @Test
    public void signInWithNoAccountFailsAndStaysLoggedOut() throws Exception {
        LoginActivity login = open();
        // No account has been queued in FirebaseAuth in this test, so this sign-in has nothing to
        // return and must fail.
        login.findViewById(ResourceIds.facebookContainer).performClick();
        LocalServer.idleUntil(() -> ShadowToast.getLatestToast() != null);

        assertFalse(UserManager.getInstance().isLoggedIn());
        assertEquals(login.getString(StringResources.login_failed), ShadowToast.getTextOfLatestToast());
        // After a failed sign-in the screen stays open rather than finishing.
        assertFalse(login.isFinishing());
    }

    /** The logout after a failed sign-in resets the text size; the home screen's Bible tab then still shows its verses. */
    @Test
    public void bibleTabShowsItsVersesAfterAFailedSignIn() throws Exception {
        open().findViewById(ResourceIds.facebookContainer).performClick();
        LocalServer.idleUntil(() -> ShadowToast.getLatestToast() != null);

        ShadowSettings.setCanDrawOverlays(true); // no overlay guide over the home screen
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(ResourceIds.bottomTab)).getChildAt(1).performClick(); // the "Bible" tab
        // Waits until a visible VelbeRiaFragment shows a non-empty chapter title, so its page has
        // loaded before the fragment and its verses are read.
        LocalServer.idleUntil(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof VelbeRiaFragment && f.isVisible()
                        && ((TextView) f.requireView().findViewById(ResourceIds.txtvChapter)).getText().length() > 0));
        VelbeRiaFragment bible = (VelbeRiaFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VelbeRiaFragment).findFirst().get();
        VersesRecyclerView verses = TextServer.shownVerses(bible);

        // With nothing else chosen, the tab opens at the first chapter of Genesis, and its first
        // verse row must hold text.
        assertEquals("Genesis 1", ((TextView) bible.requireView().findViewById(ResourceIds.txtvChapter)).getText().toString());
        assertTrue(((TextView) verses.getChildAt(0).findViewById(R.id.lText)).getText().toString().contains("In the beginning God created"));
    }

    @Test
    public void serverLoginFailureSignsOutOfTheProviderToo() throws Exception {
        // Stopping the server first makes the app server login fail after the provider sign-in has
        // succeeded.
        server.stop(); // the app server can't be reached
        FirebaseAuth.getInstance().setAccountForSignIn(new FirebaseUser("g-dan", "token-dan", "google.com"));
        LoginActivity login = open();
        login.findViewById(ResourceIds.btnGoogle).performClick();
        String failed = login.getString(StringResources.login_failed);
        // the toast comes at once, the provider's sign-out with the asynchronous logout
        LocalServer.idleUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast())
                && FirebaseAuth.getInstance().getCurrentUser() == null);

        // The provider sign-out and the toast are already awaited above, so this check covers only
        // the app's own login state.
        assertFalse(UserManager.getInstance().isLoggedIn());
    }
}
