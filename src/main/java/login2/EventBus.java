package login2;

import androidx.annotation.NonNull;

/**
 * The app's event bus by its short name: the same shared bus as {@link EventBusUtil} (whose
 * helper hands on to greenrobot's default bus). The getters hand out that bus itself, so that
 * Kotlin callers can call post/register on the instance.
 */
public final class EventBus {

    private EventBus() {
    }

    @NonNull
    public static org.greenrobot.eventbus.EventBus getBus() {
        return org.greenrobot.eventbus.EventBus.getDefault();
    }

    @NonNull
    public static org.greenrobot.eventbus.EventBus getDefault() {
        return org.greenrobot.eventbus.EventBus.getDefault();
    }

    @NonNull
    public static org.greenrobot.eventbus.EventBus getInstance() {
        return org.greenrobot.eventbus.EventBus.getDefault();
    }

    /** Delivers the event to every subscriber of its type on the shared bus. */
    public static void post(@NonNull Object event) {
        EventBusUtil.post(event);
    }
}
