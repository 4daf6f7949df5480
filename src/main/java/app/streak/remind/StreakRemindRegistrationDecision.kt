package app.streak.remind

/** Registration decision for the streak reminder, derived from the user's experiment bucket. */
data class StreakRemindRegistrationDecision(
    val useDayTitle: Boolean,
    val useTomorrowRow: Boolean,
) {
    companion object {
        /**
         * Ineligible users get neither feature and no entry is recorded. Otherwise the bucket is
         * read from [readExperiment], the entry is recorded via [recordEntry], bucket 1 or 2 turns
         * on the day title and bucket 2 also the tomorrow row.
         */
        fun decide(
            eligible: Boolean,
            readExperiment: () -> Int,
            recordEntry: () -> Unit,
        ): StreakRemindRegistrationDecision {
            if (!eligible) return StreakRemindRegistrationDecision(false, false)
            val bucket = readExperiment()
            recordEntry()
            return StreakRemindRegistrationDecision(
                useDayTitle = bucket == 1 || bucket == 2,
                useTomorrowRow = bucket == 2,
            )
        }
    }
}
