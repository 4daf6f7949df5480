package app.bible.event;

/** Asks the reader's tools panel to refresh its views. */
public class ToolsRefreshEvent {
}
