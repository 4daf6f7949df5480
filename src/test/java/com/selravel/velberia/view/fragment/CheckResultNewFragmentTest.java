/*
 * Checks that the verse-thoughts result fragment, hosted in a plain AppCompat activity with its
 * source argument set to "main", starts the devotion detail screen when its read button is
 * clicked.
 */
package com.selravel.velberia.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.selravel.base.StartedApp;
import com.selravel.detail.view.activity.DetailActivity;

import kjv.bible.kingjamesbible.R;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The verse-thoughts result screen: read on today's devotion card opens its detail when it came from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class CheckResultNewFragmentTest {
    @Rule
    public final StartedApp app = new StartedApp();

    @Test
    public void readFromTheMainScreenOpensTheDevotionDetail() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme goes on before setup creates the activity, so the fragment's views inflate
        // under the app's theme.
        host.get().setTheme(R.style.AppTheme);
        host.setup();
        CheckResultNewFragment result = new CheckResultNewFragment();
        Bundle args = new Bundle();
        args.putString("source", "main");
        result.setArguments(args);
        // commitNow attaches the fragment at once, so getView below already returns its inflated
        // layout.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, result).commitNow();

        result.getView().findViewById(R.id.tv_read).performClick();

        // Robolectric records started activities instead of launching them, and the next one's
        // component names the screen that was opened.
        assertEquals(DetailActivity.class.getName(),
                shadowOf(host.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
