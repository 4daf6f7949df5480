package notes;

/** Note captions. */
public final class CaptionUtil {
    private CaptionUtil() {
    }

    /** True when both captions hold the same text; null counts as empty, outer spaces are ignored. */
    public static boolean isSameCaption(CharSequence a, CharSequence b) {
        String x = a == null ? "" : a.toString().trim();
        String y = b == null ? "" : b.toString().trim();
        return x.equals(y);
    }
}
