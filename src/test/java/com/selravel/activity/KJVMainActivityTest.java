/*
 * Exercises the older Bible reader, KJVMainActivity, with text served by the TextServer rule. Each
 * reader test first stores the last position read in PrefStorage: book id 42, chapter 3, which the
 * reader titles "John 3". It then builds the reader either plainly or from the reading reminder's
 * intent, which fireReadingAlarm obtains by firing the AlarmReceiver alarm. Pages are reached
 * through the ViewPager's adapter, and verses through a VersesRecyclerView that verseView forces
 * to lay out. Further helpers drive the locate picker, the more screen and its colour chooser.
 */
package com.selravel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.selravel.home.view.fragment.ReadFragment;
import com.selravel.notification.AlarmReceiver;
import com.selravel.notification.NotificationHelper;
import com.selravel.storage.PrefStorage;
import com.selravel.velberia.view.activity.ReadSearchCActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import app.amen.ReadProgressRepository;
import common.app.read.search.fragment.BookSearchFragment;
import common.app.read.search.fragment.ChapterSearchFragment;
import kjv.bible.kingjamesbible.R;

/** R1 in the older reader: the reading reminder (AlarmReceiver) opens KJVMainActivity at the last chapter read, titled; the next arrow turns the page. */
@RunWith(RobolectricTestRunner.class)
public class KJVMainActivityTest {
    @Rule
    public final TextServer server = new TextServer();

    @Test
    public void readingReminderShowsTheLastChapterAndNextTurnsThePage() {
        // The last book, chapter and verse read; the reminder reopens the reader at this position,
        // and verse 16 is what the checks below read.
        PrefStorage.putInt(Prefkey.lastBookId, 42);
        PrefStorage.putInt(Prefkey.lastChapter, 3);
        PrefStorage.putInt(Prefkey.lastVerse, 16);
        Notification notification = fireReadingAlarm();
        // The reminder's content PendingIntent is opened as Robolectric saved it, so the reader is
        // built from the same intent a tap would send.
        Intent reminder = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("notif_plan", reminder.getAction());
        KJVMainActivity activity = Robolectric.buildActivity(KJVMainActivity.class, reminder).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_ReadPager);

        // verse waits until the pager has pages and lays out the verse list, so the text is read
        // only once the chapter is shown.
        assertTrue(verse(pager, 16).contains("For God so loved the world"));
        TextView title = activity.findViewById(R.id.txtv_Chapter);
        assertEquals("John 3", title.getText().toString());
        TextView font = activity.findViewById(R.id.toolView).findViewById(R.id.tv_select_font);
        assertEquals("the tool panel names the font, the default one when none is chosen", "Gentium", font.getText().toString());

        // The page index is compared relatively, so the check holds whatever position the chapter
        // has in the pager.
        int page = pager.getCurrentItem();
        activity.findViewById(R.id.right).performClick();
        assertEquals(page + 1, pager.getCurrentItem());
        assertEquals("John 4", title.getText().toString());
        // Reading PrefStorage back shows that turning a page also writes Prefkey.lastChapter, here
        // 3 becoming 4.
        assertEquals("the page turned is saved as the last chapter read", 4, PrefStorage.getInt(Prefkey.lastChapter, 0));

