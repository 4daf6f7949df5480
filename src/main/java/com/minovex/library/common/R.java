package com.minovex.library.common;

/**
 * Resource ids of this package, read at run time from the app's R (one R for the whole app).
 */
public final class R {
    public static final class drawable {
        public static int spinner = kjv.bible.kingjamesbible.R.drawable.spinner;
    }
}
