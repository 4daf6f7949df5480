package focus;

import android.app.Activity;

import launch.LaunchTimer;
import logging2.Logger2;

/** Notes the first window focus of a screen: logs how long it took from the app's launch. */
public class WindowFocusHelper {

    public static void onFirstFocus(Activity activity) {
        long cost = System.currentTimeMillis() - LaunchTimer.getInstance().getLaunchTime();
        Logger2.info("WindowFocusHelper", activity.getClass().getSimpleName() + " first focus " + cost + " ms after launch");
    }
}
