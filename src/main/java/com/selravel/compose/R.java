package com.selravel.compose;

/**
 * Resource ids of this package, read at run time from the app's R (one R for the whole app).
 */
public final class R {
    public static final class dimen {
        public static int base_dpi = kjv.bible.kingjamesbible.R.dimen.base_dpi;
    }
}
