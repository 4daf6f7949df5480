package core.app.event;

import androidx.annotation.NonNull;

import eventbus.core.EventBusHelper;

/**
 * The app's event bus under another name: the same shared bus as login2.EventBus.
 */
public final class EventHub {

    private EventHub() {
    }

    @NonNull
    public static EventBusHelper getDefault() {
        return EventBusHelper.getDefault();
    }

    /** Delivers the event to every subscriber of its type on the shared bus. */
    public static void post(@NonNull Object event) {
        EventBusHelper.post(event);
    }
}
