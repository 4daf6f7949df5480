package com.selravel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selravel.home.view.fragment.ReadFragment;
import com.selravel.notification.AlarmReceiver;
import com.selravel.notification.NotificationHelper;
import com.selravel.storage.PrefStorage;
import com.selravel.yuku.alkitab.base.TextServer;
import com.selravel.yuku.alkitab.base.storage.Prefkey;
import com.selravel.yuku.alkitab.base.widget.verses.VerseAdapter;
import com.selravel.yuku.alkitab.base.widget.verses.VersesRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import app.amen.ReadProgressRepository;
import kjv.bible.kingjamesbible.R;

/** R1 in the older reader: the reading reminder (AlarmReceiver) opens KJVMainActivity at the last chapter read; the next arrow turns the page. */
@RunWith(RobolectricTestRunner.class)
public class KJVMainActivityTest {
    @Rule
    public final TextServer server = new TextServer();

    @Test
    public void readingReminderShowsTheLastChapterAndNextTurnsThePage() {
        PrefStorage.putInt(Prefkey.lastBookId, 42);
        PrefStorage.putInt(Prefkey.lastChapter, 3);
        PrefStorage.putInt(Prefkey.lastVerse, 16);
        Notification notification = fireReadingAlarm();
        Intent reminder = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("notif_plan", reminder.getAction());
        KJVMainActivity activity = Robolectric.buildActivity(KJVMainActivity.class, reminder).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_ReadPager);

        assertTrue(verse(pager, 16).contains("For God so loved the world"));

        int page = pager.getCurrentItem();
        activity.findViewById(R.id.right).performClick();
        assertEquals(page + 1, pager.getCurrentItem());
        assertEquals("the page turned is saved as the last chapter read", 4, PrefStorage.getInt(Prefkey.lastChapter, 0));
    }

    @Test
    public void noReadingReminderOnceAChapterIsMarkedReadToday() {
        ReadProgressRepository.markChapterFinished(43, 3);
        assertNull(fireReadingAlarm());
    }

    /** Schedules the reading alarm, fires its broadcast as AlarmManager would, and returns the reminder posted. */
    private static Notification fireReadingAlarm() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationHelper.setAlarmNotification(context);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (AlarmReceiver.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                try {
                    alarm.operation.send();
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getNotification(NotificationHelper.NOTIFY_ID_PLAN);
    }

    /** The text of a verse on the page the pager shows. */
    private static String verse(ViewPager pager, int verse) {
        TextServer.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        ReadFragment page = (ReadFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        pager.getAdapter().finishUpdate(pager);
        VersesRecyclerView verses = page.versesView;
        int position = ((VerseAdapter) verses.getAdapter()).findItemPosition(verse);
        verses.scrollToPosition(position);
        TextServer.layout(verses);
        return ((TextView) verses.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.lText)).getText().toString();
    }
}
