package app.bible.event;

/** Posted when the chapter's audio has played to its end. */
public class AudioFinishedEvent {
}
