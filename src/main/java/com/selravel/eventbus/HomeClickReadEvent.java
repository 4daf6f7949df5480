/*
 * An empty class, usable only as a distinct event type.
 */
package com.selravel.eventbus;

public class HomeClickReadEvent {
}
