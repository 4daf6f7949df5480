package pushroute;

/**
 * Keeps a push route from being handled twice: route tokens grow, so a token is new when it is
 * above the last handled one. A route without a token is handled once, until the landing is
 * claimed.
 */
public final class PushRouteHelper {

    private PushRouteHelper() {
    }

    public static boolean shouldHandle(long targetToken, long handledToken, boolean landingHandled) {
        if (targetToken > 0L) {
            return targetToken > handledToken;
        }
        return !landingHandled;
    }

    public static long mergeHandledToken(long handledToken, long targetToken) {
        return Math.max(handledToken, targetToken);
    }
}
