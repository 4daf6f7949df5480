package app.core.event;

import eventbus.core.EventBusHelper;

/** The app's event bus under another name: the same shared bus as EventBusHelper. */
public final class Bus {

    private Bus() {
    }

    public static EventBusHelper getInstance() {
        return EventBusHelper.getDefault();
    }

    /** Delivers the event to every subscriber of its type on the shared bus. */
    public static void post(Object event) {
        EventBusHelper.post(event);
    }
}
