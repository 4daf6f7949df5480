package resources;

/**
 * Raw resource ids, read at run time from the app's R.
 */
public final class RawIds {
    public static int like = kjv.bible.kingjamesbible.R.raw.like;
}
