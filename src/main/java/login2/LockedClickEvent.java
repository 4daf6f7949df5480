package login2;

/** Posted when a locked devotional day is tapped. */
public class LockedClickEvent {
}
