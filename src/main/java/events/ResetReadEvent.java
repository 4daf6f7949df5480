package events;

/** Posted after the reader moves to another chapter, so the new page starts from its top state. */
public class ResetReadEvent {
}
