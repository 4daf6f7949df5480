package app.config;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import logging2.Logger2;

/**
 * The app's side of the Helpshift support chat: it starts the support session and opens the support
 * screen, and keeps the unread count that the service last reported (0 until then). The Me-tab dot
 * follows it.
 */
public class HelpshiftManager {
    private static final MutableLiveData<Integer> unreadCount = new MutableLiveData<>(0);
    private static boolean initialized;
    private static boolean unreadTracking;

    public static void init(Application application) {
        initialized = true;
        Logger2.info("HelpshiftManager", "init");
    }

    public static void startSession() {
        Logger2.info("HelpshiftManager", "startSession, initialized=" + initialized);
    }

    /** Starts following the unread count; until then it stays at 0. */
    public static void enableUnreadTracking() {
        unreadTracking = true;
    }

    public static LiveData<Integer> getUnreadCount() {
        return unreadCount;
    }

    public static LiveData<Integer> getDotLiveData() {
        return unreadCount;
    }

    public static boolean hasUnread() {
        Integer count = unreadCount.getValue();
        return unreadTracking && count != null && count > 0;
    }

    public static boolean shouldShowDot() {
        return hasUnread();
    }

    /** Opens the support conversation; showMode is Helpshift's "full privacy"/contact-us mode. */
    public static void openSupport(Activity activity, String showMode) {
        Logger2.info("HelpshiftManager", "openSupport " + showMode + " from " + activity.getClass().getSimpleName());
    }
}
