package events;

/** Posted when the selection in a download list changes, so counters and buttons update. */
public class SelectionChangedEvent {
}
