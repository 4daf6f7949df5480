/*
 * Builds the verse-card screen under Robolectric from a ShareContentBean filled the way the share
 * action on selected verses fills it. The test calls VerseShareActivity.start from a plain host
 * activity, then builds the card from the intent that call recorded. It checks the card's two text
 * views against the bean. Tapping the more view must then lead to a chooser that wraps a send
 * intent with a stream extra; the test polls for that chooser because the picture is written off
 * the main thread.
 */
package com.selravel.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.selravel.base.StartedApp;
import com.selravel.home.model.ShareContentBean;

import kjv.bible.kingjamesbible.R;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job T9: a verse card shows the chosen verse and sends its picture to the app the user picks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareCardTest {
    @Rule
    public final StartedApp app = new StartedApp();

    @Test
    public void verseCardIsSharedAsAPicture() throws Exception {
        // as the share action on selected verses builds it
        ShareContentBean bean = new ShareContentBean();
        bean.setReference("John 3:16");
        bean.setVerse("For God so loved the world, that he gave his only begotten Son.");
        bean.setSource("bible_scr");
        Activity reader = Robolectric.setupActivity(Activity.class);
        // Robolectric does not launch the activity here; it only records the intent, which the
        // next line reads back from the host's shadow.
        VerseShareActivity.start(reader, bean);
        VerseShareActivity card = Robolectric.buildActivity(VerseShareActivity.class, shadowOf(reader).getNextStartedActivity())
                .setup().get();
        assertEquals(bean.getVerse(), ((TextView) card.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("John 3:16", ((TextView) card.findViewById(R.id.tv_ref)).getText().toString());

        card.findViewById(R.id.moreView).performClick();
        Intent chooser = null;
        // Polls up to 50 times with a 20 ms sleep each time, about one second in all. Each round
        // drains the main looper so that work posted back from the worker can run, and the loop
        // stops as soon as a started activity appears. If none appears, chooser stays null and the
        // next line fails with a NullPointerException instead of an assertion message.
        for (int i = 0; i < 50 && chooser == null; i++) {
            Thread.sleep(20); // the picture is written on a worker thread
            shadowOf(Looper.getMainLooper()).idle();
            chooser = shadowOf(card).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
