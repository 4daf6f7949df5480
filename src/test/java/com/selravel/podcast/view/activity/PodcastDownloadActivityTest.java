/*
 * Opens the podcast download screen, picks the first episode row, taps download, and waits on the
 * local server until PodcastManager lists that episode as downloaded. The download button shows
 * each stage: disabled with nothing picked, enabled after a pick, and disabled again once the file
 * is saved.
 */
package com.selravel.podcast.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selravel.podcast.model.PodcastInfoModel;
import com.selravel.utils.FileUtil;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dalneza.LocalServer;
import app.resources.ResourceIds;
import podcast.manager.PodcastManager;
import com.selravel.yuku.alkitab.base.TextServer;

/** A4: the download screen: pick an episode, download it for offline use, and it then counts as downloaded. */
@RunWith(RobolectricTestRunner.class)
public class PodcastDownloadActivityTest {
    @Rule
    public final TextServer server = new TextServer(); // the local server, and the app started as the splash does

    @Test
    public void pickedEpisodeDownloads() throws Exception {
        PodcastDownloadActivity screen = Robolectric.buildActivity(PodcastDownloadActivity.class).setup().get();
        // Idling lets the adapter bind its rows; findViewHolderForAdapterPosition returns null for
        // a position not yet bound.
        shadowOf(Looper.getMainLooper()).idle();
        View downloadNow = screen.findViewById(ResourceIds.downloadNow);
        assertFalse("nothing picked yet", downloadNow.isEnabled());
        PodcastInfoModel first = PodcastManager.getInstance().getAllPodcasts().get(0);
        assertFalse(PodcastManager.getInstance().getDownloadedPodcasts().contains(first));

        RecyclerView rows = screen.findViewById(ResourceIds.downloadRecycleView);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picked episodes are held in PodcastDownloadActivity's static list, which has one
        // entry after one tap.
        assertEquals(1, PodcastDownloadActivity.getPodcasts().size());
        assertTrue(downloadNow.isEnabled());

        downloadNow.performClick();
        // The expected file is music dir / bible/audio / <audioInfoId>.mp3.
        File audio = new File(FileUtil.getMusicDir(), "bible/audio/" + first.getAudioInfoId() + ".mp3");
        // Polls until the manager counts the episode as downloaded; only then are the file size
        // and the button state checked.
        LocalServer.idleUntil(() -> PodcastManager.getInstance().getDownloadedPodcasts().contains(first));
        assertTrue(audio.length() > 0);
        assertTrue(PodcastManager.getInstance().getDownloadedPodcasts().contains(first));
        assertFalse(downloadNow.isEnabled());
    }
}
