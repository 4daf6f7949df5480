/*
 * Keeps one stored streak count per user through injectable read, write and remove functions that
 * default to PrefsHelper. Each key includes userId, so different users read different entries.
 */
package com.selravel.result.streak

import prefs.PrefsHelper

/**
 * 按用户记录上一次最终显示的 streak days。
 */
class StreakDaysStore(
    userId: String,
    private val read: (String) -> String? = { PrefsHelper.getString(it) },
    private val write: (String, String) -> Unit = { key, value -> PrefsHelper.putString(key, value) },
    private val remove: (String) -> Unit = { PrefsHelper.remove(it) },
) {
    private val displayedDaysKey = "amen_result_streak_0420_last_displayed_days_$userId"
    private val animatedDatesKey = "amen_result_streak_0420_animated_dates_$userId"

    fun saveDisplayedDays(days: Int) {
        write(displayedDaysKey, days.toString())
        // Every save also deletes this user's animated-dates entry.
        remove(animatedDatesKey)
    }

    /**
     * 查询应该显示多少天 streak。
     * - 已存过非负的数字 → 直接返回上次的数字。
     * - 否则刚提交 Amen 时 → 用“完成前的实际打卡天数”（beforeCompletionDays）。
     * - 其它情况 → 用 currentDays。
     */
    fun resolveDisplayedDays(currentDays: Int, beforeCompletionDays: Int, isNewAmenDate: Boolean): Int {
        // A missing, non-numeric or negative stored value falls through to the other cases; a
        // stored "-1", for example, is ignored.
        val stored = read(displayedDaysKey)?.toIntOrNull()
        return when {
            stored != null && stored >= 0 -> stored
            isNewAmenDate -> beforeCompletionDays
            else -> currentDays
        }
    }
}
