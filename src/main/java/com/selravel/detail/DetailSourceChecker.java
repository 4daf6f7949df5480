package com.selravel.detail;

/**
 * Tells which screen a result was opened from, by the source tag the result screens receive.
 */
public final class DetailSourceChecker {

    private DetailSourceChecker() {
    }

    /** After an amen on the verse of the day ("vodThoughts", or any amen tag). */
    public static boolean isAmenSource(String from) {
        return from != null && ("vodThoughts".equals(from) || from.contains("amen"));
    }

    /** From a devotion or other detail screen. */
    public static boolean isDetailSource(String from) {
        return from != null && ("devotion".equals(from) || from.contains("detail"));
    }
}
