/*
 * Caches one registration decision per result generation, so repeated calls with the same
 * generation reuse it instead of rereading eligibility and the experiment.
 */
package app.streak.remind

class RegistrationDecisionCache {

    private var cachedGeneration: Long? = null
    private var cachedDecision: StreakRemindRegistrationDecision? = null

    @Synchronized
    fun decideRegistration(
        resultGeneration: Long,
        readEligibility: () -> Boolean,
        readExperiment: () -> Int,
        recordEntry: () -> Unit,
    ): StreakRemindRegistrationDecision {
        val cached = cachedDecision
        // Any other generation recomputes and overwrites both fields, which records an entry again
        // when the user is eligible.
        if (cached != null && cachedGeneration == resultGeneration) return cached
        return StreakRemindRegistrationDecision.decide(readEligibility(), readExperiment, recordEntry).also {
            cachedGeneration = resultGeneration
            cachedDecision = it
        }
    }
}
