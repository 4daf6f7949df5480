package reading;

/** Asks the Bible tab to show or hide the font panel. */
public class ShowFontViewEvent {
}
