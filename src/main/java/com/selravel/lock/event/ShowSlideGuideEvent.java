/*
 * An event type with no fields; only its class carries meaning.
 */
package com.selravel.lock.event;

public class ShowSlideGuideEvent {
}
