package app.resources;

/**
 * Style resource ids, read at run time from the app's R.
 */
public final class StyleRes {
    public static int KJV_Black = kjv.bible.kingjamesbible.R.style.KJV_Black;
    public static int KJV_TEXTURE = kjv.bible.kingjamesbible.R.style.KJV_TEXTURE;
    public static int KJV_White = kjv.bible.kingjamesbible.R.style.KJV_White;
    public static int KJV_Yellow = kjv.bible.kingjamesbible.R.style.KJV_Yellow;
    public static int MoodFlowWindow = kjv.bible.kingjamesbible.R.style.MoodFlowWindow;
}
