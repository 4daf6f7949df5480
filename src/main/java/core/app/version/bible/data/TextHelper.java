package core.app.version.bible.data;

/** Text comparisons of the search history. */
public final class TextHelper {
    private TextHelper() {
    }

    /** Whether two searches are the same once surrounding spaces are dropped. */
    public static boolean isSame(String a, String b) {
        if (a == null || b == null) return a == b;
        return a.trim().equals(b.trim());
    }
}
