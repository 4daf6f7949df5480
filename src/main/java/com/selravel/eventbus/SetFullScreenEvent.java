/*
 * Carries a single immutable boolean taken from the constructor argument.
 */
package com.selravel.eventbus;

public class SetFullScreenEvent {
    public final boolean isFullScreen;
    public SetFullScreenEvent(boolean isFull){
        isFullScreen=isFull;
    }

}
