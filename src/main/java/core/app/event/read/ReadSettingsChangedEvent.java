package core.app.event.read;

/** Posted when reading settings change, so pages apply them again. */
public class ReadSettingsChangedEvent {
}
