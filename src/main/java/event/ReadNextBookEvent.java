package event;

/** Posted from the book result screen when the user goes on to the next book. */
public class ReadNextBookEvent {
}
