/*
 * Picks how many prayer pushes to register and whether the device is an active frequency member.
 * Frequency flags are read only when needed. For example, 3 candidates without proof return 6 at
 * once. With proof and frequency 4, 3 candidates still give 6, while 5 candidates give 4. Only
 * frequency 8 marks membership and attaches the mechanism.
 */
package app.reminder

internal object RetryPlanner {
    fun plan(
        candidateCount: Int,
        hasFrequencyParticipationProof: Boolean,
        readFrequencyCount: () -> Int,
        readMechanism: () -> PrayerMechanism
    ): PrayerRegistrationDecision {
        if (candidateCount < 4 && !hasFrequencyParticipationProof) {
            return PrayerRegistrationDecision(6, false)
        }
        val frequency = readFrequencyCount()
        if (frequency == 8) {
            return PrayerRegistrationDecision(8, true, readMechanism())
        }
        val count = if (candidateCount < 4 ||
            frequency != 4
        ) {
            6
        } else {
            4
        }
        return PrayerRegistrationDecision(count, false)
    }
}
