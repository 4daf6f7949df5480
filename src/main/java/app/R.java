package app;

/**
 * Resource ids of this package, read at run time from the app's R (one R for the whole app).
 */
public final class R {
    public static final class attr {
        public static int dailyShareBg = kjv.bible.kingjamesbible.R.attr.dailyShareBg;
    }

    public static final class dimen {
        public static int qb_px_280 = kjv.bible.kingjamesbible.R.dimen.qb_px_280;
    }

    public static final class string {
        public static int loading = kjv.bible.kingjamesbible.R.string.loading;
    }
}