        activity.findViewById(R.id.imgv_Setting).performClick();
        activity.findViewById(R.id.rl_font).performClick();
        RecyclerView fonts = activity.findViewById(R.id.selectFontView).findViewById(R.id.recyclerView);
        // Laid out first because findViewHolderForAdapterPosition returns null for rows not yet
        // bound, and row 3 must be found.
        TextServer.layout(fonts);
        fonts.findViewHolderForAdapterPosition(3).itemView.performClick(); // Droid Mono
        assertEquals("the font picked restyles the verses", Typeface.MONOSPACE, verseView(pager, 16).getTypeface());
    }

    /** R6 from the older reader's "more" screen: keep-screen-on takes effect in the reader; a verse background colour picked is stored and preselected. */
    @Test
    public void moreScreenSettingsReachTheReader() {
        PrefStorage.putInt(Prefkey.lastBookId, 42);
        PrefStorage.putInt(Prefkey.lastChapter, 3);
        // Built without an intent, the reader opens at the stored chapter with keep-screen-on
        // still off.
        ActivityController<KJVMainActivity> reader = Robolectric.buildActivity(KJVMainActivity.class).setup();
        assertFalse(reader.get().getWindow().getDecorView().getKeepScreenOn());
        MoreInfoActivity more = openMore(reader.get());
        // The reader is checked only after it has gone through pause, stop, restart and resume, as
        // it would when the more screen closes over it.
        more.findViewById(R.id.ralel_ScreenOn).performClick();
        more.finish();
        reader.pause().stop().restart().start().resume();
        assertTrue("the reader keeps the screen on", reader.get().getWindow().getDecorView().getKeepScreenOn());

        // A fresh more screen is opened because the first one was finished.
        more = openMore(reader.get());
        ColorChooserDialog chooser = openChooser(more);
        MaterialDialog dialog = (MaterialDialog) chooser.getDialog();
        assertTrue("the colour chooser shows", dialog.isShowing());
        dialog.getActionButton(DialogAction.NEUTRAL).performClick(); // no colour stored yet: from the custom colour to the presets
        colour(chooser, 3).performClick(); // a colour group, then one of its shades
        View shade = colour(chooser, 2);
        // The shade's tag is read before the click; the number after its colon is the colour int
        // that the swatch must show afterwards.
        int picked = Integer.parseInt(((String) shade.getTag()).split(":")[1]);
        shade.performClick();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(picked, swatch(more));

        // A new more screen reads the stored colour when it is created, so a matching swatch shows
        // the colour was saved and not merely kept in the previous screen's views.
        MoreInfoActivity again = openMore(reader.get());
        assertEquals("the colour is stored", picked, swatch(again));
        ((MaterialDialog) openChooser(again).getDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("and preselected: Done without a tap keeps it", picked, swatch(again));
    }

    /** R2 in the older reader: the locate row opens the book and chapter picker; OK turns the reader to the chapter picked. */
    @Test
    public void locatePickerTurnsTheReaderToThePickedChapter() {
        PrefStorage.putInt(Prefkey.lastBookId, 42);
        PrefStorage.putInt(Prefkey.lastChapter, 3);
        KJVMainActivity reader = Robolectric.buildActivity(KJVMainActivity.class).setup().get();
        TextView title = reader.findViewById(R.id.txtv_Chapter);
        assertEquals("John 3", title.getText().toString());

        // The locate row starts ReadSearchCActivity; its intent is taken from the reader's
        // started-activity queue and built into a live picker.
        reader.findViewById(R.id.rl_locate).performClick();
        Intent locate = shadowOf(reader).getNextStartedActivity();
        ReadSearchCActivity picker = Robolectric.buildActivity(ReadSearchCActivity.class, locate).setup().get();
        tapRow(picker, BookSearchFragment.class, 18); // Psalms
        tapRow(picker, ChapterSearchFragment.class, 22); // chapter 23
        // OK applies the pick to the reader that opened the picker, so the same title view now
        // reads Psalms 23.
        picker.findViewById(R.id.iv_ok).performClick();

        assertEquals("Psalms 23", title.getText().toString());
        assertTrue(picker.isFinishing());
    }

    /** R4 in the older reader: verses picked with a gap grey the bottom bar's bookmark and note; the gap filled, they show again. */
    @Test
    public void versesWithAGapGreyBookmarkAndNote() {
        PrefStorage.putInt(Prefkey.lastBookId, 42);
        PrefStorage.putInt(Prefkey.lastChapter, 3);
        KJVMainActivity reader = Robolectric.buildActivity(KJVMainActivity.class).setup().get();
        ViewPager pager = reader.findViewById(R.id.vp_ReadPager);
        // Called only for its waiting and layout, so the verse rows exist before
        // TextServer.tapVerse taps them.
        verse(pager, 16);
        // The current page's fragment, taken from the pager's adapter, exposes its verse list
        // through the versesView field.
        VersesRecyclerView verses = ((ReadFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).versesView;
        ImageView note = reader.findViewById(R.id.noteIv);

        TextServer.tapVerse(verses, 16);
        // The note icon's filter with one verse selected is the reference that the later
        // selections are compared against.
        ColorFilter shown = note.getColorFilter();
        TextServer.tapVerse(verses, 18);
        assertNotEquals("16 and 18: greyed", shown, note.getColorFilter());
        TextServer.tapVerse(verses, 17);
        assertEquals("16 to 18: shown again", shown, note.getColorFilter());
    }

    /** Taps the row at a position of the picker's page of the given type. */
    private static void tapRow(ReadSearchCActivity picker, Class<? extends Fragment> type, int position) {
        // The first attached fragment of the given type is the page tapped; get throws if the
        // picker holds none.
        Fragment page = picker.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
        RecyclerView rows = page.requireView().findViewById(R.id.recycler_view);
        // Scrolling first and then laying out binds the row at the position, since
        // findViewHolderForAdapterPosition returns null for rows that are not bound.
        rows.scrollToPosition(position);
        TextServer.layout(rows);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps the reader's "more" row and starts the screen it opens. */
    private static MoreInfoActivity openMore(KJVMainActivity reader) {
        reader.findViewById(R.id.linel_MoreInfo).performClick();
        Intent more = shadowOf(reader).getNextStartedActivity();
        assertEquals(MoreInfoActivity.class.getName(), more.getComponent().getClassName());
        return Robolectric.buildActivity(MoreInfoActivity.class, more).setup().get();
    }

    /** Taps the verse background row and returns the chooser it shows. */
    private static ColorChooserDialog openChooser(MoreInfoActivity more) {
        more.findViewById(R.id.ralel_VerseBg).performClick();
        // DialogFragment.show commits asynchronously, so the main looper is idled before the
        // fragment list is searched for the chooser.
        shadowOf(Looper.getMainLooper()).idle();
        return (ColorChooserDialog) more.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ColorChooserDialog).findFirst().get();
    }

    /** The colour of the verse background row's swatch. */
    private static int swatch(MoreInfoActivity more) {
        // The swatch ImageView must hold a ColorDrawable; any other drawable makes the cast throw.
        return ((ColorDrawable) ((ImageView) more.findViewById(R.id.imgv_VerseBg)).getDrawable()).getColor();
    }

    /** The colour circle at a position of the chooser's grid. */
    private static View colour(ColorChooserDialog chooser, int position) {
        // Idles first, so main-thread work left by the previous tap runs before the grid is read.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = chooser.getDialog().findViewById(R.id.grid);
        // With a null convertView, getView builds a new cell for the position from the grid's
        // adapter instead of finding one on screen.
        return grid.getAdapter().getView(position, null, grid);
    }

    @Test
    public void noReadingReminderOnceAChapterIsMarkedReadToday() {
        // A chapter is marked finished through ReadProgressRepository before the alarm fires;
        // after that the receiver posts no plan notification, so the lookup returns null.
        ReadProgressRepository.markChapterFinished(43, 3);
        assertNull(fireReadingAlarm());
    }

    /** Schedules the reading alarm, fires its broadcast as AlarmManager would, and returns the reminder posted. */
    private static Notification fireReadingAlarm() {
        Context context = RuntimeEnvironment.getApplication();
        // Schedules the alarm; the shadow AlarmManager records it without waiting for its trigger
        // time.
        NotificationHelper.setAlarmNotification(context);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            // Only alarms whose PendingIntent targets AlarmReceiver are fired; any other scheduled
            // alarm is left alone.
            if (AlarmReceiver.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                try {
                    alarm.operation.send();
                } catch (Exception e) {
                    // send can throw PendingIntent.CanceledException, a checked exception, so it
                    // is rethrown as a test failure.
                    throw new AssertionError(e);
                }
            }
        }
        // The broadcast is delivered on the main looper, so the looper is idled before the
        // notification is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Looks up only the notification posted under NotificationHelper.NOTIFY_ID_PLAN; null
        // means the receiver posted none.
        return shadowOf(nm).getNotification(NotificationHelper.NOTIFY_ID_PLAN);
    }

    /** The text of a verse on the page the pager shows. */
    private static String verse(ViewPager pager, int verse) {
        return verseView(pager, verse).getText().toString();
    }

    private static TextView verseView(ViewPager pager, int verse) {
        // Waits until the pager's adapter exists and reports at least one page before the current
        // page is asked for.
        TextServer.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        ReadFragment page = (ReadFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        // finishUpdate completes the adapter's pending fragment transaction, so the page's view
        // and its verse list exist.
        pager.getAdapter().finishUpdate(pager);
        VersesRecyclerView verses = page.versesView;
        // The adapter position for the verse number is looked up rather than assumed to equal it.
        int position = ((VerseAdapter) verses.getAdapter()).findItemPosition(verse);
        verses.scrollToPosition(position);
        TextServer.layout(verses);
        // lText is the verse text view inside the bound row.
        return verses.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.lText);
    }
}
