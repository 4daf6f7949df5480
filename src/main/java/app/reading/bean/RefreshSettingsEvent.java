package app.reading.bean;

/**
 * Posted when a reading setting (font, size, theme) changed, so the reader redraws its text.
 */
public class RefreshSettingsEvent {
}
