/*
 * Declares no fields or methods; receivers can match it by class alone.
 */
package com.selravel.eventbus;

public class DeletePodcastAudioEvent {
}
