package events;

/** Posted when the reading theme (day, night, eye-protect) changes. */
public class ThemeChangedEvent {
}
