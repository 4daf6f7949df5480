package app.bible.event;

/** Asks the reader to turn the page (direction "pre" or "next"). */
public class PageSwipeEvent {
    public final String direction;

    public PageSwipeEvent(String direction) {
        this.direction = direction;
    }
}
