package com.minovex.swipemenu.core.trigger;

import com.minovex.swipemenu.core.interfaces.ITrigger;

/** A trigger that takes the swipes its trigger views recognise: which trigger fired and to which side. */
public interface ActionDispatcher extends ITrigger {

    void onTrigger(Class<? extends ITrigger> clazz, ITrigger.SlideSide side);
}
