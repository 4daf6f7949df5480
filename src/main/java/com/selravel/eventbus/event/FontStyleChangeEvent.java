/*
 * Empty event: posting it is the whole signal of a font style change.
 */
package com.selravel.eventbus.event;

public class FontStyleChangeEvent {
}
