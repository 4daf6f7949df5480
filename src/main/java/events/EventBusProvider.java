package events;

import org.greenrobot.eventbus.EventBus;

/** The app's event bus (EventBus's default instance). */
public final class EventBusProvider {
    private EventBusProvider() {
    }

    public static EventBus get() {
        return EventBus.getDefault();
    }
}
