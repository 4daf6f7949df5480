package events;

/**
 * Posted from the tools panel to open the font list.
 */
public class ShowFontSelectEvent {
}
