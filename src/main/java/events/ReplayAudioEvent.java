package events;

/** Asks the audio control to show its player again and reload the current chapter's audio. */
public class ReplayAudioEvent {
}
