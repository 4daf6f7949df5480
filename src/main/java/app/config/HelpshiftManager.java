package app.config;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.helpshift.Helpshift;

import java.util.HashMap;
import java.util.Map;

import logging2.Logger2;

/**
 * The app's side of the Helpshift support chat: it installs the SDK at start and opens the support
 * conversation, and keeps the unread count of support replies (0 until one is reported) that the
 * Me-tab dot follows.
 */
public class HelpshiftManager {
    private static final MutableLiveData<Integer> unreadCount = new MutableLiveData<>(0);
    private static boolean initialized;
    private static boolean unreadTracking;

    public static void init(Application application) {
        Helpshift.install(application, "YOUR_HELPSHIFT_PLATFORM_ID", "YOUR_HELPSHIFT_DOMAIN", new HashMap<>());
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

    /** Opens the support conversation; showMode is when the contact-us option shows ("ALWAYS"). */
    public static void openSupport(Activity activity, String showMode) {
        Map<String, Object> config = new HashMap<>();
        config.put("enableContactUs", showMode);
        Logger2.info("HelpshiftManager", "openSupport " + showMode + " from " + activity.getClass().getSimpleName());
        Helpshift.showConversation(activity, config);
    }
}
