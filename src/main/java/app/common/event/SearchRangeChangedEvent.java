package app.common.event;

/** Posted when the books the search covers changed. */
public class SearchRangeChangedEvent {
}
