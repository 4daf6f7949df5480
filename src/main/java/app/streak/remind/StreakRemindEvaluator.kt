package app.streak.remind

import com.selravel.result.streak.StreakCalculator

object StreakRemindEvaluator {

    /**
     * Streak day count to show for [action]/[slot]: the prospective streak when this is an in-scope
     * notification, nothing has been amened today, the streak is still alive and the prospective
     * count is above 1; otherwise 0.
     */
    @JvmStatic
    fun effectiveStreak(snapshot: StreakRemindSnapshot?, action: String?, slot: String?): Int {
        if (snapshot == null) return 0
        val eligible = isOldVodNotification(action, slot) &&
            !snapshot.hasAmenToday && !snapshot.morningAmen && !snapshot.nightAmen
        return when {
            !eligible -> 0
            snapshot.streakDays < 1 -> 0
            (snapshot.prospectiveStreakDays) > 1 -> snapshot.prospectiveStreakDays
            else -> 0
        }
    }

    /**
     * Whether [action]/[slot] is the old VOD morning notification or the old VOD night-1
     * notification.
     */
    @JvmStatic
    fun isOldVodNotification(action: String?, slot: String?): Boolean =
        (action == "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION" && slot == "morning") ||
            (action == "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NIGHT1" && slot == "night")

    /**
     * Whether the title policy flag in [extension] is on and the push action/slot stored there
     * name an in-scope notification.
     */
    @JvmStatic
    fun isTitlePolicyOn(extension: Map<String, String>): Boolean =
        extension["streak_remind_0430_title_policy"] == "1" &&
            isOldVodNotification(extension["key_push_action"], extension["push_slot"])

    /**
     * Title policy value to store: "1" when [enabled] and [action]/[slot] name an in-scope
     * notification, otherwise "0".
     */
    @JvmStatic
    fun encodePolicy(enabled: Boolean, action: String?, slot: String?): String =
        if (enabled && isOldVodNotification(action, slot)) "1" else "0"

    /**
     * Build a snapshot from [effectiveAmenDates]. When [today] is not among them, the prospective
     * streak is computed as if today were added.
     */
    fun buildSnapshot(
        userId: String,
        today: String,
        effectiveAmenDates: Collection<String>,
        morningAmen: Boolean,
        nightAmen: Boolean,
    ): StreakRemindSnapshot {
        val hasAmenToday = effectiveAmenDates.any { it == today }
        val instance = StreakCalculator
        val streakDays = instance.buildSnapshot(effectiveAmenDates, today, today).streakDays
        val prospectiveStreakDays = if (hasAmenToday) streakDays
        else instance.buildSnapshot(effectiveAmenDates + today, today, today).streakDays
        return StreakRemindSnapshot(
            userId, today, streakDays, prospectiveStreakDays, hasAmenToday, morningAmen, nightAmen,
        )
    }
}
