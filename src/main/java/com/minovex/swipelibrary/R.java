package com.minovex.swipelibrary;

/**
 * Resource ids of this package, read at run time from the app's R (one R for the whole app).
 */
public final class R {
    public static final class color {
        public static int black_alpha_85 = kjv.bible.kingjamesbible.R.color.black_alpha_85;
        public static int white_alpha_25 = kjv.bible.kingjamesbible.R.color.white_alpha_25;
    }

    public static final class drawable {
        public static int bg_search_view = kjv.bible.kingjamesbible.R.drawable.bg_search_view;
        public static int ic_search_black_18dp = kjv.bible.kingjamesbible.R.drawable.ic_search_black_18dp;
    }

    public static final class id {
        public static int ad_content = kjv.bible.kingjamesbible.R.id.ad_content;
        public static int dialog_no = kjv.bible.kingjamesbible.R.id.dialog_no;
        public static int dialog_yes = kjv.bible.kingjamesbible.R.id.dialog_yes;
        public static int guide_close_viewStub = kjv.bible.kingjamesbible.R.id.guide_close_viewStub;
        public static int icon = kjv.bible.kingjamesbible.R.id.icon;
        public static int search_logo = kjv.bible.kingjamesbible.R.id.search_logo;
        public static int search_text = kjv.bible.kingjamesbible.R.id.search_text;
        public static int slide_menu_view = kjv.bible.kingjamesbible.R.id.slide_menu_view;
        public static int swipe_search_bar_layout = kjv.bible.kingjamesbible.R.id.swipe_search_bar_layout;
        public static int title = kjv.bible.kingjamesbible.R.id.title;
    }

    public static final class layout {
        public static int item_swipe_menu = kjv.bible.kingjamesbible.R.layout.item_swipe_menu;
        public static int view_defalut_close_guide = kjv.bible.kingjamesbible.R.layout.view_defalut_close_guide;
        public static int view_swipe_layout = kjv.bible.kingjamesbible.R.layout.view_swipe_layout;
    }

    public static final class string {
        public static int bottom_left_text = kjv.bible.kingjamesbible.R.string.bottom_left_text;
        public static int bottom_right_text = kjv.bible.kingjamesbible.R.string.bottom_right_text;
        public static int search_bar = kjv.bible.kingjamesbible.R.string.search_bar;
        public static int search_setting = kjv.bible.kingjamesbible.R.string.search_setting;
        public static int setting_enable_swipe = kjv.bible.kingjamesbible.R.string.setting_enable_swipe;
        public static int setting_menu_show_occasion = kjv.bible.kingjamesbible.R.string.setting_menu_show_occasion;
        public static int setting_menu_trigger_area = kjv.bible.kingjamesbible.R.string.setting_menu_trigger_area;
        public static int setting_tip = kjv.bible.kingjamesbible.R.string.setting_tip;
        public static int show_occassion_home_only = kjv.bible.kingjamesbible.R.string.show_occassion_home_only;
        public static int show_occassion_home_without_full_screen = kjv.bible.kingjamesbible.R.string.show_occassion_home_without_full_screen;
        public static int swipe_setting_menu_trigger_mode = kjv.bible.kingjamesbible.R.string.swipe_setting_menu_trigger_mode;
        public static int swipe_tool_item_search = kjv.bible.kingjamesbible.R.string.swipe_tool_item_search;
        public static int swipe_trigger_mode_float_helper_and_trigger_from_corner = kjv.bible.kingjamesbible.R.string.swipe_trigger_mode_float_helper_and_trigger_from_corner;
        public static int swipe_trigger_mode_float_helper_only = kjv.bible.kingjamesbible.R.string.swipe_trigger_mode_float_helper_only;
        public static int swipe_trigger_mode_trigger_from_corner_only = kjv.bible.kingjamesbible.R.string.swipe_trigger_mode_trigger_from_corner_only;
    }
}
