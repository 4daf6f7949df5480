package com.selravel.quote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;

import com.selravel.base.AppHost;
import com.selravel.bean.db.model.QuoteLikeData;
import com.selravel.bean.db.model.QuoteRecordData;
import com.selravel.favorite.view.activity.FavoriteActivity;
import com.selravel.quote.activity.QuotesActivity;
import com.selravel.quote.activity.QuotesRecordActivity;
import com.selravel.quote.fragment.MoodVerseFragment;
import com.selravel.quote.moodflow.MoodFlowActivity;
import com.selravel.quote.moodflow.MoodFlowNavigator;
import com.selravel.quote.moodflow.MoodFlowViewModel;
import com.selravel.quote.moodflow.data.MoodRecordQuery;
import com.selravel.quote.moodflow.history.MoodHistoryActivity;
import com.selravel.quote.moodflow.history.MoodHistoryViewModel;
import com.selravel.utils.DateUtils;

import java.util.Calendar;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.amen.QuoteRepository;
import app.amen.UserInfo2;
import app.quote.MoodQuoteManager;
import app.resources.ResourceIds;
import kjv.bible.kingjamesbible.R;
import app.dalneza.LocalServer;

/** M1 and M2: today's mood is picked (on the quotes page or in the mood flow) and stored with a matching verse; the month's records and the history calendar show it. */
@RunWith(RobolectricTestRunner.class)
public class MoodJobsTest {
    @Rule
    public final AppHost started = new AppHost();
    private static LocalServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static TextView find(View root, int id) {
        TextView view = root.findViewById(id);
        assertNotNull(view);
        return view;
    }

    @Test
    public void happyMoodIsStoredWithAVerseAndShowsInTheRecords() throws InterruptedException {
        // the quotes page, as the check-in opens it where the A/B group has the new mood flow off
        QuotesActivity.Companion.start(started.host);
        QuotesActivity quotes = AppHost.follow(started.host, QuotesActivity.class);

        RecyclerView list = quotes.findViewById(ResourceIds.quoteRv);
        list.scrollToPosition(1);
        AppHost.idle();
        quotes.findViewById(R.id.happyQsi).performClick();
        AppHost.idle();
        List<QuoteRecordData> today = QuoteRepository.getQuoteRecordsByDate(DateUtils.getTodayString());
        assertEquals(1, today.size());
        assertEquals(0, today.get(0).moodStatus);

        list.scrollToPosition(2);
        AppHost.idle();
        String ref = find(list, ResourceIds.verseRefTv).getText().toString();
        String verse = find(list, ResourceIds.quoteVerseTv).getText().toString();
        assertTrue(ref, ref.contains("Psalm 23") || ref.contains("Genesis 1"));
        assertTrue("the verse text comes from the Bible text: " + verse, verse.length() > 20);

        quotes.findViewById(ResourceIds.quoteRecordIv).performClick();
        QuotesRecordActivity records = AppHost.follow(quotes, QuotesRecordActivity.class);
        assertEquals(View.VISIBLE, records.findViewById(ResourceIds.recordRl).getVisibility());
        RecyclerView month = records.findViewById(ResourceIds.quoteRecordRv);
        assertEquals(1, month.getAdapter().getItemCount());

        // the same day, the check-in shows today's mood and verse again
        QuotesActivity.Companion.start(started.host);
        QuotesActivity again = AppHost.follow(started.host, QuotesActivity.class);
        assertEquals("header, mood, verse, actions", 4,
                ((RecyclerView) again.findViewById(ResourceIds.quoteRv)).getAdapter().getItemCount());

        // the mood history calendar holds today's mood
        MoodHistoryActivity.Companion.start(started.host, "mood_scr");
        MoodHistoryActivity history = AppHost.follow(started.host, MoodHistoryActivity.class);
        MoodHistoryViewModel calendar = new ViewModelProvider(history).get(MoodHistoryViewModel.class);
        int day = Integer.parseInt(DateUtils.getTodayString().substring(6, 8));
        for (int i = 0; i < 50 && !calendar.getUiState().getRecords().containsKey(day); i++) {
            Thread.sleep(100); // the month is read off the main thread
            AppHost.idle();
        }
        assertEquals(1, calendar.getUiState().getRecords().get(day).size());
    }

