package app.streak.remind

/**
 * Streak facts for one user on one date: the current streak, the streak as it would be with an
 * amen today, and which amens were already made today.
 */
data class StreakRemindSnapshot(
    val userId: String,
    val date: String,
    val streakDays: Int,
    val prospectiveStreakDays: Int,
    val hasAmenToday: Boolean,
    val morningAmen: Boolean,
    val nightAmen: Boolean,
)
