/*
 * Clears a fixed list of preference keys on a low-priority background thread. It also removes two
 * quote-guide keys whose suffix comes from a stored timestamp, and every MMKV key shaped like
 * plan_*_show_time. clearAllPrefs queues all removals on one editor from PrefsHelper and commits
 * them with a single apply at the end. removePlanShowTimeKeys adds its removals to that same
 * editor before the apply.
 */
package com.selravel.utils

import android.content.SharedPreferences
import com.minovex.library.base.ThreadUtil
import logging2.Logger2
import prefs.PrefsHelper

/**
 * Removes a fixed set of preference keys, plus every MMKV key of the form plan_*_show_time.
 */
object PreferenceCleaner {

    fun clearInBackground() {
        // The cleanup runs off the caller's thread, so callers cannot assume the keys are gone
        // when this returns.
        ThreadUtil.submitLowPriority { clearAllPrefs() }
    }

    private fun clearAllPrefs() {
        // Without an editor, the whole cleanup is skipped, including the plan key scan.
        val editor = PrefsHelper.getEditor() ?: return

        editor.remove("challenge_date_quiz")
        editor.remove("challenge_date")

        editor.remove("key_complete_vod_dod_time")
        editor.remove("key_show_night_prayer_info")

        editor.remove("key_is_show_ad")
        editor.remove("advertisementLoginTooMany")
        editor.remove("advertisementLoginTooManyTime")
        editor.remove("advertisementOpenRead")
        editor.remove("advertisementOpenReadTime")

        editor.remove("subscribe_topic_key")
        editor.remove("is_open_0268")
        editor.remove("can_test_like_vod")
        editor.remove("can_test_pt_vod")
        editor.remove("user_change_reminder_time")
        editor.remove("amen_from_key")
        editor.remove("quiz_first_show_reference_icon")

        editor.remove("key_from_home_enter_times")

        editor.remove("key_grant_fw_permission")

        editor.remove("cache_splash_last_day_vod")
        editor.remove("cache_splash_vod_data")
        editor.remove("cache_splash_last_day_night_vod")
        editor.remove("cache_splash_night_vod_data")
        editor.remove("check_thought_new_calculation")

        editor.remove("key_show_night_prayer_dialog")
        editor.remove("key_show_night_prayer")
        editor.remove("me_vod_show_ad_time")

        editor.remove("is_show_faith_time_dialog")
        editor.remove("user_first_faith_time")
        editor.remove("user_first_faith_time_show_date")

        editor.remove("key_from_fb")
        editor.remove("key_from_fb_emergency")
        editor.remove("key_from_fb_audio")
        editor.remove("key_from_fb_search")

        editor.remove("key_show_audio_bible_guide_1")
        editor.remove("key_show_search_bible_guide_1")
        editor.remove("app_open_from_vod_night")

        editor.remove("key_new_user_is_show_ad")
        editor.remove("key_reset_push_vod_time")
        editor.remove("key_come_bible_date")
        editor.remove("key_guide_click_read_kjv_show_only")
        editor.remove("into_quote_page")
        editor.remove("show_quote_guid")
        editor.remove("show_quote_tips_time")
        editor.remove("key_enter_vod_date_float")

        editor.remove("pref_tapToEditNote_key")
        editor.remove("pref_keepScreenOn_key")
        editor.remove("current_reading_ari_start")
        editor.remove("current_reading_ari_end")
        editor.remove("copyWithVersionName")
        editor.remove("copyWithVerseNumbers")

        editor.remove("key_is_show_vod_alarm_dot")
        editor.remove("key_is_show_vod_alarm_dot")
        editor.remove("is_show_plan_guide_v2")
        editor.remove("is_show_plan_red_hot")

        editor.remove("inviteFriendOtherUserId")
        editor.remove("dod_day_check_count_map")
        editor.remove("vod_reminder_time_new")

        editor.remove("last_show_quiz_tip_date")

        editor.remove("es_vod_night_test_value")
        editor.remove("key_in_night_vod")
        // The quote-tips timestamp is read while its own removal is still only queued on the
        // editor. With no stored value, the 0L default is used.
        val stamp = PrefsHelper.getLong("show_quote_tips_time", 0L)
        val day1 = DateUtils.getDateOffsetFromMillis(stamp, 1)
        val day2 = DateUtils.getDateOffsetFromMillis(stamp, 2)
        // The removed keys are the prefix plus the dates DateUtils returns for offsets 1 and 2
        // from the stamp. Keys for any other offset stay in place.
        editor.remove("show_quote_guide" + day1)
        editor.remove("show_quote_guide" + day2)


        // This must stay before apply, because it only queues removals on the same editor and
        // commits nothing itself.
        removePlanShowTimeKeys(editor)

        editor.apply()
    }

    private fun removePlanShowTimeKeys(editor: SharedPreferences.Editor) {
        // Keys are listed from the MMKV instance, not the editor. If no instance is available,
        // only the plan keys are skipped, and the fixed removals above still apply.
        val keys = PrefsHelper.getMmkv()?.allKeys() ?: return
        for (key in keys) {
            Logger2.debug("mmkv_key", "key: $key")
            // Matching uses only the prefix and suffix. plan_42_show_time and plan_show_time both
            // match, while plan_42_show_time_v2 does not.
            if (key.startsWith("plan_") && key.endsWith("_show_time")) {
                editor.remove(key)
            }
        }
    }
}
