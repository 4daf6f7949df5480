package app.bible.event.read;

/** Asks for the current reading theme to be applied. */
public class ThemeRequestEvent {
}
