package adsdk.core.base;

/**
 * Resource ids of this package, read at run time from the app's R (one R for the whole app).
 */
public final class R {
    public static final class id {
        public static int ad_debug_ad_log_btn = kjv.bible.kingjamesbible.R.id.ad_debug_ad_log_btn;
        public static int ad_debug_ad_log_to_txt_switch = kjv.bible.kingjamesbible.R.id.ad_debug_ad_log_to_txt_switch;
        public static int ad_debug_debug_status_text = kjv.bible.kingjamesbible.R.id.ad_debug_debug_status_text;
        public static int ad_debug_debug_switch = kjv.bible.kingjamesbible.R.id.ad_debug_debug_switch;
        public static int ad_debug_reset_button = kjv.bible.kingjamesbible.R.id.ad_debug_reset_button;
        public static int ad_debug_show_log_status_text = kjv.bible.kingjamesbible.R.id.ad_debug_show_log_status_text;
        public static int ad_debug_show_log_switch = kjv.bible.kingjamesbible.R.id.ad_debug_show_log_switch;
        public static int ad_debug_test_mode_status_text = kjv.bible.kingjamesbible.R.id.ad_debug_test_mode_status_text;
        public static int ad_debug_test_mode_switch = kjv.bible.kingjamesbible.R.id.ad_debug_test_mode_switch;
        public static int ad_log_download = kjv.bible.kingjamesbible.R.id.ad_log_download;
        public static int ad_log_download_path_text = kjv.bible.kingjamesbible.R.id.ad_log_download_path_text;
        public static int ad_log_text = kjv.bible.kingjamesbible.R.id.ad_log_text;
        public static int back = kjv.bible.kingjamesbible.R.id.back;
    }

    public static final class layout {
        public static int mee_ads_activity_ad_log = kjv.bible.kingjamesbible.R.layout.mee_ads_activity_ad_log;
        public static int mee_ads_activity_debug = kjv.bible.kingjamesbible.R.layout.mee_ads_activity_debug;
    }
}
