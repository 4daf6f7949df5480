package event;

import bus.MarksChangedEvent;

/** Posted when markers are deleted; the reader redraws its marks on it. */
public class MarkerDeletedEvent extends MarksChangedEvent {
}
