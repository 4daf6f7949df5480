package launch;

import android.os.Build;
import android.os.Process;
import android.os.SystemClock;

/**
 * When this app's process started, as wall-clock milliseconds. On API 24+ it comes from the
 * process start time; before that, from the first use of this class.
 */
public class LaunchTimer {
    private static final LaunchTimer INSTANCE = new LaunchTimer();

    private final long launchTime;

    private LaunchTimer() {
        long now = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            long sinceStart = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime();
            launchTime = sinceStart >= 0 ? now - sinceStart : now;
        } else {
            launchTime = now;
        }
    }

    public static LaunchTimer getInstance() {
        return INSTANCE;
    }

    public long getLaunchTime() {
        return launchTime;
    }
}
