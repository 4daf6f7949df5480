/*
 * Empty marker type carrying no data, identified solely by its class.
 */
package com.selravel.eventbus;

public class GoCandleTabEvent {
}
