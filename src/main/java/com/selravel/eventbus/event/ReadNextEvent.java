/*
 * Empty event: posting it is the signal, and it carries no data.
 */
package com.selravel.eventbus.event;

public class ReadNextEvent {
    public ReadNextEvent() {
    }
}
