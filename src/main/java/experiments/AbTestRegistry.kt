package experiments

import app.config.AbTestHelper
import app.streak.remind.RegistrationDecisionCache
import app.streak.remind.StreakRemindRegistrationDecision as StreakRemindDecision
import com.selravel.abtest.AbTestKey

/**
 * Holds the streak decision made by [RegistrationDecisionCache] from [AbTestHelper]
 * values and runs registered callbacks once it is ready.
 */
object AbTestRegistry {
    /**
     * A set, so registering the same callback twice runs it once.
     */
    private val callbacks = mutableSetOf<Runnable>()

    /**
     * Volatile because isReady and isLoaded read it without the lock.
     */
    @Volatile
    private var streakListener: StreakRemindDecision? = null
    /**
     * Only touched inside synchronized blocks, so it needs no volatile.
     */
    private var ready = false
    private val decisionCache = RegistrationDecisionCache()

    /**
     * Loads AB values from [AbTestHelper] and sets [streakListener] via [RegistrationDecisionCache].
     * Marks ready and invokes registered callbacks outside the lock. Returns the daytitle decision,
     * or false when [AbTestHelper] is not initialized.
     */
    @JvmStatic
    fun initialize(): Boolean {
        val result: Boolean
        val toRun: List<Runnable>
        synchronized(this) {
            val helper = AbTestHelper.getInstance()
            // Leaves ready false, so queued callbacks wait for a later successful call.
            if (!helper.isInitialized()) return false
            val decision = decisionCache.decideRegistration(
                resultGeneration = helper.updateCount.toLong(),
                readEligibility = { helper.getIntValue(AbTestKey.amen_result_streak_0420, 0) == 1 },
                readExperiment = { helper.getIntValue(AbTestKey.streak_remind_0430, 0) },
                recordEntry = { helper.dyeTag(AbTestKey.streak_remind_0430) },
            )
            streakListener = decision
            result = decision.useDayTitle
            ready = true
            // The snapshot and ready are set under the same lock as addCallback, so each callback
            // runs once per initialize, either here or in addCallback. Callbacks are never
            // removed, so a second initialize runs them again.
            toRun = callbacks.toList()
        }
        // Runs outside the lock, so a slow callback doesn't block other threads registering.
        for (r in toRun) r.run()
        return result
    }

    /** Registers [callback]; runs it right away when already ready, otherwise after [initialize]. */
    @JvmStatic
    fun addCallback(callback: Runnable) {
        val isReady: Boolean
        synchronized(this) {
            callbacks.add(callback)
            isReady = ready
        }
        // Runs on the caller's thread, after the lock is released.
        if (isReady) callback.run()
    }

    /** Drops [callback] registered with [addCallback]. */
    @JvmStatic
    fun removeCallback(callback: Runnable) {
        synchronized(this) {
            callbacks.remove(callback)
        }
    }

    /** True once [initialize] has run successfully and the daytitle decision is the variant. */
    @JvmStatic
    fun isReady(): Boolean = streakListener?.useDayTitle == true

    /** True once [initialize] has run successfully and the tomorrow-row decision is the variant. */
    @JvmStatic
    fun isLoaded(): Boolean = streakListener?.useTomorrowRow == true
}
