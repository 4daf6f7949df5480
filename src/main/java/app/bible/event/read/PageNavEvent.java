package app.bible.event.read;

/** Page navigation for the reader: 1 next page, 2 previous page. */
public class PageNavEvent {
    public final int action;

    public PageNavEvent(int action) {
        this.action = action;
    }
}
