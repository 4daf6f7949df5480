package app.util2;

import usertag.RemoteSettings;

public class DayUtil {

    private static long millisPerDay = 24 * 60 * 60 * 1000;

    private static int daysSince(long timestamp) {
        // Counts epoch-day boundaries crossed, not 24-hour spans: 23:00 UTC to 01:00 UTC the next
        // day gives 1.
        return (int) (System.currentTimeMillis() / millisPerDay - timestamp / millisPerDay);
    }

    /**
     * @return whole days since the stored time, or since the fallback when none is stored; never negative.
     */
    public static int daysSinceStored(long fallbackTimestamp) {
        long installDate = RemoteSettings.getInstance().getInstallTime();
        if (installDate > 0) {
            return Math.max(0, daysSince(installDate));
        }

        return Math.max(0, daysSince(fallbackTimestamp));
    }
}
