/*
 * Result of a prayer registration check: daily push count, frequency membership, a mechanism with
 * both switches off by default and a context string that is empty by default.
 */
package app.reminder

data class PrayerRegistrationDecision(
    val dailyPushCount: Int,
    val activeFrequencyMember: Boolean,
    val mechanism: PrayerMechanism = PrayerMechanism(
        fixedLocalPrayerPush = false,
        independentRetrySettings = false
    ),
    val context: String = ""
)
