package com.selravel.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import account.UserManager;
import app.dalneza.LocalServer;
import app.init.AppInitializer;
import app.resources.ResourceIds;
import app.resources.StringResources;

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

    private static LoginActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("loginFromWhere", "a1_button_me_sign_in");
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    @Test
    public void googleSignInLogsInOnTheServerAndSignOutLogsOut() throws Exception {
        FirebaseAuth.getInstance().setAccountForSignIn(new FirebaseUser("g-ann", "token-ann", "google.com"));
        LoginActivity login = open();
        login.findViewById(ResourceIds.btnGoogle).performClick();
        LocalServer.idleUntil(() -> UserManager.getInstance().isLoggedIn());

        assertTrue(UserManager.getInstance().isLoggedIn());
        assertTrue("the server's user id", UserManager.getInstance().getUserId().startsWith("u"));
        assertEquals("google.com", UserManager.getInstance().getAuthorType());
        assertTrue("the screen closes on success", login.isFinishing());

        LoginActivity signOut = open();
        View button = signOut.findViewById(ResourceIds.signOut);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.GONE, signOut.findViewById(ResourceIds.btnGoogle).getVisibility());
        button.performClick();
        LocalServer.idleUntil(() -> !UserManager.getInstance().isLoggedIn() && FirebaseAuth.getInstance().getCurrentUser() == null);

        assertFalse(UserManager.getInstance().isLoggedIn());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(signOut.isFinishing());
    }

    @Test
    public void signInWithNoAccountFailsAndStaysLoggedOut() throws Exception {
        LoginActivity login = open();
        login.findViewById(ResourceIds.facebookContainer).performClick();
        LocalServer.idleUntil(() -> ShadowToast.getLatestToast() != null);

        assertFalse(UserManager.getInstance().isLoggedIn());
        assertEquals(login.getString(StringResources.login_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void serverLoginFailureSignsOutOfTheProviderToo() throws Exception {
        server.stop(); // the app server can't be reached
        FirebaseAuth.getInstance().setAccountForSignIn(new FirebaseUser("g-dan", "token-dan", "google.com"));
        LoginActivity login = open();
        login.findViewById(ResourceIds.btnGoogle).performClick();
        String failed = login.getString(StringResources.login_failed);
        // the toast comes at once, the provider's sign-out with the asynchronous logout
        LocalServer.idleUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast())
                && FirebaseAuth.getInstance().getCurrentUser() == null);

        assertFalse(UserManager.getInstance().isLoggedIn());
    }
}
