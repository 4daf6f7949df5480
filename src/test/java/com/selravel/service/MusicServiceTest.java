/*
 * Drives MusicService through start-command intents the way its clients do, and checks the player
 * held in its private mediaPlayer field through that player's shadow. Each send registers a
 * one-minute clip for the path and makes the shadow act on wrong-state calls as a device does. It
 * then delivers the intent with a Messenger whose handler records every reply's what code in
 * received, and idles the main looper so replies arrive before the assertions. Each test sends its
 * commands in order and destroys the service at its end.
 */
package com.selravel.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;

import com.selravel.utils.MediaUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The path player driven by "option" commands, on a player that reports calls in a wrong state as a device does. */
@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {
    {
        // Instance and field initializers run in source order, so this value is in place before
        // the service below is created; being static, it would otherwise keep what an earlier test
        // left.
        MediaUtils.CURSTATE = 503; // as at the app's start
    }
    private final ServiceController<MusicService> controller = Robolectric.buildService(MusicService.class).create();
    /**
     * Read after create() on the line above, so the field already holds the player the service
     * works with.
     */
    private final ShadowMediaPlayer player = shadowOf((MediaPlayer) ReflectionHelpers.getField(controller.get(), "mediaPlayer"));
    private final List<Integer> received = new ArrayList<>();

    private void send(String option, String path) {
        if (path != null) {
            // Stop and continue carry no path and register nothing; the info gives a 60000 ms
            // duration and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        player.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicService.class).putExtra("option", option)
                .putExtra("path", path).putExtra("messager", new Messenger(new Handler(Looper.getMainLooper(), m -> received.add(m.what))));
        controller.withIntent(intent).startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void continueAfterStopPlaysAgain() {
        send("play", "/sdcard/a.mp3");
        send("stop", null);
        send("continue", null);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        controller.destroy();
    }

    @Test
    public void playAfterPauseLoadsTheNewPath() {
        send("play", "/sdcard/a.mp3");
        send("pause", null);
        send("play", "/sdcard/b.mp3");
        assertEquals(DataSource.toDataSource("/sdcard/b.mp3"), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        controller.destroy();
    }

    @Test
    public void playOfAPathThatCannotBeSetTellsTheClient() {
        ShadowMediaPlayer.addException(DataSource.toDataSource("/sdcard/gone.mp3"), new IOException("setDataSource failed."));
        send("play", "/sdcard/gone.mp3");
        assertTrue(received.contains(508));
        controller.destroy();
    }
}
