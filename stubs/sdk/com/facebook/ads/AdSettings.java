// A stand-in for the Meta Audience Network SDK (com.facebook.ads), not the real library.
package com.facebook.ads;

/** Ad request settings: the data-processing options sent with each request, and test mode. */
public final class AdSettings {
    private static String[] dataProcessingOptions = new String[0];
    private static boolean testMode;

    private AdSettings() {
    }

    public static void setDataProcessingOptions(String[] options) {
        dataProcessingOptions = options == null ? new String[0] : options.clone();
    }

    /** Test mode: the requests ask for test ads. */
    public static void setTestMode(boolean on) {
        testMode = on;
    }
}
