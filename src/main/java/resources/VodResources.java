package resources;

/**
 * Dimension ids of the verse-of-the-day views, read at run time from the app's R.
 */
public final class VodResources {
    public static int qb_px_17 = kjv.bible.kingjamesbible.R.dimen.qb_px_17;
    public static int qb_px_72 = kjv.bible.kingjamesbible.R.dimen.qb_px_72;
}
