/*
 * Persists and serves the device's active push-prayer policy in preferences, and notifies
 * listeners when a policy is saved. decide runs the legacy migration, asks RetryPlanner for a
 * registration decision from experiment flags, and records frequency participation. savePolicy
 * stores a decision with its schedule generation; loadPolicy reads it back and validates it,
 * optionally against the current schedule generation. extensionFor tags known push IDs with the
 * policy, and activePolicyFor returns the policy only when it matches a push's extension map.
 * Policy reads and writes share one lock.
 */
package app.reminder

import com.selravel.notification.pray.VerseAlarmSlot
import com.selravel.utils.CrashlyticsUtil
import experiments.PushFreqFlag
import experiments.PushPrayMechFlag
import java.util.concurrent.CopyOnWriteArraySet
import prefs.PrefsHelper

internal object MechanismState {
    /**
     * A copy-on-write set lets listeners be added or removed while notifyListeners iterates, and
     * the same Runnable is held only once.
     */
    private val listeners = CopyOnWriteArraySet<Runnable>()
    private val lock = Any()

    @JvmStatic
    fun getActivePolicy(): PushPrayMechPolicy? = loadPolicy(true)

    fun decide(candidateCount: Int): PrayerRegistrationDecision {
        // Migration runs first so the participant flag read below already reflects legacy keys.
        LegacyMigration.migrate()
        // The planner's decision gets its context replaced with "device" before it is returned.
        return RetryPlanner.plan(
            candidateCount,
            PrefsHelper.getBoolean("key_push_pray_mech_freq_participant", false),
            ::currentCount,
            ::currentMechanism
        ).also { decision ->
            if (decision.activeFrequencyMember) {
                // Participation is only ever set to true here, so once recorded it keeps counting
                // as proof in later plans.
                PrefsHelper.putBoolean("key_push_pray_mech_freq_participant", true)
            }
        }.copy(context = "device")
    }

    private fun currentCount(): Int {
        val count = PushFreqFlag.pushFrequency()
        // When the frequency-two flag is on, the count is forced to 8, which RetryPlanner treats
        // as active membership.
        return if (PushFreqFlag.isFreqTwo()) { 8 } else { count }
    }

    private fun currentMechanism() =
        PrayerMechanism(PushPrayMechFlag.isMechOneOrTwo(), PushPrayMechFlag.isMechTwo())

    fun isKnownPushId(pushId: String?): Boolean =
        pushId == "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION" ||
            pushId == "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NIGHT1" ||
            VerseAlarmSlot.entries.any { it.pushId == pushId }

    @JvmStatic
    fun isManaged(extension: Map<String, String>): Boolean =
        extension.containsKey("key_push_pray_mech_managed")

    @JvmStatic
    fun activePolicyFor(extension: Map<String, String>): PushPrayMechPolicy? =
        getActivePolicy()?.takeIf { it.matchesPushExtension(extension) }

    /**
     * Reads the policy without requiring the current schedule generation.
     */
    @JvmStatic
    fun isIndependent(): Boolean = loadPolicy(false)?.independentRetrySettings == true

    @JvmStatic
    fun extensionFor(pushId: String): Map<String, String> {
        // Unknown IDs and the no-policy case both yield an empty map. Such pushes carry no managed
        // marker, so PolicyValidator lets them through.
        if (!isKnownPushId(pushId)) { return emptyMap() }
        val policy = getActivePolicy() ?: return emptyMap()
        return mapOf(
            "key_push_pray_mech_managed" to "1",
            "key_push_pray_mech_context" to policy.context,
            "key_push_pray_mech_fixed" to if (policy.fixedLocalPrayerPush) "1" else "0",
            "key_push_pray_mech_independent" to if (policy.independentRetrySettings) "1" else "0"
        )
    }

    fun savePolicy(decision: PrayerRegistrationDecision, scheduleGeneration: Int) {
        synchronized(lock) {
            // The active flag is cleared first and set last. If writing stops midway, a partly
            // written policy stays inactive and loadPolicy returns null for it.
            PrefsHelper.putBoolean("key_push_pray_mech_policy_active", false)
            PrefsHelper.putString("key_push_pray_mech_policy_context", decision.context)
            PrefsHelper.putInt("key_push_pray_mech_policy_generation", scheduleGeneration)
            PrefsHelper.putBoolean("key_push_pray_mech_policy_fixed", decision.mechanism.fixedLocalPrayerPush)
            PrefsHelper.putBoolean(
                "key_push_pray_mech_policy_independent",
                decision.mechanism.independentRetrySettings
            )
            PrefsHelper.putBoolean("key_push_pray_mech_policy_active", decision.activeFrequencyMember)
        }
        // Listeners are run after the lock is released.
        notifyListeners()
    }

    @JvmStatic
    fun addListener(listener: Runnable) {
        listeners.add(listener)
    }

    @JvmStatic
    fun removeListener(listener: Runnable) {
        listeners.remove(listener)
    }

    private fun loadPolicy(requireCurrentGeneration: Boolean): PushPrayMechPolicy? {
        LegacyMigration.migrate()
        synchronized(lock) {
            // An inactive or never-saved policy yields null before any other key is read.
            if (!PrefsHelper.getBoolean("key_push_pray_mech_policy_active", false)) { return null }
            val policy = PushPrayMechPolicy(
                context = PrefsHelper.getString("key_push_pray_mech_policy_context", ""),
                generation = PrefsHelper.getInt("key_push_pray_mech_policy_generation", -1),
                fixedLocalPrayerPush = PrefsHelper.getBoolean("key_push_pray_mech_policy_fixed", false),
                independentRetrySettings = PrefsHelper.getBoolean("key_push_pray_mech_policy_independent", false)
            )
            // When the caller does not require the current generation, null is passed to
            // isValidFor instead of the stored schedule generation.
            val expectedGeneration = if (requireCurrentGeneration) {
                PrefsHelper.getInt("key_push_schedule_generation", -1)
            } else {
                null
            }
            return policy.takeIf { it.isValidFor(expectedGeneration) }
        }
    }

    fun notifyListeners() {
        listeners.forEach {
            try {
                it.run()
            } catch (exception: RuntimeException) {
                CrashlyticsUtil.logException(exception)
            }
        }
    }
}
