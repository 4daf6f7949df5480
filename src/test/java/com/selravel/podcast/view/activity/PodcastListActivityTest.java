/*
 * Covers the daily podcast list in three tests. The first follows the detail button to the
 * episode, which downloads its audio from the local server and plays it through
 * PodcastPlayerService. The second drives the purchase prompt behind the premium button. The third
 * starts on the second day with the audio already on disk and the player service unbindable. In
 * the first test the service is created by hand and registered with the application shadow, so the
 * detail screen's bind reaches the same instance the test queries through controls.
 */
package com.selravel.podcast.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.selravel.podcast.model.PodcastInfoModel;
import com.selravel.service.PlayerController;
import com.selravel.service.PodcastPlayerService;
import com.selravel.utils.FileUtil;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.dalneza.LocalServer;
import app.resources.ResourceIds;
import kjv.bible.kingjamesbible.R;
import podcast.manager.PodcastManager;
import prefs.PrefsHelper;
import com.selravel.yuku.alkitab.base.TextServer;

/** A4: today's devotional podcast: the list opens today's episode, which downloads its audio and plays it in the player service. */
@RunWith(RobolectricTestRunner.class)
public class PodcastListActivityTest {
    @Rule
    public final TextServer server = new TextServer(); // the local server, and the app started as the splash does

    @Test
    public void todaysEpisodeDownloadsAndPlays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PodcastListActivity list = Robolectric.buildActivity(PodcastListActivity.class).setup().get();
        // The started intent is captured here and reused at setup of PodcastDetailActivity, as the
        // system would deliver it.
        list.findViewById(R.id.detailButton).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(PodcastDetailActivity.class.getName(), detail.getComponent().getClassName());

        // Day 1's episode is expected because no podcastListInit date is stored in this test.
        PodcastInfoModel today = PodcastManager.getInstance().getMorningPodcast(1);
        // This path is where the screen is expected to save the audio. The media info registered
        // for it gives a 60,000 ms duration and 0 ms preparation delay, and it must exist before
        // playback prepares the file.
        File audio = new File(FileUtil.getMusicDir(), "bible/audio/" + today.getAudioInfoId() + ".mp3");
        // the media engine of the device: it knows the episode's length once the file is there
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent playerIntent = new Intent(app, PodcastPlayerService.class);
        PodcastPlayerService player = Robolectric.buildService(PodcastPlayerService.class, playerIntent).create().get();
        PlayerController controls = (PlayerController) player.onBind(playerIntent);
        // Without this registration Robolectric would not hand the service's binder to the detail
        // screen's bindService call.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(playerIntent,
                new ComponentName(app, PodcastPlayerService.class), player.binder);

        PodcastDetailActivity episode = Robolectric.buildActivity(PodcastDetailActivity.class, detail).setup().get();
        assertEquals(today.audioTitle, ((TextView) episode.findViewById(ResourceIds.txtv_DevotionTitle)).getText().toString());
        LocalServer.idleUntil(() -> audio.length() > 0);
        assertTrue("the episode's audio is downloaded", audio.length() > 0);

        // Playback must begin on its own once the download finishes; one tap on the play control
        // then pauses it.
        LocalServer.idleUntil(() -> controls.isPlaying());
        assertTrue("it plays once the audio is ready", controls.isPlaying());
        episode.findViewById(ResourceIds.imgv_PlayControl).performClick();
        assertFalse(controls.isPlaying());
    }

    @Test
    public void purchasePromptBuysThroughTheStore() throws Exception {
        PodcastListActivity list = Robolectric.buildActivity(PodcastListActivity.class).setup().get();
        // Idling commits the dialog fragment's transaction, so findFragmentByTag("purchase") can
        // find it.
        list.findViewById(R.id.premiumButton).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment prompt =
                (androidx.fragment.app.DialogFragment) list.getSupportFragmentManager().findFragmentByTag("purchase");
        assertTrue(prompt.getDialog().isShowing());

        prompt.getDialog().findViewById(ResourceIds.purchaseNow).performClick();
        // The prompt removes itself after the tap; isAdded turning false marks that.
        LocalServer.idleUntil(() -> false == prompt.isAdded());
        assertFalse(prompt.isAdded());
        assertFalse("the billing stand-in answers unpaid", PodcastManager.getInstance().isPurchased());

        // a purchase the store holds (set by this test's own call) is taken up by the same prompt
        com.drarania.purchase.PurchaseManager.setOwnedPurchasesForTest(java.util.List.of(new com.drarania.purchase.PurchaseData(
                new com.drarania.purchase.ProductData(app.purchase.PurchaseHelper.entitledProductId, "$5"))));
        // The same click path is repeated after owned purchases are set, and this time the test
        // waits for isPurchased to turn true.
        list.findViewById(R.id.premiumButton).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((androidx.fragment.app.DialogFragment) list.getSupportFragmentManager().findFragmentByTag("purchase"))
                .getDialog().findViewById(ResourceIds.purchaseNow).performClick();
        LocalServer.idleUntil(() -> PodcastManager.getInstance().isPurchased());
        assertTrue(PodcastManager.getInstance().isPurchased());
    }

    @Test
    public void secondDaysDownloadedEpisodeShowsTodayAndTakesAnEarlyPlay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the list was first opened yesterday, so today is day 2; its audio was downloaded before
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // The stored first-open date is eight digits, year, month and day, one day back, so today
        // counts as day 2.
        PrefsHelper.putString("podcastListInit", new SimpleDateFormat("yyyyMMdd", Locale.US).format(yesterday.getTime()));
        PodcastInfoModel second = PodcastManager.getInstance().getMorningPodcast(2);
        File audio = new File(FileUtil.getMusicDir(), "bible/audio/" + second.getAudioInfoId() + ".mp3");
        // mkdirs creates bible/audio if missing; three bytes give the file a nonzero length before
        // any screen opens.
        audio.getParentFile().mkdirs();
        Files.write(audio.toPath(), new byte[]{1, 2, 3});
        // the player service has not connected yet when the user taps play
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, PodcastPlayerService.class));
        // try/finally makes the cleanup run even when an assertion fails.
        try {
            PodcastListActivity list = Robolectric.buildActivity(PodcastListActivity.class).setup().get();
            list.findViewById(R.id.detailButton).performClick();
            PodcastDetailActivity episode = Robolectric.buildActivity(PodcastDetailActivity.class,
                    shadowOf(list).getNextStartedActivity()).setup().get();
            assertEquals(second.audioTitle, ((TextView) episode.findViewById(ResourceIds.txtv_DevotionTitle)).getText().toString());
            // The date label shows today in yyyy-MM-dd, not the stored first-open date.
            assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime()),
                    ((TextView) episode.findViewById(ResourceIds.txtv_DevotionDate)).getText().toString());

            // Playing with no connected service must leave the screen open.
            episode.findViewById(ResourceIds.imgv_PlayControl).performClick();
            assertFalse(episode.isFinishing());
        } finally {
            // the stored start date and the file outlive this test; the other cases start from day 1
            PrefsHelper.remove("podcastListInit");
            audio.delete();
        }
    }
}
