/*
 * Drives the audio player bar and its notification service under Robolectric, with the TextServer
 * rule providing the local server and an initialized app. One case taps the speed label and looks
 * for the speed control. One creates the service and reads its foreground notification. The last
 * sets Genesis 1 on the bar, taps play, waits for the chapter file, then sends the play broadcast
 * twice and expects the player's state to flip and flip back.
 */
package com.selravel.velberia.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.selravel.service.player.PlayerNotificationService;
import com.selravel.velberia.model.BibleAudioInfo;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.audio.AudioPlayer;
import app.dalneza.LocalServer;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.storage.AudioDownloader;
import app.storage.BibleAudioManager;
import kjv.bible.kingjamesbible.R;
import com.selravel.yuku.alkitab.base.TextServer;

/** A1: the player bar fetches the chapter's audio and starts the player service, whose notification controls play and pause; its speed opens the speed control. */
@RunWith(RobolectricTestRunner.class)
public class AudioControlViewTest {
    @Rule
    public final TextServer server = new TextServer(); // the local server, and the app started as the splash does

    @Test
    public void tappingTheSpeedOpensTheSpeedControl() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The theme is set before the bar is constructed, so the bar inflates its layout under it.
        host.setTheme(R.style.AppTheme);
        AudioControlView bar = new AudioControlView(host, null);
        host.setContentView(bar);

        bar.findViewById(ResourceIds.tvSpeed).performClick();
        // Idling the main looper runs any work the click posted, so the speed control is in place
        // before it is searched for.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AudioSpeedView speed = findSpeedView(bar);
        assertNotNull("the speed control is inflated from its stub", speed);
        assertEquals(android.view.View.VISIBLE, speed.getVisibility());
        assertEquals("1x", ((android.widget.TextView) speed.findViewById(ResourceIds.item_1_0_tv)).getText().toString());
    }

    /**
     * Looks only at the bar's direct children and returns null when none is a speed view, which
     * the caller's assertNotNull then reports.
     */
    private static AudioSpeedView findSpeedView(android.view.ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof AudioSpeedView) return (AudioSpeedView) group.getChildAt(i);
        }
        return null;
    }

    @Test
    public void thePlayerNotificationShowsItsControlsWhenNotExpanded() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(FragmentActivity.class).setup(); // the app is in the foreground
        PlayerNotificationService player = Robolectric.buildService(PlayerNotificationService.class,
                new Intent(app, PlayerNotificationService.class)).create().get();
        Notification controls = shadowOf(player).getLastForegroundNotification();
        assertNotNull("the normal notification holds the play controls", controls.contentView);
        assertEquals(LayoutIds.audio_notificaiton_controller_new, controls.contentView.getLayoutId());
        // The service is destroyed by hand, since create() alone never reaches onDestroy.
        player.onDestroy();
    }

    @Test
    public void playFetchesTheChapterAndTheNotificationTogglesPlayback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        AudioControlView bar = new AudioControlView(host, null);
        host.setContentView(bar);
        BibleAudioInfo genesis1 = new BibleAudioInfo();
        genesis1.mAudioBookId = 1;
        genesis1.mAudioChapterId = 1;
        genesis1.mBookName = "Genesis";
        // The chapter is set straight on the bar's field, so the play click acts on book 1,
        // chapter 1.
        bar.audioInfo = genesis1;

        bar.findViewById(ResourceIds.playControl).performClick();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(PlayerNotificationService.class.getName(), service.getComponent().getClassName());
        // The expected file is in the manager's audio directory, under the name it builds from
        // book 1 and chapter 1, the same pair set on the bar.
        File chapter = new File(BibleAudioManager.getInstance().getAudioDir(), BibleAudioManager.getAudioFileName(1, 1));
        // The download runs in the background, so the wait ends only once the file has bytes and
        // the downloader no longer reports downloading.
        LocalServer.idleUntil(() -> chapter.length() > 0 && !AudioDownloader.getInstance().getDownloading());
        assertTrue("the chapter's audio is saved for playing", chapter.length() > 0);

        PlayerNotificationService player = Robolectric.buildService(PlayerNotificationService.class, service).create().get();
        Notification controls = shadowOf(player).getLastForegroundNotification();
        assertNotNull(controls);
        // FLAG_NO_CLEAR keeps the controls from being dismissed by a clear-all.
        assertTrue((controls.flags & Notification.FLAG_NO_CLEAR) != 0);

        // The starting state is recorded so the toggle is checked whatever it is. Each PLAY
        // broadcast should flip it, and two of them bring it back.
        boolean playing = AudioPlayer.getInstance().isPlaying();
        app.sendBroadcast(new Intent("com.kjv.audio.action.PLAY").setPackage(app.getPackageName()));
        LocalServer.idleUntil(() -> AudioPlayer.getInstance().isPlaying() != playing);
        app.sendBroadcast(new Intent("com.kjv.audio.action.PLAY").setPackage(app.getPackageName()));
        LocalServer.idleUntil(() -> AudioPlayer.getInstance().isPlaying() == playing);
        player.onDestroy();
        // After onDestroy the service's static instance is expected to be cleared.
        assertFalse(PlayerNotificationService.getInstance() != null);
    }
}
