package core.app.subscription.manager;

import core.app.prefs.SpUtils;

/** Pro earned without a purchase (three friends joined through the user's invite), kept in preferences. */
public final class ProManager {
    private static final ProManager INSTANCE = new ProManager();

    private ProManager() {
    }

    public static ProManager getInstance() {
        return INSTANCE;
    }

    public void unlockPro() {
        SpUtils.putBoolean("pro_unlocked_by_invite", true);
    }
}
