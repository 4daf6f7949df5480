/*
 * Keeps a per-user oil balance and candle-lighting streak in Preferences, building every key by
 * appending the current login user id from UserInfoManager. Oil is tracked as two running totals,
 * added and reduced, whose difference is the balance. Two pending-upload counters grow alongside
 * them until clearUploadOilCount zeroes them. lightCandle spends one oil, stamps today as the last
 * lit day and counts the day at most once per calendar day. getCandleState compares that stamp
 * with today, and when the streak has lapsed it resets the day total and raises the clear flag.
 */
package com.selravel.candle.model;

import com.minovex.library.base.DateUtil;
import com.minovex.library.base.Preferences;
import com.minovex.library.base.TextUtil;
import com.selravel.user.UserInfoManager;

public class CandleManager {
    /**
     * Lazily created by getInstance; the constructor runs justForAsync once on creation.
     */
    private static CandleManager instance;

    private CandleManager() {
        init();
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static CandleManager getInstance() {
        if (instance == null) {
            synchronized (CandleManager.class) {
                if (instance == null) {
                    instance = new CandleManager();
                }
            }
        }
        return instance;
    }

    private void init() {
        justForAsync();
    }

    /**
     * Bumps the total and the pending-upload counter by the same amount. For example, total 5 and
     * pending 2 become 8 and 5 after addOilCount(3).
     */
    public void addOilCount(int count) {
        Preferences.setInt("key_candle_add_oil_count"+getUserId(), Preferences.getInt("key_candle_add_oil_count"+getUserId(), 0) + count);
        Preferences.setInt("key_candle_upload_add_oil_count"+getUserId(), Preferences.getInt("key_candle_upload_add_oil_count"+getUserId(), 0) + count);
    }

    public void reduceOilCount(int count) {
        Preferences.setInt("key_candle_reduce_oil_count"+getUserId(), Preferences.getInt("key_candle_reduce_oil_count"+getUserId(), 0) + count);
        Preferences.setInt("key_candle_upload_reduce_oil_count"+getUserId(), Preferences.getInt("key_candle_upload_reduce_oil_count"+getUserId(), 0) + count);
    }

    /**
     * Overwrites only the total; the pending-upload counter keeps its value.
     */
    public void updateAddOilCount(int count) {
        Preferences.setInt("key_candle_add_oil_count"+getUserId(), count);
    }

    public void updateReduceOilCount(int count) {
        Preferences.setInt("key_candle_reduce_oil_count"+getUserId(), count);
    }

    /**
     * The balance is added minus reduced, clamped at zero. For example, added 3 and reduced 5 give
     * 0, not -2.
     */
    public int getHasOilCount() {
        int oilCount = Preferences.getInt("key_candle_add_oil_count"+getUserId(), 0) - Preferences.getInt("key_candle_reduce_oil_count"+getUserId(), 0);
        return oilCount > 0 ? oilCount : 0;
    }

    public int getAddOilCount() {
        return Preferences.getInt("key_candle_add_oil_count"+getUserId(), 0);
    }

    public int getReduceOilCount() {
        return Preferences.getInt("key_candle_reduce_oil_count"+getUserId(), 0);
    }

    /**
     * Resets only the pending counters; the running totals and the balance are unchanged.
     */
    public void clearUploadOilCount() {
        Preferences.setInt("key_candle_upload_add_oil_count"+getUserId(), 0);
        Preferences.setInt("key_candle_upload_reduce_oil_count"+getUserId(), 0);
    }

    public int getNeedUploadAddOilCount() {
        return Preferences.getInt("key_candle_upload_add_oil_count"+getUserId(), 0);
    }

    public int getNeedUploadReduceOilCount() {
        return Preferences.getInt("key_candle_upload_reduce_oil_count"+getUserId(), 0);
    }

    public int getCandleLightTotalDays() {
        return Preferences.getInt("key_candle_light_total_day"+getUserId(), 0);
    }

    public void setCandleLightTotalDays(int days) {
        // Computed before the write because getCandleState may itself reset the stored total to 0.
        // If it ran after the write, it would wipe the value just stored. With days above 0 and
        // the candle out, today is stamped as lit, so the state then reads 2.
        boolean candleOut = days > 0 && getCandleState() == 0;
        Preferences.setInt("key_candle_light_total_day"+getUserId(), days);
        if (candleOut) {
            Preferences.setString("key_candle_last_light_day"+getUserId(), DateUtil.getTodayString());
        }
    }

    public void addCandleLightTotalDays() {
        String todayDay = Preferences.getString("key_add_candle_light_day"+getUserId(), "");
        // The stored date records the last day counted, so only the first call on each new day
        // adds one. Later calls that day change nothing.
        if (!todayDay.equals(DateUtil.getTodayString())) {
            Preferences.setString("key_add_candle_light_day"+getUserId(), DateUtil.getTodayString());
            Preferences.setInt("key_candle_light_total_day"+getUserId(), Preferences.getInt("key_candle_light_total_day"+getUserId(), 0) + 1);
        }
    }

    /**
     * Set to true by getCandleState when the streak lapses; it is cleared only through
     * setClearCandleDays or justForSignout.
     */
    public boolean isClearCandleDays() {
        return Preferences.getBoolean("key_is_need_clear_candle_day"+getUserId(), false);
    }

    public void setClearCandleDays(boolean clear) {
        Preferences.setBoolean("key_is_need_clear_candle_day"+getUserId(), clear);
    }

    public void clearCandleLastLightDay() {
        Preferences.setString("key_candle_last_light_day"+getUserId(), "");
    }

    public void markReadVod(String vodId) {
        addOilCount(1);
    }

    /**
     * Relighting on the same day spends another oil but adds no day, because
     * addCandleLightTotalDays is guarded by date.
     */
    public void lightCandle() {
        reduceOilCount(1);
        Preferences.setString("key_candle_last_light_day"+getUserId(), DateUtil.getTodayString());
        addCandleLightTotalDays();
    }

    /**
     * Returns 2 if last lit today, 1 if last lit yesterday, and 0 if never lit, older, or a date
     * call threw. Reading the state has side effects. Yesterday counts today toward the total
     * through the once-a-day guard. A gap of 3 days zeroes the total and sets the clear flag.
     */
    public int getCandleState() {
        int candleState = 0;
        try {
            String lastLightDay = Preferences.getString("key_candle_last_light_day"+getUserId(), "");
            if (!TextUtil.isEmpty(lastLightDay)) {
                int betweenDays = DateUtil.daysBetween(lastLightDay, DateUtil.getTodayString());
                if (betweenDays == 0) {
                    //已点亮
                    candleState = 2;
                } else if (betweenDays == 1) {
                    // last lit yesterday
                    addCandleLightTotalDays();
                    candleState = 1;
                } else {
                    //熄灭
                    candleState = 0;
                    setClearCandleDays(true);
                    setCandleLightTotalDays(0);
                }
            } else {
                //熄灭
                candleState = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return candleState;
    }

    /**
     * Runs only for a logged-in user. Each of the eight per-user keys that does not yet exist is
     * seeded from the same key without a user suffix, or the default if that is also absent.
     * Existing per-user values are never overwritten, so repeated calls change nothing.
     */
    public void justForAsync() {
        if (UserInfoManager.getInstance().isUserLogin()) {
            if (!Preferences.contains("key_candle_light_total_day" + getUserId())) {
                Preferences.setInt("key_candle_light_total_day" + getUserId(), Preferences.getInt("key_candle_light_total_day", 0));
            }
            if (!Preferences.contains("key_add_candle_light_day" + getUserId())) {
                Preferences.setString("key_add_candle_light_day" + getUserId(), Preferences.getString("key_add_candle_light_day", ""));
            }
            if (!Preferences.contains("key_is_need_clear_candle_day" + getUserId())) {
                Preferences.setBoolean("key_is_need_clear_candle_day" + getUserId(), Preferences.getBoolean("key_is_need_clear_candle_day", false));
            }
            if (!Preferences.contains("key_candle_add_oil_count" + getUserId())) {
                Preferences.setInt("key_candle_add_oil_count" + getUserId(), Preferences.getInt("key_candle_add_oil_count", 0));
            }
            if (!Preferences.contains("key_candle_reduce_oil_count" + getUserId())) {
                Preferences.setInt("key_candle_reduce_oil_count" + getUserId(), Preferences.getInt("key_candle_reduce_oil_count", 0));
            }
            if (!Preferences.contains("key_candle_upload_add_oil_count" + getUserId())) {
                Preferences.setInt("key_candle_upload_add_oil_count" + getUserId(), Preferences.getInt("key_candle_upload_add_oil_count", 0));
            }
            if (!Preferences.contains("key_candle_upload_reduce_oil_count" + getUserId())) {
                Preferences.setInt("key_candle_upload_reduce_oil_count" + getUserId(), Preferences.getInt("key_candle_upload_reduce_oil_count", 0));
            }
            if (!Preferences.contains("key_candle_last_light_day" + getUserId())) {
                Preferences.setString("key_candle_last_light_day" + getUserId(), Preferences.getString("key_candle_last_light_day", ""));
            }
        }
    }

    /**
     * Every key depends on this value, so after the login user changes, all reads and writes go to
     * that user's keys. A null id is concatenated as the text "null".
     */
    private String getUserId() {
        return UserInfoManager.getInstance().getLoginUserId();
    }


    /**
     * Resets the current user's counters, streak, flag and last lit day. It must run before the id
     * changes, or it resets the next user's keys instead. Passing 0 to setCandleLightTotalDays
     * skips the last-lit stamp.
     */
    public void justForSignout() {
        getInstance().updateAddOilCount(0);
        getInstance().updateReduceOilCount(0);
        getInstance().setCandleLightTotalDays(0);
        getInstance().clearUploadOilCount();
        getInstance().setClearCandleDays(false);
        getInstance().clearCandleLastLightDay();
    }
}
