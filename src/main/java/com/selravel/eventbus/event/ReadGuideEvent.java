/*
 * Event with a single integer eventType that stays zero until assigned.
 */
package com.selravel.eventbus.event;

public class ReadGuideEvent {
    public int eventType;
}
