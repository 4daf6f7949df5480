package core.app.event;

/** Asks the pages to reload their bookmark, note and highlight marks. */
public class AttributeRefreshEvent {
}
