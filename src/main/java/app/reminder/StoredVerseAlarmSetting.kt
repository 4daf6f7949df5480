/*
 * Matches DailyVerseAlarmSetting except that timeMinute is nullable, so a stored entry may have no
 * time.
 */
package app.reminder

data class StoredVerseAlarmSetting(
    val slot: String,
    val enabled: Boolean,
    val timeMinute: Int?,
    val userSet: Boolean
)
