package app.streak.remind

/**
 * Thread-local flag override: while [withOverride] runs its block, [getOrFallback] on the same
 * thread returns the forced value instead of asking its fallback.
 */
object StreakFlagOverride {

    // Per-thread override value; unset when no override is active on the thread.
    private val overrideFlag = ThreadLocal<Boolean?>()

    fun getOrFallback(fallback: () -> Boolean): Boolean {
        val override = overrideFlag.get()
        return if (override != null) override else fallback()
    }

    fun <T> withOverride(enabled: Boolean, block: () -> T): T {
        val previous = overrideFlag.get()
        overrideFlag.set(enabled)
        try {
            return block()
        } finally {
            if (previous == null) overrideFlag.remove() else overrideFlag.set(previous)
        }
    }
}
