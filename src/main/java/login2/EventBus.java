package login2;

import androidx.annotation.NonNull;

import eventbus.core.EventBusHelper;

/**
 * The app's event bus by its short name: the same shared bus as {@link EventBusUtil}.
 */
public final class EventBus {

    private EventBus() {
    }

    @NonNull
    public static EventBusHelper getBus() {
        return EventBusUtil.getBus();
    }

    @NonNull
    public static EventBusHelper getDefault() {
        return EventBusUtil.getBus();
    }

    @NonNull
    public static EventBusHelper getInstance() {
        return EventBusUtil.getBus();
    }

    /** Delivers the event to every subscriber of its type on the shared bus. */
    public static void post(@NonNull Object event) {
        EventBusUtil.post(event);
    }
}
