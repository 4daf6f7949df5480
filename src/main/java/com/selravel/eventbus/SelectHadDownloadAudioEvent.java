/*
 * Defines an empty class that serves purely as a type marker.
 */
package com.selravel.eventbus;

public class SelectHadDownloadAudioEvent {

}
