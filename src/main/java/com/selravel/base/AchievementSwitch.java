package com.selravel.base;

/**
 * Whether faith achievement dialogs are shown. The app shows them on every screen that does not
 * suppress them (BaseActivity), so the switch is on.
 */
public class AchievementSwitch {
    private static final AchievementSwitch INSTANCE = new AchievementSwitch();

    public static AchievementSwitch getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return true;
    }
}
