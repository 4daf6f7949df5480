package app.bible.event.read;

/** Asks the reader to show the font panel. */
public class ShowFontEvent {
}
