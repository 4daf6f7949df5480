package bible;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.selravel.base.App;

/** Plain verse text for copying and sharing. */
public final class VerseTextUtil {
    private VerseTextUtil() {
    }

    /**
     * Drops the formatting codes of a verse: a text that starts with "@@" carries codes of the
     * form "@" plus one character (e.g. "@9" ... "@7" around italics, "@8" a line break, read
     * here as a space), and "@&lt;...@&gt;" tags. Text without the "@@" mark is returned as it is.
     */
    public static String removeSpecialCodes(String text) {
        if (text == null || !text.startsWith("@@")) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.length());
        int len = text.length();
        int i = 2;
        while (i < len) {
            char c = text.charAt(i);
            if (c != '@' || i + 1 >= len) {
                sb.append(c);
                i++;
                continue;
            }
            char code = text.charAt(i + 1);
            if (code == '<') {
                int close = text.indexOf("@>", i + 2);
                i = close < 0 ? len : close + 2;
            } else {
                if (code == '8') {
                    sb.append(' ');
                }
                i += 2;
            }
        }
        return sb.toString();
    }

    /** Puts the text on the system clipboard as plain text. */
    public static void copyToClipboard(CharSequence text) {
        ClipboardManager clipboard = (ClipboardManager) App.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }
}
