package event;

/** Posted when audio downloads were queued, so the reminder card refreshes. */
public class ReminderCardData {
}
