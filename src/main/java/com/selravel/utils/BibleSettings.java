package com.selravel.utils;

import common.app.prefs.AppPrefs;
import marker.MarkerRepository;

/**
 * Reader-wide settings and counters read by the Bible screens.
 */
public final class BibleSettings {

    private BibleSettings() {
    }

    /** Days since install; the install day is 0. */
    public static int getInstallDays() {
        return DateUtils.getDaysSinceInstall();
    }

    public static int daysBetween(long fromMillis, long toMillis) {
        return DateUtils.daysBetween(fromMillis, toMillis);
    }

    /** The id of the Bible version being read. */
    public static String getVersionId() {
        return MarkerRepository.currentVersionId != null ? MarkerRepository.currentVersionId : MarkerRepository.versionId;
    }

    /** The study-time group that the Bible screens count their reading time under. */
    public static String getGroupName() {
        return "bible";
    }

    /**
     * 1 while the night-mode or eyes-protect hint is still to be shown, 0 once both are done.
     */
    public static int getGuideLevel() {
        return AppPrefs.getBoolean("key_guide_night_mode", true)
                || AppPrefs.getBoolean("key_guide_eyes_protect", true) ? 1 : 0;
    }
}
