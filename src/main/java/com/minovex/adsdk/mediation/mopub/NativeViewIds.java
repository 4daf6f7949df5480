package com.minovex.adsdk.mediation.mopub;

/**
 * View ids of the MoPub native ad layout, read at run time from the app's R.
 */
public final class NativeViewIds {
    public static int callToActionId = kjv.bible.kingjamesbible.R.id.callToActionId;
    public static int iconImageId = kjv.bible.kingjamesbible.R.id.iconImageId;
    public static int mainImageId = kjv.bible.kingjamesbible.R.id.mainImageId;
    public static int privacyIconId = kjv.bible.kingjamesbible.R.id.privacyIconId;
    public static int textId = kjv.bible.kingjamesbible.R.id.textId;
    public static int titleId = kjv.bible.kingjamesbible.R.id.titleId;
}
