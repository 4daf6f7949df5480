/*
 * Holds one process-wide boolean switch, on by default, read and set statically.
 */
package app.core;

public class FeatureToggle {

    private static boolean enabled = true;

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static boolean getEnabled() {
        return enabled;
    }
}
