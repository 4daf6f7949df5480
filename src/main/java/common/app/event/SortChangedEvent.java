package common.app.event;

import com.selravel.eventbus.SortOrderEvent;

/** Posted when the book order of the locate search changed; the book list hears it as a SortOrderEvent. */
public class SortChangedEvent extends SortOrderEvent {
    public SortChangedEvent(boolean sortByName) {
        super(sortByName);
    }
}
