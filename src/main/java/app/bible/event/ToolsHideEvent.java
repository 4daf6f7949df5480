package app.bible.event;

/** Asks the reader's tools panel to hide. */
public class ToolsHideEvent {
}
