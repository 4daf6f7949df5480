package event;

/** Posted when the daily content should reload for the current day and day part. */
public class DailyRefreshEvent {
}
