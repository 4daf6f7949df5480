package app.bible.event;

/** Asks the reader to show the page at position; key names the sender. */
public class PageSelectEvent {
    public final String key;
    public final int position;

    public PageSelectEvent(String key, int position) {
        this.key = key;
        this.position = position;
    }
}
