package event;

/** Posted when a chapter's selection changed in the audio download list. */
public class ChapterSelectEvent {
}
