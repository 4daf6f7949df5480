package remind;

import prefs.PrefsHelper;
import usage.UsageHelper;

/**
 * Install age and new-user amen counts as the reminder logic sees them. The install days can be
 * overridden for the running process (debug tools); the amen count is the stored count of amens a
 * new (deep-link) user has made.
 */
public final class RemindInstallTracker {

    private static final RemindInstallTracker INSTANCE = new RemindInstallTracker();

    /** Below zero: no override, the real install age is used. */
    private volatile int installDaysOverride = -1;

    private RemindInstallTracker() {
    }

    public static RemindInstallTracker getInstance() {
        return INSTANCE;
    }

    public int getInstallDays() {
        int override = installDaysOverride;
        return override >= 0 ? override : UsageHelper.getUsageDays();
    }

    /** Overrides the install days until the process ends. */
    public void setInstallDaysTemporary(int days) {
        installDaysOverride = days;
    }

    public int getNewUserAmenAttribution() {
        return PrefsHelper.getInt("key_ace_amen_count", 0);
    }

    public void setNewUserAmenAttribution(int count) {
        PrefsHelper.putInt("key_ace_amen_count", count);
    }
}
