package com.selravel.event;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus: every post goes to the shared default EventBus, where each subscriber
 * registered for the event's type receives it (sticky events also reach later subscribers).
 */
public final class EventBusManager {

    private EventBusManager() {
    }

    public static Bus getInstance() {
        return Bus.INSTANCE;
    }

    public static Bus get() {
        return Bus.INSTANCE;
    }

    public static Bus getDefault() {
        return Bus.INSTANCE;
    }

    public static EventBus getEventBus() {
        return EventBus.getDefault();
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void postSticky(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    /** The handle that getInstance() gives: registers subscribers on, and posts to, the shared bus. */
    public static final class Bus {

        static final Bus INSTANCE = new Bus();

        private Bus() {
        }

        public void register(Object subscriber) {
            EventBus.getDefault().register(subscriber);
        }

        public void unregister(Object subscriber) {
            EventBus.getDefault().unregister(subscriber);
        }

        public boolean isRegistered(Object subscriber) {
            return EventBus.getDefault().isRegistered(subscriber);
        }

        public void post(Object event) {
            EventBus.getDefault().post(event);
        }

        public void postEvent(Object event) {
            EventBus.getDefault().post(event);
        }

        public void dispatch(Object event) {
            EventBus.getDefault().post(event);
        }

        public void postSticky(Object event) {
            EventBus.getDefault().postSticky(event);
        }
    }
}
