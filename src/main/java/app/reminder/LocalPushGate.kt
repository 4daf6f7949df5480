/*
 * Decides whether a local prayer push for a given slot may be rendered, and records when each slot
 * was last shown. attempt binds a slot to an Attempt. Its render runs the caller's Runnable only
 * if the attempt is still current, the slot is known, and, for fixed attempts not yet committed,
 * the slot is due according to the stored Facts. commit stores the show time, but only while that
 * Runnable is running, so it must be called from inside it. Both methods take the gate-wide lock,
 * and because monitors are reentrant, commit inside render does not deadlock.
 */
package app.reminder

internal class LocalPushGate(
    private val storage: Storage,
    private val nowMillis: () -> Long,
    private val todayString: () -> String
) {
    internal interface Storage {
        fun read(): Facts
        fun write(facts: Facts)
    }

    /**
     * Dates are compared for equality with the today string; retryTime is in milliseconds and a
     * negative value means no retry has been shown.
     */
    internal data class Facts(
        val dayDate: String,
        val nightDate: String,
        val retryTime: Long
    )

    companion object SlotRules {
        /**
         * Six retry slot names are recognized; null or any other string is not a retry slot.
         */
        fun isRetrySlot(slot: String?): Boolean = when (slot) {
            "retry_4_5h",
            "retry_11h",
            "retry_14h",
            "retry_3h",
            "retry_6h",
            "retry_9h" -> true
            else -> false
        }

        private fun isKnown(slot: String): Boolean =
            slot == "morning" ||
                slot == "night" ||
                isRetrySlot(slot)

        // Retry slots are due again one hour after the last retry was shown.
        private fun isDue(slot: String, facts: Facts, date: String, now: Long): Boolean = when {
            // Example: with retryTime 1,000,000 and now 4,600,000, the gap is exactly 3,600,000,
            // so the slot is due again; any negative retryTime is due at once.
            isRetrySlot(slot) -> facts.retryTime < 0 || now - facts.retryTime >= 3600000L
            // Night and morning are each due once per distinct date string, so a second show on
            // the same date is refused.
            slot == "night" -> facts.nightDate != date
            slot == "morning" -> facts.dayDate != date
            else -> false
        }
    }

    private val lock = Any()

    inner class Attempt internal constructor(
        private val slot: String,
        private val fixed: Boolean,
        private val isCurrent: () -> Boolean
    ) {
        // True only while render's Runnable is executing; it gates commit.
        private var rendering = false
        // Once true, later commits do nothing and later fixed renders skip the due check.
        private var committed = false

        fun commit() {
            synchronized(lock) {
                // A commit from another thread waits for the lock until render finishes. By then
                // rendering is false, so it does nothing.
                if (!rendering || committed) { return }
                val facts = storage.read()
                val today = todayString()
                committed = when {
                    SlotRules.isRetrySlot(slot) -> {
                        // A retry also stamps dayDate, so after a retry is shown the morning slot
                        // is no longer due that day.
                        storage.write(facts.copy(retryTime = nowMillis(), dayDate = today))
                        true
                    }
                    slot == "night" -> {
                        storage.write(facts.copy(nightDate = today))
                        true
                    }
                    slot == "morning" -> {
                        storage.write(facts.copy(dayDate = today))
                        true
                    }
                    else -> false
                }
            }
        }

        fun render(render: Runnable): Boolean = synchronized(lock) {
            if (!isCurrent() || !SlotRules.isKnown(slot)) { return false }
            // Only fixed attempts consult the stored facts; a non-fixed attempt renders whenever
            // it is current and its slot is known.
            if (fixed && !committed && !SlotRules.isDue(slot, storage.read(), todayString(), nowMillis())) {
                return false
            }
            rendering = true
            try {
                render.run()
            } finally {
                rendering = false
            }
            return true
        }

    }

    fun attempt(slot: String, fixed: Boolean, isCurrent: () -> Boolean): Attempt =
        Attempt(slot, fixed, isCurrent)
}
