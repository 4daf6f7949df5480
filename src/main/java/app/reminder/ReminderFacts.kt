package app.reminder

/**
 * What the streak reminder row reads at one moment: whether the row may show at all, the push
 * (new reminder) and overlay permissions, the saved prayer reminder and the current streak.
 */
data class ReminderFacts(
    val canRequestShare: Boolean,
    val isWidgetEnabled: Boolean,
    val canDrawOverlays: Boolean,
    val reminderChecked: Boolean,
    val reminderTime: String,
    val streakDays: Int,
) {
    fun isAvailable(): Boolean = canRequestShare
    fun supportsNewReminder(): Boolean = isWidgetEnabled
    fun floatWindowGranted(): Boolean = canDrawOverlays
    fun isReminderOn(): Boolean = reminderChecked
    fun reminderTime(): String = reminderTime
    fun streakDays(): Int = streakDays
}
