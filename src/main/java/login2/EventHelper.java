package login2;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus as the login code names it: EventBus's default instance, the same bus that
 * {@link EventBusUtil} and the other helpers post to.
 */
public final class EventHelper {

    private EventHelper() {
    }

    @NonNull
    public static EventBus getBus() {
        return EventBus.getDefault();
    }

    /** Delivers the event to every subscriber of its type on the shared bus. */
    public static void post(@NonNull Object event) {
        EventBus.getDefault().post(event);
    }
}
