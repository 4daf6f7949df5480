/*
 * Wires one process-wide LocalPushGate to preferences and pairs each of its attempts with the
 * policy it was created for. The gate's read runs the legacy migration, then loads the day date,
 * night date and retry time with defaults of empty and -1. Its write stores all three. create
 * builds an attempt whose slot comes from the extension's "push_slot" entry. The attempt stays
 * current only while the active policy for that extension still equals the given one.
 */
package app.reminder

import com.selravel.utils.DateUtils
import prefs.PrefsHelper

internal object PrayerMechanism2 {

    /**
     * Callers render through tryRender and must call commit from inside the Runnable, because the
     * gate ignores commits outside a render.
     */
    internal class PolicyAttempt(
        val policy: PushPrayMechPolicy,
        private val attempt: LocalPushGate.Attempt
    ) {
        fun commit() = attempt.commit()

        fun tryRender(render: Runnable): Boolean =
            attempt.render(render)
    }

    private val gate = LocalPushGate(
        storage = object : LocalPushGate.Storage {
            override fun read(): LocalPushGate.Facts {
                // Migration runs before every read so values still under legacy keys reach the
                // canonical keys first.
                LegacyMigration.migrate()
                return LocalPushGate.Facts(
                    dayDate = PrefsHelper.getString("key_push_pray_mech_local_day_last_shown_date", ""),
                    nightDate = PrefsHelper.getString("key_push_pray_mech_local_night_last_shown_date", ""),
                    retryTime = PrefsHelper.getLong("key_push_pray_mech_local_retry_last_shown_time", -1L)
                )
            }

            override fun write(facts: LocalPushGate.Facts) {
                PrefsHelper.putString("key_push_pray_mech_local_day_last_shown_date", facts.dayDate)
                PrefsHelper.putString("key_push_pray_mech_local_night_last_shown_date", facts.nightDate)
                PrefsHelper.putLong("key_push_pray_mech_local_retry_last_shown_time", facts.retryTime)
            }
        },
        nowMillis = { System.currentTimeMillis() },
        todayString = { DateUtils.getTodayString() }
    )

    @JvmStatic
    fun create(policy: PushPrayMechPolicy, extension: Map<String, String>): PolicyAttempt {
        // Work on a copy so later changes to the caller's map don't affect the attempt.
        val snapshot = extension.toMap()
        return PolicyAttempt(
            policy,
            gate.attempt(
                slot = snapshot["push_slot"].orEmpty(),
                fixed = policy.fixedLocalPrayerPush,
                isCurrent = { snapshot.matchesPolicy(policy) }
            )
        )
    }

    private fun Map<String, String>.matchesPolicy(policy: PushPrayMechPolicy): Boolean =
        MechanismState.activePolicyFor(this) == policy

    @JvmStatic
    fun isRetrySlot(slot: String?): Boolean = LocalPushGate.SlotRules.isRetrySlot(slot)
}
