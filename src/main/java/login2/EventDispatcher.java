package login2;

import androidx.annotation.NonNull;

import eventbus.core.EventBusHelper;

/**
 * The app's event bus under another name: the same shared bus as {@link EventBus}.
 */
public final class EventDispatcher {

    private EventDispatcher() {
    }

    @NonNull
    public static EventBusHelper getBus() {
        return EventBusUtil.getBus();
    }

    /** Delivers the event to every subscriber of its type on the shared bus. */
    public static void post(@NonNull Object event) {
        EventBusUtil.post(event);
    }
}
