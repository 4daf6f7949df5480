/*
 * Maps the swipe menu's dimension, view id and layout names onto the app's R values, grouped by
 * resource kind in nested classes, so the module reads them without an R of its own. Each field is
 * a static final int copied from the app's R.
 */
package com.minovex.resources;

import kjv.bible.kingjamesbible.R;

/**
 * The app's resources that the swipe menu module looks up, by kind.
 */
public final class AppResources {
    /**
     * Only the nested classes hold values, so this class is never instantiated.
     */
    private AppResources() {
    }

    /**
     * Sizes of the menu and its ring, plus the trigger area's minimum and maximum width, height
     * and landscape size.
     */
    public static final class Dimen {
        public static final int swipe_menu_view_height = R.dimen.swipe_menu_view_height;
        public static final int swipe_ring_width = R.dimen.swipe_ring_width;
        public static final int swipe_trigger_area_max_height = R.dimen.swipe_trigger_area_max_height;
        public static final int swipe_trigger_area_max_land = R.dimen.swipe_trigger_area_max_land;
        public static final int swipe_trigger_area_max_width = R.dimen.swipe_trigger_area_max_width;
        public static final int swipe_trigger_area_min_height = R.dimen.swipe_trigger_area_min_height;
        public static final int swipe_trigger_area_min_land = R.dimen.swipe_trigger_area_min_land;
        public static final int swipe_trigger_area_min_width = R.dimen.swipe_trigger_area_min_width;
    }

    /**
     * Ids of the views the swipe module looks up in its layouts, such as the trigger-area controls
     * and the navigation view.
     */
    public static final class Id {
        public static final int area_seekbar = R.id.area_seekbar;
        public static final int bottom_left_checkbox = R.id.bottom_left_checkbox;
        public static final int bottom_right_checkbox = R.id.bottom_right_checkbox;
        public static final int close_layout = R.id.close_layout;
        public static final int slide_navigation_view = R.id.slide_navigation_view;
        public static final int trigger_area_cancel = R.id.trigger_area_cancel;
        public static final int trigger_area_ok = R.id.trigger_area_ok;
        public static final int trigger_area_view = R.id.trigger_area_view;
    }

    /**
     * The two layouts the module inflates: the slide menu and the trigger area settings.
     */
    public static final class Layout {
        public static final int slide_menu_view_layout = R.layout.slide_menu_view_layout;
        public static final int trigger_area_layout = R.layout.trigger_area_layout;
    }
}
