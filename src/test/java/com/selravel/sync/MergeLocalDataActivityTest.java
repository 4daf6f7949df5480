package com.selravel.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.firebase.auth.FirebaseUser;
import com.selravel.login.model.UserInfo;
import com.selravel.manager.DevotionManager;
import com.selravel.user.UserInfoManager;
import com.selravel.velberia.model.AriUtils;
import com.selravel.velberia.model.Marker;
import com.selravel.yuku.alkitab.base.TextServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dalneza.LocalServer;
import app.login.LoginManager;
import kjv.bible.kingjamesbible.R;
import marker.MarkerRepository;
import sync.DataSync;

/**
 * C2: after sign-in the older Me tabs open the merge screen; "continue" moves the bookmarks (and devotion likes) made
 * while signed out to the account, "stop" drops them; either way the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class MergeLocalDataActivityTest {
    @Rule
    public final TextServer server = new TextServer(); // the local server, and the app started as the splash does

    @Test
    public void continueMovesSignedOutBookmarksToTheAccount() throws Exception {
        String gid = signInWithSignedOutBookmark();
        MergeLocalDataActivity merge = Robolectric.buildActivity(MergeLocalDataActivity.class).setup().get();
        merge.findViewById(R.id.tv_continue).performClick();

        assertTrue(merge.isFinishing());
        assertEquals(0, MarkerRepository.getInstance().queryByUserId("anonymity_id_fff").size());
        Marker moved = MarkerRepository.getInstance().findByGid(gid);
        assertEquals(LoginManager.getInstance().getUserId(), moved.userId);
        assertEquals("made while signed out", moved.caption);
        LocalServer.idleUntil(() -> DataSync.INSTANCE.getSyncStatus() > 0);
    }

    @Test
    public void stopDropsSignedOutBookmarks() throws Exception {
        String gid = signInWithSignedOutBookmark();
        MergeLocalDataActivity merge = Robolectric.buildActivity(MergeLocalDataActivity.class).setup().get();
        merge.onBackPressed();
        assertTrue("back does not leave the screen", !merge.isFinishing());
        merge.findViewById(R.id.tv_stop).performClick();

        assertTrue(merge.isFinishing());
        assertEquals(0, MarkerRepository.getInstance().queryByUserId("anonymity_id_fff").size());
        assertNull(MarkerRepository.getInstance().findByGid(gid));
        LocalServer.idleUntil(() -> DataSync.INSTANCE.getSyncStatus() > 0);
    }

    @Test
    public void continueMovesADevotionLikedWhileSignedOutToTheAccount() {
        assertTrue(DevotionManager.getInstance().like("20240315")); // signed out, as the devotion page's like does
        UserInfo account = new UserInfo();
        account.userId = "u-dora";
        account.name = "Dora";
        UserInfoManager.getInstance().saveLoginUserInfo(account); // the older sign-in, as the app server answers it
        assertFalse("the like is still the signed-out one's", DevotionManager.getInstance().isLiked("20240315"));

        MergeLocalDataActivity merge = Robolectric.buildActivity(MergeLocalDataActivity.class).setup().get();
        merge.findViewById(R.id.tv_continue).performClick();

        assertTrue(merge.isFinishing());
        assertTrue("the devotion like is the account's now", DevotionManager.getInstance().isLiked("20240315"));
        UserInfoManager.getInstance().signOut();
    }

    /** Signs in (the login sync runs), then leaves a bookmark under the signed-out id; gives its gid. */
    private static String signInWithSignedOutBookmark() throws Exception {
        login.LoginManager.loginWithFirebase(new FirebaseUser("g-bob", "token-bob", "google.com"), null);
        LocalServer.idleUntil(() -> DataSync.INSTANCE.getSyncStatus() > 0);
        assertTrue(LoginManager.getInstance().isLoggedIn());
        Marker bookmark = Marker.createNewMarker(AriUtils.encode(19, 23, 1), Marker.Kind.bookmark,
                "made while signed out", 1, 1000L, 1000L);
        bookmark.userId = "anonymity_id_fff";
        MarkerRepository.getInstance().save(bookmark);
        return bookmark.gid;
    }
}
