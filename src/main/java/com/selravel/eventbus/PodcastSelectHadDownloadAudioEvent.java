/*
 * No data members; the class itself is the only signal.
 */
package com.selravel.eventbus;

public class PodcastSelectHadDownloadAudioEvent {

}
