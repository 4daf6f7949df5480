package reading;

/** Asks the Bible tab to show or hide the tools panel. */
public class ShowToolsViewEvent {
}
