package ads.core;

public class AdPolicy {
    private static boolean enabled = true;

    public static String getPolicyCode() {
        // Only the third character differs: N when enabled, Y when disabled.
        return enabled ?"1YNN":"1YYN";
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        AdPolicy.enabled = enabled;
    }
}
