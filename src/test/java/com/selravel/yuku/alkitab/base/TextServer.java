package com.selravel.yuku.alkitab.base;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.selravel.home.view.fragment.ReadFragment;
import com.selravel.home.view.fragment.VelbeRiaFragment;
import com.selravel.yuku.alkitab.base.widget.verses.VerseAdapter;
import com.selravel.yuku.alkitab.base.widget.verses.VersesRecyclerView;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import com.selravel.base.App;

import app.binding.NewVelbeRiaBinding;
import app.init.AppInitializer;
import kjv.bible.kingjamesbible.R;
import app.dalneza.LocalServer;

/**
 * The reader tests' setup: the local server of stubs/server (Bible text, word API) on a free port;
 * and the Bible tab as MainActivity hosts it, with its chapter pages.
 */
public class TextServer extends ExternalResource {
    private LocalServer server;

    @Override
    protected void before() throws Exception {
        server = LocalServer.start();
        App.appContext = App.mContext = RuntimeEnvironment.getApplication();
        AppInitializer.initApp(RuntimeEnvironment.getApplication()); // as the app's BaseActivity does
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (background loads post back to it), at most 60 s. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The Bible tab in a plain host activity, once it has loaded the books and shows a chapter. */
    public static VelbeRiaFragment openBibleTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VelbeRiaFragment bible = new VelbeRiaFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, bible).commitNow();
        NewVelbeRiaBinding tab = NewVelbeRiaBinding.bind(bible.requireView());
        idleUntil(() -> tab.txtvChapter.getText().length() > 0);
        return bible;
    }

    /** The verse list of the chapter page the Bible tab shows. */
    public static VersesRecyclerView shownVerses(VelbeRiaFragment bible) {
        ViewPager pager = NewVelbeRiaBinding.bind(bible.requireView()).vpReadPager;
        ReadFragment page = (ReadFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        pager.getAdapter().finishUpdate(pager);
        layout(page.versesView);
        return page.versesView;
    }

    /** Taps a verse of the list, as a user selects it. */
    public static void tapVerse(VersesRecyclerView verses, int verse) {
        int position = ((VerseAdapter) verses.getAdapter()).findItemPosition(verse);
        verses.scrollToPosition(position);
        layout(verses);
        verses.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rl_container).performClick();
    }

    /** Lays a view out on a phone-sized area (Robolectric lays out nothing by itself). */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 5000);
    }
}
