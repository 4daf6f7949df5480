package events;

import org.greenrobot.eventbus.EventBus;

/** The app's event bus (EventBus's default instance, the one every screen registers on). */
public final class EventBusUtils {
    private EventBusUtils() {
    }

    public static EventBus getBus() {
        return EventBus.getDefault();
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
