package com.minovex.learnings;

/**
 * Resource ids of this package, read at run time from the app's R (one R for the whole app).
 */
public final class R {
    public static final class drawable {
        public static int learnings_close = kjv.bible.kingjamesbible.R.drawable.learnings_close;
    }

    public static final class layout {
        public static int ad_notice = kjv.bible.kingjamesbible.R.layout.ad_notice;
    }
}
