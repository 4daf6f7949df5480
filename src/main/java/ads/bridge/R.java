package ads.bridge;

/**
 * Resource ids of this package, read at run time from the app's R (one R for the whole app).
 */
public final class R {
    public static final class id {
        public static int back_tv = kjv.bible.kingjamesbible.R.id.back_tv;
        public static int btn_buy_suc = kjv.bible.kingjamesbible.R.id.btn_buy_suc;
        public static int btn_change_installtime = kjv.bible.kingjamesbible.R.id.btn_change_installtime;
        public static int btn_ecpm_1 = kjv.bible.kingjamesbible.R.id.btn_ecpm_1;
        public static int btn_ecpm_2 = kjv.bible.kingjamesbible.R.id.btn_ecpm_2;
        public static int btn_recover_installtime = kjv.bible.kingjamesbible.R.id.btn_recover_installtime;
        public static int edit_advalue = kjv.bible.kingjamesbible.R.id.edit_advalue;
        public static int edit_price = kjv.bible.kingjamesbible.R.id.edit_price;
        public static int tv_installTime = kjv.bible.kingjamesbible.R.id.tv_installTime;
    }

    public static final class layout {
        public static int activity_grt_debug = kjv.bible.kingjamesbible.R.layout.activity_grt_debug;
    }
}
