/*
 * Carries nothing; a subscriber can tell it apart only by type.
 */
package com.selravel.eventbus;

public class KeepPermanentOnEvent {
}
