/*
 * Has no fields or methods, so only its class identifies it.
 */
package com.selravel.eventbus;

public class SelectPodcastItemEvent {
}
