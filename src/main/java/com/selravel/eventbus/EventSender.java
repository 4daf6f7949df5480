package com.selravel.eventbus;

import com.selravel.event.EventBusManager;

/** Posts an event to the app's event bus, where every subscriber for its type receives it. */
public final class EventSender {

    private EventSender() {
    }

    public static void post(Object event) {
        EventBusManager.post(event);
    }
}
