/*
 * Robolectric test of the verse-of-the-day detail screen, run under the StartedApp rule with a
 * plain Application. A bare host activity asks DetailActivity to open today's verse, and the
 * captured intent builds the detail activity. The test waits for the verse text and compares it
 * with what VodManager returns for the same date. It then taps like, share and the image in that
 * order, reading each outcome from the manager, a label or the next started activity.
 */
package com.selravel.detail.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.selravel.base.StartedApp;
import com.selravel.activity.ShowLargeImageActivity;
import com.selravel.bean.vodmanage.VodManager;
import com.selravel.home.model.VodInfo;
import com.selravel.utils.DateUtils;

import java.time.Duration;
import kjv.bible.kingjamesbible.R;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job T2: the verse of the day detail: like, share, enlarge, save the image. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VodDetailTest {
    @Rule
    public final StartedApp app = new StartedApp();

    @Test
    public void verseDetailLikesSharesAndEnlarges() throws Exception {
        Activity home = Robolectric.setupActivity(Activity.class);
        // The same date string keys the launch, the VodManager lookup and the favourite check, so
        // all three refer to one verse.
        String today = DateUtils.getToday();
        DetailActivity.startVodDetailByDate(home, today, false);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        TextView verseText = detail.findViewById(R.id.verseText);
        // Polls at most 250 times and stops as soon as the verse text is non-empty.
        for (int i = 0; i < 250 && verseText.getText().length() == 0; i++) {
            StartedApp.idle(1); // until the io thread's load reaches the screen
        }
        VodInfo verse = VodManager.getInstance().loadVodInfo(detail, today, false);
        assertEquals(verse.verse, verseText.getText().toString());

        detail.findViewById(R.id.likeAreaView).performClick();
        StartedApp.idle(5);
        // The like is checked both in the manager's favourites and in the count label, which reads
        // 1 after a single like.
        assertTrue("liked, so kept among the favourites", VodManager.getInstance().isFavorite(today, false, verse.locateId));
        assertEquals("1", ((TextView) detail.findViewById(R.id.likeTv)).getText().toString());

        detail.findViewById(R.id.shareAreaView).performClick();
        // idleFor advances the main looper's clock by 2 s, past the one-second delay before the
        // card is captured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the card is captured after a second
        for (int i = 0; i < 250 && shadowOf(detail).peekNextStartedActivity() == null; i++) {
            StartedApp.idle(1); // until the card, saved on a worker thread, is shared
        }
        // The share must arrive as an ACTION_SEND whose EXTRA_STREAM holds the saved card.
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        detail.findViewById(R.id.verseImg).performClick();
        // No idling happens before this read, so the image tap must start ShowLargeImageActivity
        // directly.
        Intent large = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShowLargeImageActivity.class.getName(), large.getComponent().getClassName());
    }
}
