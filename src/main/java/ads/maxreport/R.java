package ads.maxreport;

/**
 * Resource ids of this package, read at run time from the app's R (one R for the whole app).
 */
public final class R {
    public static final class id {
        public static int adBtn = kjv.bible.kingjamesbible.R.id.adBtn;
        public static int adChoicesContainer = kjv.bible.kingjamesbible.R.id.adChoicesContainer;
        public static int adDescTv = kjv.bible.kingjamesbible.R.id.adDescTv;
        public static int adIconImg = kjv.bible.kingjamesbible.R.id.adIconImg;
        public static int adMediaView = kjv.bible.kingjamesbible.R.id.adMediaView;
        public static int adTitleTv = kjv.bible.kingjamesbible.R.id.adTitleTv;
    }

    public static final class layout {
        public static int ad_max_native_banner_50 = kjv.bible.kingjamesbible.R.layout.ad_max_native_banner_50;
        public static int ad_max_native_banner_90 = kjv.bible.kingjamesbible.R.layout.ad_max_native_banner_90;
    }
}
