/*
 * Nests three empty final static classes, distinguishable only by their type.
 */
package com.selravel.eventbus;

public class TopReadAudioEvent {

    public static final class DeleteInBulkEvent {

    }

    public static final class CancelEvent {

    }

    public static final class SelectAllEvent {

    }
}
