package app.bible.event;

/** Posted after the reading theme changed. */
public class ThemeChangedEvent {
}
