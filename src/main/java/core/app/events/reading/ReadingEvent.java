package core.app.events.reading;

/** A reading event the verse and devotion host listens for. */
public class ReadingEvent {
}
