package common.app.overlay.config;

import app.remind.FeatureFlags;

/**
 * Whether the floating-window (draw over other apps) feature is switched on.
 */
public final class OverlayHelper {

    private OverlayHelper() {
    }

    public static boolean isEnabled() {
        return FeatureFlags.isOverDrawEnabled();
    }
}
