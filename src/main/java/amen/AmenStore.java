package amen;

import android.text.TextUtils;

import app.amen.AmenInfoBiz;
import prefs.PrefsHelper;
import record.AmenState;

/**
 * The amens of the daily verse: each is recorded in the amen table (AmenInfoBiz), and the last
 * one's state is kept in the prefs for the amen button's lock and countdown.
 */
public final class AmenStore {

    private static final String KEY_TIME = "vod_last_amen_time";
    private static final String KEY_DATE = "vod_last_amen_date";
    private static final String KEY_NIGHT = "vod_last_amen_night";
    private static final String KEY_COUNT = "vod_last_amen_count";

    private AmenStore() {
    }

    /** Records the amen of the date; type is "vod_morning_amen" or "vod_night_amen". */
    public static void saveAmen(String date, String type, String locateId) {
        AmenInfoBiz.recordAmenWithLocate(date, type, locateId);
        boolean night = "vod_night_amen".equals(type);
        AmenState last = getAmenState();
        // The count goes on within the same date and half, and starts again at 1 otherwise.
        int count = TextUtils.equals(last.amenDate(), date) && last.isNight() == night ? last.amenCount() + 1 : 1;
        PrefsHelper.putLong(KEY_TIME, System.currentTimeMillis());
        PrefsHelper.putString(KEY_DATE, date);
        PrefsHelper.putBoolean(KEY_NIGHT, night);
        PrefsHelper.putInt(KEY_COUNT, count);
    }

    public static AmenState getAmenState() {
        return new AmenState(PrefsHelper.getLong(KEY_TIME, 0L), PrefsHelper.getString(KEY_DATE, ""),
                PrefsHelper.getBoolean(KEY_NIGHT, false), PrefsHelper.getInt(KEY_COUNT, 0));
    }
}
