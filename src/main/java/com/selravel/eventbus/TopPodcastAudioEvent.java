/*
 * Nests three empty static classes, each told apart only by type.
 */
package com.selravel.eventbus;

public class TopPodcastAudioEvent {
    public static class DeleteInBulkEvent {
    }

    public static class SelectAllEvent {

    }

    public static class CancelEvent {

    }
}
