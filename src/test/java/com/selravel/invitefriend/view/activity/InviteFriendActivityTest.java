/*
 * Starts a LocalServer and initialises the app before each test, then signs in through
 * LoginManager with a Firebase user and waits until UserManager reports a login. Three POSTs to
 * the sharer path, each carrying the user's id and one friend's uid, record the friends on the
 * server. InviteFriendActivity must then show them in its three name slots in the order they were
 * posted, show the flower view, and show the Pro toast. Tapping Invite must open a chooser over a
 * send intent whose subject and text come from the app's strings and the user's name.
 */
package com.selravel.invitefriend.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseUser;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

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
import kjv.bible.kingjamesbible.R;

/** C6: three friends joined through the user's invite are listed from the server (Pro badge shown), and "Invite" shares the invite text. */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendActivityTest {
    /**
     * Started in setUp and stopped in tearDown, so no test leaves a running server behind.
     */
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
        AppInitializer.initApp(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsJoinedFriendsAndSharesTheInvite() throws Exception {
        login.LoginManager.loginWithFirebase(new FirebaseUser("g-inv", "token-inv", "google.com"), null);
        // Login finishes asynchronously, so the test waits for UserManager to report it before it
        // uses the user id below.
        LocalServer.idleUntil(() -> UserManager.getInstance().isLoggedIn());
        for (String friend : new String[]{"ann", "ben", "cal"}) { // each friend opened the invite link and logged in
            // The server address comes from the app.server.url system property; the path carries
            // the inviting user's id and the query carries the friend's uid.
            HttpURLConnection post = (HttpURLConnection) new URL(System.getProperty("app.server.url")
                    + "/kjv/v1/sharer/" + UserManager.getInstance().getUserId() + "?uid=" + friend).openConnection();
            post.setRequestMethod("POST");
            // Each POST must return 200, or fewer than three friends would be listed later.
            assertEquals(HttpURLConnection.HTTP_OK, post.getResponseCode());
        }

        Intent start = new Intent(RuntimeEnvironment.getApplication(), InviteFriendActivity.class);
        InviteFriendActivity activity = Robolectric.buildActivity(InviteFriendActivity.class, start).setup().get();
        TextView third = activity.findViewById(R.id.friendName3);
        // The friend list arrives after setup, so the test waits until the third slot shows cal
        // before it reads the other two.
        LocalServer.idleUntil(() -> "cal".contentEquals(third.getText()));

        assertEquals("ben", ((TextView) activity.findViewById(R.id.friendName2)).getText().toString());
        assertEquals("ann", ((TextView) activity.findViewById(R.id.friendName1)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.inviteFriendFlower).getVisibility());
        // With three joined friends, the Pro toast is the latest toast by the time the list is
        // shown.
        assertEquals(activity.getString(R.string.you_are_pro), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.inviteBtn).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(activity.getString(R.string.get_pro_for_free), send.getStringExtra(Intent.EXTRA_SUBJECT));
        // URLEncoder.encode with one argument form-encodes the name, so a space in it would appear
        // as a plus sign in the shared text.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("name=" + URLEncoder.encode(UserManager.getInstance().getUserName())));
    }
}
