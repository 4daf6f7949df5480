/*
 * Holds two process-wide switches, mediation and test mode, in volatile static fields so a write
 * on one thread is seen by reads on others; both start false.
 */
package ads.core;

public class AdFlags {
    private static volatile boolean mediationEnabled;

    private static volatile boolean testMode;


    public static boolean isMediationEnabled() {
        return mediationEnabled;
    }

    public static boolean isTestMode() {
        return testMode;
    }

    public static void setMediationEnabled(boolean mediationEnabled) {
        AdFlags.mediationEnabled = mediationEnabled;

    }

    public static void setTestMode(boolean testMode) {
        AdFlags.testMode = testMode;

    }


}
