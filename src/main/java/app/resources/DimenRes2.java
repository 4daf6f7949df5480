/*
 * Holds dimension resource ids as static fields, each copied from the app's generated R.dimen when
 * this class is initialised. Callers read the field to get the id and pass it to resource
 * look-ups.
 */
package app.resources;

/**
 * Dimension resource ids, read at run time from the app's R.
 */
public final class DimenRes2 {
    /**
     * Each field is a plain static int with no final modifier, so it is not a compile-time
     * constant. It can't serve as a switch case label, and it could be reassigned while the app
     * runs. The fields are ordered by name as text, so qb_px_10 comes before qb_px_2; keep that
     * order when adding one.
     */
    public static int qb_px_1 = kjv.bible.kingjamesbible.R.dimen.qb_px_1;
    public static int qb_px_10 = kjv.bible.kingjamesbible.R.dimen.qb_px_10;
    public static int qb_px_109 = kjv.bible.kingjamesbible.R.dimen.qb_px_109;
    public static int qb_px_11 = kjv.bible.kingjamesbible.R.dimen.qb_px_11;
    public static int qb_px_112 = kjv.bible.kingjamesbible.R.dimen.qb_px_112;
    public static int qb_px_12 = kjv.bible.kingjamesbible.R.dimen.qb_px_12;
    public static int qb_px_120 = kjv.bible.kingjamesbible.R.dimen.qb_px_120;
    public static int qb_px_13 = kjv.bible.kingjamesbible.R.dimen.qb_px_13;
    public static int qb_px_138 = kjv.bible.kingjamesbible.R.dimen.qb_px_138;
    public static int qb_px_15 = kjv.bible.kingjamesbible.R.dimen.qb_px_15;
    public static int qb_px_16 = kjv.bible.kingjamesbible.R.dimen.qb_px_16;
    public static int qb_px_17 = kjv.bible.kingjamesbible.R.dimen.qb_px_17;
    public static int qb_px_18 = kjv.bible.kingjamesbible.R.dimen.qb_px_18;
    public static int qb_px_2 = kjv.bible.kingjamesbible.R.dimen.qb_px_2;
    public static int qb_px_20 = kjv.bible.kingjamesbible.R.dimen.qb_px_20;
    public static int qb_px_202 = kjv.bible.kingjamesbible.R.dimen.qb_px_202;
    public static int qb_px_22 = kjv.bible.kingjamesbible.R.dimen.qb_px_22;
    public static int qb_px_23 = kjv.bible.kingjamesbible.R.dimen.qb_px_23;
    public static int qb_px_24 = kjv.bible.kingjamesbible.R.dimen.qb_px_24;
    public static int qb_px_25 = kjv.bible.kingjamesbible.R.dimen.qb_px_25;
    public static int qb_px_280 = kjv.bible.kingjamesbible.R.dimen.qb_px_280;
    public static int qb_px_287 = kjv.bible.kingjamesbible.R.dimen.qb_px_287;
    public static int qb_px_3 = kjv.bible.kingjamesbible.R.dimen.qb_px_3;
    public static int qb_px_30 = kjv.bible.kingjamesbible.R.dimen.qb_px_30;
    public static int qb_px_4 = kjv.bible.kingjamesbible.R.dimen.qb_px_4;
    public static int qb_px_40 = kjv.bible.kingjamesbible.R.dimen.qb_px_40;
    public static int qb_px_46 = kjv.bible.kingjamesbible.R.dimen.qb_px_46;
    public static int qb_px_48 = kjv.bible.kingjamesbible.R.dimen.qb_px_48;
    public static int qb_px_52 = kjv.bible.kingjamesbible.R.dimen.qb_px_52;
    public static int qb_px_6 = kjv.bible.kingjamesbible.R.dimen.qb_px_6;
    public static int qb_px_72 = kjv.bible.kingjamesbible.R.dimen.qb_px_72;
    public static int qb_px_8 = kjv.bible.kingjamesbible.R.dimen.qb_px_8;
    public static int qb_px_80 = kjv.bible.kingjamesbible.R.dimen.qb_px_80;
    public static int qb_px_92 = kjv.bible.kingjamesbible.R.dimen.qb_px_92;
    /**
     * The names from here on don't follow the qb_px pattern; each still mirrors the R.dimen entry
     * of the same name.
     */
    public static int rate_us_margin = kjv.bible.kingjamesbible.R.dimen.rate_us_margin;
    public static int rippleRadius = kjv.bible.kingjamesbible.R.dimen.rippleRadius;
    public static int rippleStrokeWidth = kjv.bible.kingjamesbible.R.dimen.rippleStrokeWidth;
}
