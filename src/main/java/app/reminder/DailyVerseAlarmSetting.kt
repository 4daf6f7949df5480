/*
 * Holds one slot's daily verse alarm: enabled state, minute time and userSet flag.
 */
package app.reminder

data class DailyVerseAlarmSetting(
    val slot: String,
    val enabled: Boolean,
    val timeMinute: Int,
    val userSet: Boolean
)
