/*
 * Carries one string, fixed in the constructor and exposed as type.
 */
package com.selravel.eventbus;

public class ClickAudioPreNextEvent {
    public final String type;
    public ClickAudioPreNextEvent(String tpe){
        type = tpe;
    }
}
