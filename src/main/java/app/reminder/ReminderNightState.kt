package app.reminder

/** Which prayer reminder (day or night) the amen result screen offers to turn on. */
data class ReminderNightState(val isNight: Boolean) {
    companion object {
        /** A saved state wins over the one the intent carries; with neither there is no reminder. */
        @JvmStatic
        fun create(savedState: Boolean?, intentState: Boolean?): ReminderNightState? =
            (savedState ?: intentState)?.let { ReminderNightState(it) }

        /**
         * Only verse results offer a reminder. A day amen before the night refresh time offers the
         * night reminder of the same day; otherwise the next one is the day reminder.
         */
        @JvmStatic
        fun resolve(isThoughtsOrVod: Boolean, isNight: Boolean, beforeRefreshTime: Boolean): ReminderNightState? {
            if (!isThoughtsOrVod) return null
            return ReminderNightState(!isNight && beforeRefreshTime)
        }
    }
}
