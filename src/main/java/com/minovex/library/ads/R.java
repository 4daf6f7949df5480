package com.minovex.library.ads;

/**
 * Resource ids of this package, read at run time from the app's R (one R for the whole app).
 */
public final class R {
    public static final class dimen {
        public static int rate_us_margin = kjv.bible.kingjamesbible.R.dimen.rate_us_margin;
    }
}
