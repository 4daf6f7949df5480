/*
 * Works out the time for a morning or night reminder and makes a ReminderStore agree with it.
 * resolveTime first uses a saved compact "HHmm" preference, then a valid config time. Only when
 * neither is present does it fall back to 08:00 for day or 20:00 for night. ensureReminderSet
 * writes whatever is missing or different, reads the store again and checks the result with
 * isReminderReady. store.clear() runs only after that check passes.
 */
package app.notification

import java.util.Locale

object ReminderScheduler {
    /**
     * A plain hour/minute pair with no range check at construction, so callers use isValid before
     * trusting it.
     */
    data class Time(val hour: Int, val minute: Int) {
        fun isValid(): Boolean = hour in 0..23 && minute in 0..59

        fun formatWithColon(): String {
            // Locale.US keeps the digits ASCII, e.g. Time(8, 5) gives "08:05" on any device
            // locale.
            return String.format(Locale.US, "%02d:%02d", hour, minute)
        }

        fun formatCompact(): String {
            // Produces the "HHmm" layout that parseTime accepts, e.g. Time(20, 0) gives "2000".
            return String.format(Locale.US, "%02d%02d", hour, minute)
        }
    }

    data class Config(
        val time: Time,
        val enabled: Boolean
    )

    /**
     * One read of a reminder's state. preferenceTime may be null, empty or unparsable, and config
     * may be absent.
     */
    data class Snapshot(
        val enabled: Boolean,
        val preferenceTime: String?,
        val config: Config?
    )

    interface ReminderStore {
        fun getSnapshot(night: Boolean): Snapshot
        fun saveTime(night: Boolean, time: String)
        fun setEnabled(night: Boolean, enabled: Boolean)
        fun saveConfig(night: Boolean, time: Time)
        fun clear()
    }

    @JvmStatic
    fun ensureReminderSet(store: ReminderStore, night: Boolean): Boolean {
        val snapshot = store.getSnapshot(night)
        // Returns false without writing anything when no time can be chosen, e.g. preferenceTime
        // "abc" with no config.
        val desiredTime = resolveTime(snapshot, night) ?: return false

        // Only a missing or unparsable preference is overwritten. A valid one already equals
        // desiredTime, because resolveTime prefers it.
        if (parseTime(snapshot.preferenceTime) == null) {
            store.saveTime(night, desiredTime.formatCompact())
        }
        if (!snapshot.enabled) {
            store.setEnabled(night, true)
        }

        val existingConfig = snapshot.config
        // The config is rewritten when it is absent, disabled or holds another time, e.g. a saved
        // "0730" replaces a config of 08:00.
        if (existingConfig == null || !existingConfig.enabled || existingConfig.time != desiredTime) {
            store.saveConfig(night, desiredTime)
        }

        // Reading again confirms the writes took effect. If the store ignored any of them, the
        // method returns false and skips clear.
        val updated = store.getSnapshot(night)
        val updatedTime = updated.preferenceTime?.let(::parseTime)
        if (isReminderReady(updated, night) && updatedTime == desiredTime) {
            store.clear()
            return true
        }
        return false
    }

    @JvmStatic
    fun isReminderReady(snapshot: Snapshot, night: Boolean): Boolean {
        // A reminder counts as ready when it is enabled and has a valid preference time, whatever
        // the config says. An unparsable non-empty preference never counts. With no preference, it
        // is ready only if there is no config, or the config holds exactly 20:00 for night or
        // 08:00 for day.
        if (!snapshot.enabled) return false
        val savedTime = parseTime(snapshot.preferenceTime)
        if (savedTime != null) return true
        val isEmpty = snapshot.preferenceTime.isNullOrEmpty()
        if (!isEmpty) return false
        if (snapshot.config == null) return true
        return snapshot.config.time.isValid() && snapshot.config.time == Time(if (night) 20 else 8, 0)
    }

    // Parses a compact "HHmm" value; returns null unless it is a valid time.
    @JvmStatic
    fun parseTime(value: String?): Time? {
        // For example, "930" is rejected here, while "0930" gives Time(9, 30).
        if (value == null || value.length != 4) return null
        val hour = value.substring(0, 2).toIntOrNull() ?: return null
        val minute = value.substring(2, 4).toIntOrNull() ?: return null
        // toIntOrNull accepts a leading sign, so "00+5" would otherwise parse as 00:05. This check
        // rejects it.
        if (value.any { !it.isDigit() }) return null
        val time = Time(hour, minute)
        // For example, "2460" splits into 24 and 60 and returns null.
        return if (time.isValid()) time else null
    }

    @JvmStatic
    fun resolveTime(snapshot: Snapshot, night: Boolean): Time? {
        val savedTime = parseTime(snapshot.preferenceTime)
        if (savedTime != null) return savedTime
        val configTime = snapshot.config?.time
        if (configTime?.isValid() == true) return configTime
        val isEmpty = snapshot.preferenceTime.isNullOrEmpty()
        // A preference that is set but unparsable, or a config whose time is invalid, blocks the
        // default and gives null.
        if (!isEmpty || snapshot.config != null) return null
        return Time(if (night) 20 else 8, 0)
    }
}
