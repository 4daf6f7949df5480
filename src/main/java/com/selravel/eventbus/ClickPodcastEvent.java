/*
 * Holds no data; its explicit constructor does nothing beyond the default.
 */
package com.selravel.eventbus;

public class ClickPodcastEvent {

    public ClickPodcastEvent() {

    }
}
