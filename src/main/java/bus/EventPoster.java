/*
 * Static shortcuts to the default EventBusHelper. The four getters all return that same default
 * instance, and post, postEvent and send all forward the event to EventBusHelper.post.
 */
package bus;

import eventbus.core.EventBusHelper;

/**
 * Posts to and registers on the app's one event bus ({@link EventBusHelper}).
 */
public final class EventPoster {

    private EventPoster() {
    }

    public static EventBusHelper getBus() {
        return EventBusHelper.getDefault();
    }

    public static EventBusHelper get() {
        return EventBusHelper.getDefault();
    }

    public static EventBusHelper getDefault() {
        return EventBusHelper.getDefault();
    }

    public static EventBusHelper getInstance() {
        return EventBusHelper.getDefault();
    }

    /**
     * Posting goes through the static EventBusHelper.post, not through an instance taken from the
     * getters.
     */
    public static void post(Object event) {
        EventBusHelper.post(event);
    }

    public static void postEvent(Object event) {
        EventBusHelper.post(event);
    }

    public static void send(Object event) {
        EventBusHelper.post(event);
    }
}
