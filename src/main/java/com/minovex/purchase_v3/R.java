package com.minovex.purchase_v3;

/**
 * Resource ids of this package, read at run time from the app's R (one R for the whole app).
 */
public final class R {
    public static final class string {
        public static int category = kjv.bible.kingjamesbible.R.string.category;
    }
}
