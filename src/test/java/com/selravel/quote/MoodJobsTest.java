package com.selravel.quote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.selravel.bean.db.model.QuoteRecordData;
import com.selravel.quote.activity.QuotesActivity;
import com.selravel.quote.activity.QuotesRecordActivity;
import com.selravel.quote.moodflow.history.MoodHistoryActivity;
import com.selravel.quote.moodflow.history.MoodHistoryViewModel;
import com.selravel.utils.DateUtils;

import java.time.Duration;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.amen.QuoteRepository;
import app.init.AppInitializer;
import app.resources.ResourceIds;
import kjv.bible.kingjamesbible.R;
import app.dalneza.LocalServer;

/** M1 and M2: today's mood is picked and stored with a matching verse; the month's records and the history calendar show it. */
@RunWith(RobolectricTestRunner.class)
public class MoodJobsTest {
    private static LocalServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private FragmentActivity host;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** As the splash screen starts the app, then a screen of the app to start the job from. */
    @Before
    public void startApp() {
        AppInitializer.initApp(app);
        idle();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return activity;
    }

    private static TextView find(View root, int id) {
        TextView view = root.findViewById(id);
        assertNotNull(view);
        return view;
    }

    @Test
    public void happyMoodIsStoredWithAVerseAndShowsInTheRecords() throws InterruptedException {
        // the quotes page, as the check-in opens it where the A/B group has the new mood flow off
        QuotesActivity.Companion.start(host);
        QuotesActivity quotes = follow(host, QuotesActivity.class);

        RecyclerView list = quotes.findViewById(ResourceIds.quoteRv);
        list.scrollToPosition(1);
        idle();
        quotes.findViewById(R.id.happyQsi).performClick();
        idle();
        List<QuoteRecordData> today = QuoteRepository.getQuoteRecordsByDate(DateUtils.getTodayString());
        assertEquals(1, today.size());
        assertEquals(0, today.get(0).moodStatus);

        list.scrollToPosition(2);
        idle();
        String ref = find(list, ResourceIds.verseRefTv).getText().toString();
        String verse = find(list, ResourceIds.quoteVerseTv).getText().toString();
        assertTrue(ref, ref.contains("Psalm 23") || ref.contains("Genesis 1"));
        assertTrue("the verse text comes from the Bible text: " + verse, verse.length() > 20);

        quotes.findViewById(ResourceIds.quoteRecordIv).performClick();
        QuotesRecordActivity records = follow(quotes, QuotesRecordActivity.class);
        assertEquals(View.VISIBLE, records.findViewById(ResourceIds.recordRl).getVisibility());
        RecyclerView month = records.findViewById(ResourceIds.quoteRecordRv);
        assertEquals(1, month.getAdapter().getItemCount());

        // the same day, the check-in shows today's mood and verse again
        QuotesActivity.Companion.start(host);
        QuotesActivity again = follow(host, QuotesActivity.class);
        assertEquals("header, mood, verse, actions", 4,
                ((RecyclerView) again.findViewById(ResourceIds.quoteRv)).getAdapter().getItemCount());

        // the mood history calendar holds today's mood
        MoodHistoryActivity.Companion.start(host, "mood_scr");
        MoodHistoryActivity history = follow(host, MoodHistoryActivity.class);
        MoodHistoryViewModel calendar = new ViewModelProvider(history).get(MoodHistoryViewModel.class);
        int day = Integer.parseInt(DateUtils.getTodayString().substring(6, 8));
        for (int i = 0; i < 50 && !calendar.getUiState().getRecords().containsKey(day); i++) {
            Thread.sleep(100); // the month is read off the main thread
            idle();
        }
        assertEquals(1, calendar.getUiState().getRecords().get(day).size());
    }
}
