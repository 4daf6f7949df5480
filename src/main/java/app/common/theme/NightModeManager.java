package app.common.theme;

import app.remind.ThemeManager;

/**
 * The reading skin checks (night, yellow / sepia, texture) of {@link ThemeManager}, under the name
 * the reader screens use.
 */
public final class NightModeManager {

    private NightModeManager() {
    }

    public static ThemeManager getInstance() {
        return ThemeManager.getInstance();
    }
}
