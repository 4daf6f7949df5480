/*
 * Merges legacy per-variant device-state keys into single canonical keys once per store, then
 * marks the store as migrated. migrate lists every key and derives four values: a
 * frequency-participant flag, the day and night last-shown dates (through resolveLastShownDate),
 * and the last retry show time. It writes them to the canonical keys and sets the migrated flag
 * last. All access goes through KeyValueStorage, so the caller decides what backs the store and
 * what "contains" means.
 */
package app.reminder

internal class DeviceStateMigrator {

    // Prefers today's date if any stored copy holds it, else the last stored value.
    private fun resolveLastShownDate(
        storage: KeyValueStorage,
        keys: List<String>,
        base: String,
        today: String
    ): String {
        // Values from the suffixed copies come first, in allKeys order, and the base key's own
        // value is appended last. For example, if the copies hold "A" and the base holds "B",
        // today "C" yields "B", while today "A" yields "A".
        val values = keys
            .filter { it.startsWith("$base:") }
            .map { storage.getString(it) } +
            storage.getString(base)

        return if (today in values) {
            today
        } else {
            // Because the base value is always appended, the list is never empty here, so this
            // returns whatever getString gives for the base key.
            values.lastOrNull().orEmpty()
        }
    }

    internal interface KeyValueStorage {
        fun containsKey(key: String): Boolean
        fun getString(key: String): String
        fun allKeys(): List<String>
        fun getLong(key: String): Long
        fun putBoolean(key: String, value: Boolean)
        fun putLong(key: String, value: Long)
        fun putString(key: String, value: String)
    }

    /**
     * Synchronizing on the migrator means two concurrent callers cannot both pass the migrated
     * check and then write interleaved values.
     */
    @Synchronized
    fun migrate(storage: KeyValueStorage, today: String) {
        // The migrated key is written only after all other writes. A run that stops partway
        // therefore repeats in full on the next call.
        if (storage.containsKey("key_push_pray_mech_device_state_migrated")) { return }

        val keys = storage.allKeys()
        val modernParticipant =
            keys.any { it.startsWith("key_push_pray_mech_freq_participant_") && storage.containsKey(it) }
        val participant = storage.containsKey("key_push_pray_mech_freq_participant") || modernParticipant
        val day = resolveLastShownDate(storage, keys, "key_push_pray_mech_local_day_last_shown_date", today)
        val night = resolveLastShownDate(storage, keys, "key_push_pray_mech_local_night_last_shown_date", today)
        // As with the dates, the base key's long is appended after the suffixed ones, so it is the
        // value written below.
        val retry = keys.filter { it.startsWith("key_push_pray_mech_local_retry_last_shown_time:") }
            .map { storage.getLong(it) } + storage.getLong("key_push_pray_mech_local_retry_last_shown_time")

        storage.putBoolean("key_push_pray_mech_freq_participant", participant)
        storage.putString("key_push_pray_mech_local_day_last_shown_date", day)
        storage.putString("key_push_pray_mech_local_night_last_shown_date", night)
        storage.putLong("key_push_pray_mech_local_retry_last_shown_time", retry.lastOrNull() ?: -1L)
        // Written last so the early return above only triggers after every canonical value has
        // been stored.
        storage.putBoolean("key_push_pray_mech_device_state_migrated", true)
    }
}
