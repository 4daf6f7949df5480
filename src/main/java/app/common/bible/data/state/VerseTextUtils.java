package app.common.bible.data.state;

import app.resources.AttrIds;
import bible.VerseTextUtil;
import theme2.ThemeHelper;

/** Verse text helpers of the search result lists. */
public final class VerseTextUtils {

    private VerseTextUtils() {
    }

    /** The colour search hits are highlighted in, for the reading mode (0 day, 1 night). */
    public static int getSearchMode(int mode) {
        return ThemeHelper.getInstance().getColor(AttrIds.commonThemeGreen);
    }

    /** The verse text without its formatting codes. */
    public static String toPlainText(String text) {
        return text == null ? "" : VerseTextUtil.removeSpecialCodes(text);
    }
}