    @Test
    public void moodFlowPickGivesAVerseAndARecord() throws InterruptedException {
        // the mood flow screen as the app opens it; its nine moods are ids 5-13, Anxious is 6
        assertTrue(MoodFlowNavigator.INSTANCE.launchStartup(started.host));
        MoodFlowActivity flow = AppHost.follow(started.host, MoodFlowActivity.class);
        MoodFlowViewModel mood = new ViewModelProvider(flow).get(MoodFlowViewModel.class);
        for (int i = 0; i < 50 && mood.getUiState().getBusy(); i++) {
            Thread.sleep(100); // the moods are read off the main thread
            AppHost.idle();
        }
        assertTrue(mood.getUiState().getAvailableIds().contains(6));

        mood.select(6); // as a tap on the Anxious mood does
        for (int i = 0; i < 50 && mood.getUiState().getSubmission() == null; i++) {
            Thread.sleep(100);
            AppHost.idle();
        }
        QuoteLikeData quote = mood.getUiState().getSubmission().getQuote();
        String verse = MoodQuoteManager.INSTANCE.getRefText(quote.ref, MoodQuoteManager.INSTANCE.toAri(quote.ref));
        assertTrue("the verse text comes from the Bible text: " + verse, verse.length() > 20);
        List<QuoteRecordData> today = QuoteRepository.getQuoteRecordsByDate(DateUtils.getTodayString());
        assertEquals(1, today.size());
        assertEquals(6, today.get(0).moodStatus);
    }

    /** A quote unliked on the favourites' mood tab keeps the unliked look when its row is bound again. */
    @Test
    public void quoteUnlikedAmongFavouritesStaysUnlikedWhenItsRowIsBoundAgain() throws InterruptedException {
        QuoteLikeData quote = MoodQuoteManager.INSTANCE.getHappyLikes().get(0);
        quote.like = 0; // liked, as a tap on the quotes page sets and saves it
        QuoteRepository.saveQuoteLike(quote, MoodQuoteManager.INSTANCE.toAri(quote.ref));

        FavoriteActivity favourites = Robolectric.buildActivity(FavoriteActivity.class,
                new Intent(started.host, FavoriteActivity.class)).setup().get();
        ((ViewPager) favourites.findViewById(R.id.favoritePager)).setCurrentItem(3);
        AppHost.idle();
        Fragment mood = null;
        for (Fragment tab : favourites.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MoodVerseFragment) mood = tab;
        }
        RecyclerView rows = mood.getView().findViewById(R.id.recyclerView);
        LottieAnimationView like = rows.findViewById(R.id.quoteLikeLav);
        for (int i = 0; i < 50 && like.getComposition() == null; i++) {
            Thread.sleep(100); // the animation is read off the main thread
            AppHost.idle();
        }
        assertEquals("liked", 1f, like.getProgress(), 0f);

        like.performClick();
        rows.getAdapter().notifyDataSetChanged(); // the row binds again, as on a refresh of the list
        AppHost.idle();
        assertEquals("unliked", 0f, ((LottieAnimationView) rows.findViewById(R.id.quoteLikeLav)).getProgress(), 0f);
    }

    /** The history's months reach back to the month of the oldest record, not only the newest. */
    @Test
    public void historyRangeStartsAtTheOldestRecordsMonth() {
        Calendar day = Calendar.getInstance();
        String thisMonth = DateUtils.formatMillis(day.getTimeInMillis(), "yyyyMM");
        day.add(Calendar.MONTH, -3);
        String oldest = DateUtils.formatMillis(day.getTimeInMillis(), "yyyyMM");
        QuoteRepository.getOrCreateQuoteRecord(6, day.getTimeInMillis(), UserInfo2.getCurrentUserId());
        day.add(Calendar.MONTH, 2);
        QuoteRepository.getOrCreateQuoteRecord(7, day.getTimeInMillis(), UserInfo2.getCurrentUserId());
        assertEquals(oldest, MoodRecordQuery.INSTANCE.getMonthRange(thisMonth).getFirstMonth());
    }
}
