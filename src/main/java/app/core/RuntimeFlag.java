package app.core;

public class RuntimeFlag {

    /**
     * Volatile so every thread reads the current value; starts disabled.
     */
    private static volatile boolean enabled = false;

    public static boolean getEnabled() {
        return enabled;
    }

    /** The same flag, as the MAX banner reads it: on, banners keep the fixed 320x50 size. */
    public static boolean useFixedBannerSize() {
        return enabled;
    }
}
