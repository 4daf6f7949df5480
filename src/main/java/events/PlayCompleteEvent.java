package events;

/** Posted by the audio control when a chapter's track has finished; the reader moves on to the next chapter. */
public class PlayCompleteEvent extends PlayNextChapterEvent {
}
