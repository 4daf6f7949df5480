package events;

import org.greenrobot.eventbus.EventBus;

/** Posts app events on the shared event bus. */
public final class AppEvents {
    private AppEvents() {
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
