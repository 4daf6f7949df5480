/*
 * Decides when to show the rate-us dialog and keeps the counters behind that decision in
 * preferences. Callers increment counters (app opens, challenge completions, result closes,
 * mark-as-read) and check the threshold methods. showStarDialog gates on canShowRateDialog.
 * showDialog then logs an analytics event, shows the dialog and raises the shown count that
 * canShowRateDialog reads on the next call.
 */
package rate.us;

import app.rate.RateUsDialog;

import android.content.Context;
import android.text.TextUtils;

import com.minovex.common.analyze.AnalyzeHelper;
import com.selravel.utils.DateUtils;

import app.remind.FeatureFlags;

import logging2.Logger2;

import prefs.PrefsHelper;

public class RateUsManager {


    public static void showStarDialog(Context context,String where,String detailType) {
        Logger2.info("RateUsManager", "doShowStarUsDialog: is new user");
        if (canShowRateDialog()) {
            showDialog(context,where,detailType);
        }
    }


    /**
     * True only when exactly two closes are recorded, so later closes no longer match.
     */
    public static boolean shouldShowAfterAmenClose() {
        int closeTime = PrefsHelper.getInt("close_amen_result_times", 0);
        return closeTime == 2;
    }

    public static boolean isMarkAsReadReached() {
        int markTime = PrefsHelper.getInt("mark_as_read_times", 0);
        return markTime == 1;
    }

    public static boolean isReviewAllowed() {
        return FeatureFlags.isReviewEnabled();
    }

    /**
     * Increments and saves the open count until it would pass 3. For example, a stored 2 becomes 3
     * and returns true, while a stored 3 gives 4, returns false and is not saved, so true is
     * returned only once.
     */
    public static boolean shouldShowOnOpen() {
        int times = PrefsHelper.getInt("open_app_times", 0);
        Logger2.debug("RateUsManager", "star_dialog: times = " + times);
        times++;
        if (times > 3) {
            return false;
        }
        PrefsHelper.putInt("open_app_times", times);
        return times == 3;
    }

    /**
     * Same pattern with a limit of 2: the second call returns true, and every later call returns
     * false without writing.
     */
    public static boolean shouldShowOnChallenge() {
        int times = PrefsHelper.getInt("quiz_puzzle_challenge_thought_times", 0);
        times++;
        if (times > 2) {
            return false;
        }
        PrefsHelper.putInt("quiz_puzzle_challenge_thought_times", times);
        return times == 2;
    }

    public static void saveAmenCloseTimes() {
        int closeTimes = PrefsHelper.getInt("close_amen_result_times", 0);
        closeTimes++;
        Logger2.info("RateUsManager", "saveAmenCloseResultTimes: closeTimes = " + closeTimes);
        PrefsHelper.putInt("close_amen_result_times", closeTimes);
    }

    public static void saveMarkAsReadTimes() {
        int markTimes = PrefsHelper.getInt("mark_as_read_times", 0);
        markTimes++;
        Logger2.info("RateUsManager", "saveMarkAsReadTimes: markTimes = " + markTimes);
        PrefsHelper.putInt("mark_as_read_times", markTimes);
    }

    private static void saveShowRateTimes() {
        int times = PrefsHelper.getInt("show_rate_time", 0);
        times++;
        Logger2.info("RateUsManager", "saveShowRateTimes: times = " + times);
        PrefsHelper.putInt("show_rate_time", times);
    }

    public static void showDialog(Context context,String from,String detailType) {
        // The first-show timestamp is written only once, so the one-day window in
        // canShowRateDialog counts from the very first dialog.
        if (!PrefsHelper.contains("rate_dialog_first_show_time")) {
            PrefsHelper.putLong("rate_dialog_first_show_time", System.currentTimeMillis());
        }

        String scrName = "bible_scr";
        // An empty or null detailType keeps "bible_scr"; "typeThoughts" or "typeVodDetail" give
        // "vod_scr", and any other value gives "dod_scr". The quiz and bible sources ignore this
        // and log fixed screen names, and an unlisted source logs no event.
        if (!TextUtils.isEmpty(detailType)){
            scrName =  ("typeThoughts".equals(detailType) || "typeVodDetail".equals(detailType))?"vod_scr":"dod_scr";
        }
        switch (from){
            case "vod":{
                AnalyzeHelper.getInstance().logEvent("rate_dlg", "vod",scrName);
            }
            break;
            case "amen":{
                AnalyzeHelper.getInstance().logEvent("rate_dlg" , "amen",scrName);
            }
            break;
            case "home":{
                AnalyzeHelper.getInstance().logEvent("rate_dlg" , "home",scrName);
            }
            break;
            case "quiz":{
                AnalyzeHelper.getInstance().logEvent("rate_dlg" ,"quiz","quiz_scr");
            }
            break;
            case "bible":{
                AnalyzeHelper.getInstance().logEvent("rate_dlg" ,"bible","bible_scr");
            }
            break;
            default:
        }

        RateUsDialog dialog = new RateUsDialog(context,from);
        dialog.show();
        saveShowRateTimes();
        PrefsHelper.putBoolean("rate_us", true);
    }

    public static boolean canShowRateDialog() {
        // Rules in order: within one day of the first show, no. Never shown, yes. Shown once, only
        // if more than 10 days have passed since the stored new-version install time, which falls
        // back to 0 when absent. Shown twice or more, no.
        if (PrefsHelper.contains("rate_dialog_first_show_time")) {
            long firstTime = PrefsHelper.getLong("rate_dialog_first_show_time", 0L);
            if (System.currentTimeMillis() - firstTime < DateUtils.dayMillis) {
                Logger2.info("RateUsManager", "star_dialog: lower 24 hour, no show");
                return false;
            }
        }

        int times = PrefsHelper.getInt("show_rate_time", 0);
        Logger2.debug("RateUsManager", "star_dialog: show times = " + times);
        if (times == 0) {
            // 首次直接弹窗
            return true;
        } else if (times == 1) {
            // 更新提示日期 - 现在
            long installNewVerTime = PrefsHelper.getLong("key_install_new_version_time", 0L);
            int daysBetween = DateUtils.daysBetween(installNewVerTime, System.currentTimeMillis());
            Logger2.debug("RateUsManager", "star_dialog: show days = " + daysBetween);
            if (daysBetween > 10) {
                return true;
            }
        }
        return false;
    }

}
