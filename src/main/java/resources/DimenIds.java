package resources;

/**
 * Dimension resource ids, read at run time from the app's R.
 */
public final class DimenIds {
    public static int qb_px_2 = kjv.bible.kingjamesbible.R.dimen.qb_px_2;
    public static int qb_px_6 = kjv.bible.kingjamesbible.R.dimen.qb_px_6;
    public static int qb_px_8 = kjv.bible.kingjamesbible.R.dimen.qb_px_8;
}
