package app.bible.event.read;

/** Asks the reader to move on to the next chapter and reset its bars. */
public class ResetReadEvent {
}
