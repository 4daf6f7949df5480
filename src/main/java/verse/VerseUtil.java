package verse;

import bible.VerseTextUtil;

/** Verse text as it is shown in lists. */
public final class VerseUtil {
    private VerseUtil() {
    }

    /** The verse without formatting codes and outer spaces; null when there is no text. */
    public static String cleanVerse(String verseText) {
        if (verseText == null) {
            return null;
        }
        String plain = VerseTextUtil.removeSpecialCodes(verseText).trim();
        return plain.isEmpty() ? null : plain;
    }
}
