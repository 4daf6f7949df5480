package app.core;

public class RuntimeFlag {

    /**
     * Volatile so every thread reads the current value; starts disabled.
     */
    private static volatile boolean enabled = false;

    public static boolean getEnabled() {
        return enabled;
    }
}
