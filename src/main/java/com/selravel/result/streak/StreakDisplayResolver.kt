package com.selravel.result.streak

import com.selravel.detail.AmenResult

/**
 * 决定 Result 中 Streak 数字该显示多少。
 *
 * 未开启入场动画时直接显示当前 streak 天数。
 * 开启入场动画时，只有在 enhancedHeader 成立，且“今日新完成 Amen、完成前天数为 0、当前 streak 为 1、
 * 总打卡天数 > 1、latest segment 起止都是今天”这一组条件同时成立时，才返回 0；其余情况返回上一次存储的天数。
 */
object StreakDisplayResolver {

    fun resolveDisplayDays(
        snapshot: StreakProgress,
        beforeCompletionDays: Int,
        storedPreviousDays: Int,
        result: AmenResult,
        enhancedHeader: Boolean,
        allowEntryAnimation: Boolean,
    ): Int {
        // Without the entry animation, the real streak is shown immediately.
        if (!allowEntryAnimation) return snapshot.streakDays

        val shouldAnimateReentry =
            result.isNewAmenDate &&
                beforeCompletionDays == 0 &&
                snapshot.streakDays == 1 &&
                snapshot.totalAmenDays > 1 &&
                snapshot.latestSegmentStart == result.date &&
                snapshot.latestSegmentEnd == result.date

        return if (enhancedHeader && shouldAnimateReentry) 0 else storedPreviousDays
    }
}
