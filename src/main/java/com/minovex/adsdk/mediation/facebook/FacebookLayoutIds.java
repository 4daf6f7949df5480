package com.minovex.adsdk.mediation.facebook;

/**
 * View ids of the Facebook native ad layout, read at run time from the app's R.
 */
public final class FacebookLayoutIds {
    public static int body = kjv.bible.kingjamesbible.R.id.body;
    public static int callToAction = kjv.bible.kingjamesbible.R.id.callToAction;
    public static int iconContainer = kjv.bible.kingjamesbible.R.id.iconContainer;
    public static int mediaContainer = kjv.bible.kingjamesbible.R.id.mediaContainer;
    public static int optionsContainer = kjv.bible.kingjamesbible.R.id.optionsContainer;
    public static int sponsored = kjv.bible.kingjamesbible.R.id.sponsored;
    public static int title = kjv.bible.kingjamesbible.R.id.title;
}
