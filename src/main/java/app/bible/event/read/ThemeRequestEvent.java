package app.bible.event.read;

import app.reading.bean.RefreshSettingsEvent;

/** Asks for the current reading theme to be applied: the pages' RefreshSettingsEvent. */
public class ThemeRequestEvent extends RefreshSettingsEvent {
}
