/*
 * Keeps the default EventBus in a static field and forwards post calls directly to it.
 */
package com.selravel.eventbus;

import org.greenrobot.eventbus.EventBus;

public final class EventProvider {
    private static EventBus sEventBus = EventBus.getDefault();

    public static EventBus getInstance() {
        return sEventBus;
    }

    public static void post(Object event) {
        sEventBus.post(event);
    }
}
