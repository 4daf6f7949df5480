package common.app.event;

/** Posted when the locate search is reset to its first step. */
public class SearchResetEvent {
}
