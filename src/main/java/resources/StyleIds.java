package resources;

/**
 * Style resource ids, read at run time from the app's R.
 */
public final class StyleIds {
    public static int KJV_Black = kjv.bible.kingjamesbible.R.style.KJV_Black;
}
