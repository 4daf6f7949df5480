/*
 * Maps streak values from StreakProgress and StreakMilestones to Android string resource ids;
 * turning an id into text is left to the caller.
 */
package com.selravel.result.streak

import androidx.annotation.StringRes
import app.resources.StringResources

object StreakTextMapper {

    @StringRes
    fun getSnapshotTipRes(snapshot: StreakProgress): Int? {
        return when {
            // Checked first, so when both conditions hold, the welcome-back tip wins over the
            // perfect-week tip.
            snapshot.streakDays == 1 && snapshot.totalAmenDays > 1 -> {
                StringResources.streak_welcome_back_tips
            }
            // A REST or MISSED day anywhere in the selected week rules out the perfect-week tip.
            snapshot.weekDays.all { it == AmenWeekDayState.AMEN } -> {
                StringResources.amen_perfect_week_tip
            }
            else -> null
        }
    }

    @StringRes
    fun getMilestoneTitleRes(days: Int): Int {
        // Only exactly 1 takes the singular title; 0 and negative values take the plural.
        return if (days == 1) {
            StringResources.streak_milestone_title_singular
        } else {
            StringResources.streak_milestone_title_plural
        }
    }

    @StringRes
    fun getMilestoneSubRes(days: Int): Int? {
        // Non-milestones give null, and milestones without their own string use the default.
        if (!StreakMilestones.isMilestone(days)) return null
        return when (days) {
            3 -> StringResources.streak_milestone_sub_3
            7 -> StringResources.streak_milestone_sub_7
            14 -> StringResources.streak_milestone_sub_14
            30 -> StringResources.streak_milestone_sub_30
            60 -> StringResources.streak_milestone_sub_60
            100 -> StringResources.streak_milestone_sub_100
            else -> StringResources.streak_milestone_sub_default
        }
    }
}
