package events;

/**
 * Posted when the font list is left, so the tools panel shows again.
 */
public class FontSelectBackEvent {
}
