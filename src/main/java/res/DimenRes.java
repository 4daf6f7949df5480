package res;

/**
 * Dimension resource ids, read at run time from the app's R.
 */
public final class DimenRes {
    public static int qb_px_20 = kjv.bible.kingjamesbible.R.dimen.qb_px_20;
}
