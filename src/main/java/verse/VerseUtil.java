package verse;

import bible.VerseTextUtil;
import com.selravel.velberia.model.AriHelper;
import com.selravel.velberia.model.Book;
import com.selravel.yuku.alkitab.base.S;

/** Verse text as it is shown in lists. */
public final class VerseUtil {
    private VerseUtil() {
    }

    /**
     * The ari of a lid, the verse's 1-based place counted through the KJV from Genesis 1:1; 0 when
     * the lid is outside the Bible.
     */
    public static int lidToAri(int lid) {
        if (lid <= 0) return 0;
        int rest = lid;
        for (Book book : S.getMVersionInternal().getVersion().getConsecutiveBooks()) {
            for (int chapter = 1; chapter <= book.chapter_count; chapter++) {
                int verses = book.verse_counts[chapter - 1];
                if (rest <= verses) return AriHelper.toAri(book.bookId, chapter, rest);
                rest -= verses;
            }
        }
        return 0;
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
