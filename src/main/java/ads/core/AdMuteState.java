/*
 * Reports a process-wide ad mute flag, which starts false, and logs every read.
 */
package ads.core;

import app.core.AppLogger;

public class AdMuteState {
    private static volatile boolean muteAd = false;

    public static boolean isMuteAd() {
        AppLogger.logMessage("ADSDKSETTING", "isMuteAd:"+ muteAd);
        return muteAd;
    }

}
