package com.minovex.swipemenu.core.interfaces;

/**
 * Something that recognises the swipe that opens the menu: it is attached to and detached from the
 * screen and tells its listener which trigger fired and to which side.
 */
public interface ITrigger {

    enum SlideSide {
        LEFT, RIGHT
    }

    interface OnTriggeredListener {
        void trigger(Class<? extends ITrigger> clazz, SlideSide side);
    }

    void attach();

    void detach();

    void setTriggerListener(OnTriggeredListener listener);
}
