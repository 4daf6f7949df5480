package eventbus.core;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * The app's event bus: one process-wide bus that hands on to EventBus's default instance, so
 * subscribers registered here and through EventBus.getDefault() get the same events.
 */
public class EventBusHelper {

    private static final EventBusHelper DEFAULT = new EventBusHelper(EventBus.getDefault());

    private final EventBus bus;
    private final ExecutorService executorService = new EventBusBuilder().executorService;

    private EventBusHelper(EventBus bus) {
        this.bus = bus;
    }

    public static EventBusHelper getDefault() {
        return DEFAULT;
    }

    public static EventBusHelper getBus() {
        return DEFAULT;
    }

    public static EventBusHelper get() {
        return DEFAULT;
    }

    public static EventBusHelper getInstance() {
        return DEFAULT;
    }

    /** Delivers the event to every subscriber of its type on the default bus. */
    public static void post(Object event) {
        DEFAULT.bus.post(event);
    }

    public static void postEvent(Object event) {
        post(event);
    }

    public static void send(Object event) {
        post(event);
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        return bus.isRegistered(subscriber);
    }

    /** The pool that the background and async posters run on. */
    ExecutorService getExecutorService() {
        return executorService;
    }

    /** Delivers a queued post to its subscriber, unless that has gone inactive meanwhile. */
    void invokeSubscriber(PendingPost pendingPost) {
        Object event = pendingPost.event;
        StringRes2 subscription = pendingPost.subscription;
        PendingPost.releasePendingPost(pendingPost);
        if (subscription.active) {
            try {
                subscription.method.invoke(subscription.subscriber, event);
            } catch (InvocationTargetException e) {
                throw new EventBusException("Invoking subscriber failed", e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Unexpected exception", e);
            }
        }
    }
}
