package events;

/** Posted when the reading progress changes, so progress cards redraw. */
public class ReadProgressChangeEvent {
}
