/*
 * Drives the swipe-menu settings through SettingManager's shared Config, which each test
 * initialises with the application first. The first test unticks the bottom-right checkbox on
 * TriggerAreaActivity and confirms. It expects only the left corner kept and the screen finishing.
 * The second test shows the trigger windows twice through SwipeWindowManager and removes them
 * once. It expects the window manager's view count back where it started.
 */
package com.minovex.swipemenu.core.setting.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.widget.CheckBox;

import com.minovex.resources.AppResources;
import com.minovex.swipemenu.core.setting.Config;
import com.minovex.swipemenu.core.setting.SettingManager;
import com.minovex.swipemenu.core.trigger.SwipeWindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Job N10: the trigger-area screen stores which bottom corners open the swipe menu. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class TriggerAreaActivityTest {

    @Test
    public void unticking_the_right_corner_and_confirming_keeps_only_the_left_corner() {
        SettingManager.getInstance().init(RuntimeEnvironment.getApplication());
        Config config = SettingManager.getInstance().getConfig();
        // These are the starting values after init: both corners are on, so the click below
        // unticks one.
        assertTrue(config.isLeftBlock() && config.isRightBlock());

        ActivityController<TriggerAreaActivity> controller =
                Robolectric.buildActivity(TriggerAreaActivity.class).setup();
        TriggerAreaActivity activity = controller.get();
        CheckBox right = activity.findViewById(AppResources.Id.bottom_right_checkbox);
        right.performClick();
        activity.findViewById(AppResources.Id.trigger_area_ok).performClick();

        // The Config fetched before the screen opened sees the change, so the activity writes into
        // that same shared object.
        assertTrue(config.isLeftBlock());
        assertFalse(config.isRightBlock());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void with_only_the_right_corner_a_second_show_keeps_the_shown_triggers_removable() {
        Application app = RuntimeEnvironment.getApplication();
        SettingManager.getInstance().init(app);
        Config config = SettingManager.getInstance().getConfig();
        config.setInt("pref-key-swipe-area", 2);
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        // A baseline count, so views that other code has already added do not affect the
        // comparison.
        int before = windows.getViews().size();

        SwipeWindowManager triggers = new SwipeWindowManager(app);
        // Showing twice before a single removal checks that the second show leaves nothing the
        // removal misses.
        triggers.showTriggerView(false);
        triggers.showTriggerView(false);
        triggers.removeTriggerView();
        config.setInt("pref-key-swipe-area", 3);

        assertEquals("the right corner's triggers are off the screen", before, windows.getViews().size());
    }
}
