package app.bible.event;

/** Asks the reader to close every open panel. */
public class ClosePanelEvent {
}
