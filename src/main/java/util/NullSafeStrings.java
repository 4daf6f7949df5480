package util;

/** Turns a null string into "" for event params and JSON fields; other strings pass unchanged. */
public final class NullSafeStrings {

    private NullSafeStrings() {
    }

    public static String nonNull(String s) {
        return s == null ? "" : s;
    }

    public static String nullSafe(String s) {
        return nonNull(s);
    }

    public static String orEmpty(String s) {
        return nonNull(s);
    }

    public static String safe(String s) {
        return nonNull(s);
    }
}
