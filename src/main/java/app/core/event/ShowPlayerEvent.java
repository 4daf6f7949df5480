package app.core.event;

/** Asks for the audio player panel to be shown. */
public class ShowPlayerEvent {
}
