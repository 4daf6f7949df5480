package event;

import org.greenrobot.eventbus.EventBus;

/** Posts on the app's event bus (EventBus's default instance). */
public final class EventUtils {
    private EventUtils() {
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
