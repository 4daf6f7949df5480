package app.resources;

/**
 * String resource ids, read at run time from the app's R.
 */
public final class StringRes {
    public static int donwload_failed = kjv.bible.kingjamesbible.R.string.donwload_failed;
}
