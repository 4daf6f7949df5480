package com.minovex.adlayout;

/**
 * Resource ids of this package, read at run time from the app's R (one R for the whole app).
 */
public final class R {
    public static final class layout {
        public static int ad_admob_advanced_native_unified_ad = kjv.bible.kingjamesbible.R.layout.ad_admob_advanced_native_unified_ad;
    }
}
