/*
 * Checks that a corner trigger window already present in the app's window manager opens the
 * floating menu on a swipe. After granting the overlay permission, the test takes the first
 * trigger view and confirms no menu window exists. It then feeds the trigger a down and a move
 * event and idles the main looper. Last, it looks for the window holding slide_menu_view and
 * checks its search label and grid items. menuWindow scans every window root, and find walks one
 * window's view tree.
 */
package com.selravel.swipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.minovex.swipemenu.core.menu.data.IMenuItem;
import com.minovex.swipemenu.core.trigger.SwipeWindowTriggerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import kjv.bible.kingjamesbible.R;

/** Job N10: the app starts the swipe triggers; a swipe up from a bottom corner opens the floating menu with the app's items. */
@RunWith(RobolectricTestRunner.class)
public class SwipeMenuTest {

    @Test
    public void a_swipe_on_the_left_corner_shows_the_menu_with_its_items() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);

        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        SwipeWindowTriggerView trigger = null;
        for (View view : windows.getViews()) {
            // The null check keeps the first trigger found and ignores later ones.
            if (view instanceof SwipeWindowTriggerView && trigger == null) trigger = (SwipeWindowTriggerView) view;
        }
        assertNotNull("the corner triggers are on the screen", trigger);
        assertNull(menuWindow(windows.getViews()));

        long t = SystemClock.uptimeMillis();
        // The down lands at x 5, y 1900; 20 ms later the move is at 105, 1860, so the finger went
        // 100 right and 40 up.
        trigger.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 1900, 0));
        trigger.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 105, 1860, 0));
        // Runs what the swipe posted to the main looper before the windows are read again.
        ShadowLooper.idleMainLooper();

        View menu = menuWindow(windows.getViews());
        assertNotNull("the swipe opened the menu window", menu);
        assertEquals("Search the Bible", ((TextView) menu.findViewById(R.id.search_text)).getText().toString());
        GridView grid = find(menu, GridView.class);
        assertEquals(8, grid.getAdapter().getCount());
        assertEquals("Audio", ((IMenuItem) grid.getAdapter().getItem(0)).getLabel());
        assertEquals("Setting", ((IMenuItem) grid.getAdapter().getItem(7)).getLabel());
    }

    /**
     * Gives the first window whose tree holds slide_menu_view, or null when none does, so it
     * serves both the absence check before the swipe and the lookup after it.
     */
    private static View menuWindow(List<View> views) {
        for (View view : views) {
            if (view.findViewById(R.id.slide_menu_view) != null) return view;
        }
        return null;
    }

    /**
     * Depth-first in child order, checking a view before its children; the first match wins and
     * null means the tree has none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
