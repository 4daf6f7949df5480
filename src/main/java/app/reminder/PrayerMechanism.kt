/*
 * Holds two boolean switches for prayer pushes; PrayerRegistrationDecision defaults both to false.
 */
package app.reminder

data class PrayerMechanism(
    val fixedLocalPrayerPush: Boolean,
    val independentRetrySettings: Boolean
)
