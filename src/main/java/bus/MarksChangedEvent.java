package bus;

/** Posted when bookmarks, highlights or notes change, so the verses redraw their marks. */
public class MarksChangedEvent {
}
