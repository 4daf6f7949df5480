/*
 * Checks the bottom tab row using a minimal tab type that only records the checked state it is
 * given, so the row's selection can be read back after two setSelect calls.
 */
package com.selravel.widget.bottombar.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.selravel.widget.bottombar.item.BaseTabItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The bottom tab row: its children are the tabs, and selecting one checks it alone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomItemLayoutTest {

    @Test
    public void selectingTheSecondTabChecksItAndUnchecksTheFirst() {
        Context context = RuntimeEnvironment.getApplication();
        CustomItemLayout row = new CustomItemLayout(context, null, 0);
        Tab first = new Tab(context);
        Tab second = new Tab(context);
        row.addView(first);
        row.addView(second);

        // Selecting index 0 first gives the first tab a checked state to lose, so the asserts show
        // that selecting index 1 unchecks it.
        row.setSelect(0);
        row.setSelect(1);

        assertEquals(2, row.getItemCount());
        assertFalse(first.checked);
        assertTrue(second.checked);
    }

    /**
     * A bare tab: setChecked stores the flag, the message badge is ignored and the title is empty.
     */
    private static class Tab extends BaseTabItem {
        boolean checked;

        Tab(Context context) {
            super(context, null);
        }

        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        @Override
        public void setHasMessage(boolean hasMessage) {
        }

        @Override
        public String getTitle() {
            return "";
        }
    }
}
