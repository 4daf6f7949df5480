/*
 * Static facade over one EventBusHelper taken from getDefault when the class loads. getBus and
 * getInstance both return that same bus, and post and postEvent both forward to its post method.
 */
package login2;

import androidx.annotation.NonNull;

import eventbus.core.EventBusHelper;

public final class EventBusUtil {
    private static EventBusHelper bus = EventBusHelper.getDefault();

    /**
     * @return raw event bus
     */
    @NonNull
    public static EventBusHelper getBus() {
        return bus;
    }

    /**
     * post event to bus.
     * @param event event
     */
    public static void post(@NonNull Object event) {
        bus.post(event);
    }

    @NonNull
    public static EventBusHelper getInstance() {
        return bus;
    }

    public static void postEvent(@NonNull Object event) {
        bus.post(event);
    }
}
