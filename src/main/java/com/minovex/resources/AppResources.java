package com.minovex.resources;

/**
 * Resource ids of the swipe menu, read at run time from the app's R.
 */
public final class AppResources {
    public static final class Dimen {
        public static int swipe_menu_view_height = kjv.bible.kingjamesbible.R.dimen.swipe_menu_view_height;
        public static int swipe_ring_width = kjv.bible.kingjamesbible.R.dimen.swipe_ring_width;
        public static int swipe_trigger_area_max_height = kjv.bible.kingjamesbible.R.dimen.swipe_trigger_area_max_height;
        public static int swipe_trigger_area_max_land = kjv.bible.kingjamesbible.R.dimen.swipe_trigger_area_max_land;
        public static int swipe_trigger_area_max_width = kjv.bible.kingjamesbible.R.dimen.swipe_trigger_area_max_width;
        public static int swipe_trigger_area_min_height = kjv.bible.kingjamesbible.R.dimen.swipe_trigger_area_min_height;
        public static int swipe_trigger_area_min_land = kjv.bible.kingjamesbible.R.dimen.swipe_trigger_area_min_land;
        public static int swipe_trigger_area_min_width = kjv.bible.kingjamesbible.R.dimen.swipe_trigger_area_min_width;
    }

    public static final class Id {
        public static int area_seekbar = kjv.bible.kingjamesbible.R.id.area_seekbar;
        public static int bottom_left_checkbox = kjv.bible.kingjamesbible.R.id.bottom_left_checkbox;
        public static int bottom_right_checkbox = kjv.bible.kingjamesbible.R.id.bottom_right_checkbox;
        public static int close_layout = kjv.bible.kingjamesbible.R.id.close_layout;
        public static int slide_navigation_view = kjv.bible.kingjamesbible.R.id.slide_navigation_view;
        public static int trigger_area_cancel = kjv.bible.kingjamesbible.R.id.trigger_area_cancel;
        public static int trigger_area_ok = kjv.bible.kingjamesbible.R.id.trigger_area_ok;
        public static int trigger_area_view = kjv.bible.kingjamesbible.R.id.trigger_area_view;
    }

    public static final class Layout {
        public static int slide_menu_view_layout = kjv.bible.kingjamesbible.R.layout.slide_menu_view_layout;
        public static int trigger_area_layout = kjv.bible.kingjamesbible.R.layout.trigger_area_layout;
    }
}
