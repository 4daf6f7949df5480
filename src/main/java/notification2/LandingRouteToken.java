package notification2;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Tokens that mark one launch from a notification or the ongoing bar, so the main screen handles
 * each launch once. Every token is larger than the one before, and never 0 (0 means "none").
 */
public final class LandingRouteToken {

    private static final AtomicLong LAST = new AtomicLong();

    private LandingRouteToken() {
    }

    public static long newToken() {
        long now = System.currentTimeMillis();
        while (true) {
            long last = LAST.get();
            long next = Math.max(now, last + 1);
            if (LAST.compareAndSet(last, next)) {
                return next;
            }
        }
    }
}
