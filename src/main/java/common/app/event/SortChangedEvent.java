package common.app.event;

/** Posted when the book order of the locate search changed. */
public class SortChangedEvent {
    public final boolean descending;

    public SortChangedEvent(boolean descending) {
        this.descending = descending;
    }
}
