/*
 * Holds no fields, so posting it conveys only its type.
 */
package com.selravel.eventbus;

public class PodcastPlayEvent {
}
