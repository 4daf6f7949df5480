/*
 * Holds the mood, token and display data for one push. Factory.create validates its input: a
 * payload is automatic only when the action is "automatic", the mood id is in 5..13 and the token
 * is not blank, and otherwise moodId becomes null. The primary constructor checks nothing.
 */
package app.notification2

data class MoodPushPayload(
    val moodId: Int?,
    val automatic: Boolean,
    val token: String,
    val pushTime: String = "",
    val displayedMoodId: Int? = moodId,
) {
    fun withHour(hour: Int): MoodPushPayload = copy(pushTime = hour.toString())

    /**
     * Applies the same rule as create to the given flag; pushTime and displayedMoodId are kept.
     */
    fun withAutomatic(automatic: Boolean): MoodPushPayload {
        val sanitizedMoodId = moodId.takeIf { it in MoodPicker.MOOD_ID_RANGE }
        val valid = automatic && sanitizedMoodId != null && token.isNotBlank()
        return copy(moodId = if (valid) sanitizedMoodId else null, automatic = valid)
    }

    companion object Factory {
        fun create(
            moodId: Int?,
            action: String?,
            token: String?,
            displayedMoodId: Int? = moodId,
            pushTime: String? = null,
        ): MoodPushPayload {
            val sanitizedMoodId = moodId?.takeIf { it in MoodPicker.MOOD_ID_RANGE }
            val sanitizedToken = token.orEmpty()
            val valid = action == "automatic" && sanitizedMoodId != null && sanitizedToken.isNotBlank()
            return MoodPushPayload(
                moodId = sanitizedMoodId.takeIf { valid },
                automatic = valid,
                token = sanitizedToken,
                pushTime = pushTime.orEmpty(),
                displayedMoodId = displayedMoodId?.takeIf { it in MoodPicker.MOOD_ID_RANGE },
            )
        }
    }
}
