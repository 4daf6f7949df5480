package events;

/** Asks the reader's tools view to reload its settings. */
public class ToolsRefreshEvent {
}
