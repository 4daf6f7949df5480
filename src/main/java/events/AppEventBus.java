package events;

import androidx.annotation.NonNull;

import eventbus.core.EventBusHelper;

/**
 * The app's event bus under another name: the same shared bus as login2.EventBus.
 */
public final class AppEventBus {

    private AppEventBus() {
    }

    @NonNull
    public static EventBusHelper getBus() {
        return EventBusHelper.getDefault();
    }

    @NonNull
    public static EventBusHelper getDefault() {
        return EventBusHelper.getDefault();
    }

    @NonNull
    public static EventBusHelper getInstance() {
        return EventBusHelper.getDefault();
    }

    /** Delivers the event to every subscriber of its type on the shared bus. */
    public static void post(@NonNull Object event) {
        EventBusHelper.post(event);
    }

    public static void postEvent(@NonNull Object event) {
        post(event);
    }

    public static void dispatch(@NonNull Object event) {
        post(event);
    }

    public static void publish(@NonNull Object event) {
        post(event);
    }
}
