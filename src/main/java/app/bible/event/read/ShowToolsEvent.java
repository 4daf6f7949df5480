package app.bible.event.read;

/** Asks the reader to show the tools panel. */
public class ShowToolsEvent {
}
