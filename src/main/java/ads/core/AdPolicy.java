package ads.core;

import android.content.Context;

import consent.UsPrivacyHelper;
import validation.ActivityHolder;

public class AdPolicy {
    private static boolean enabled = true;

    public static String getPolicyCode() {
        // Only the third character differs: N when enabled, Y when disabled.
        return enabled ?"1YNN":"1YYN";
    }

    /** Whether the user has agreed to US privacy terms; without a context yet, agreed. */
    public static boolean isUsPrivacyAgreed() {
        Context context = ActivityHolder.getInstance().getContext();
        return context == null || UsPrivacyHelper.isUsPrivacyAgreed(context);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        AdPolicy.enabled = enabled;
    }
}
