/*
 * Adapts the app's MMKV-backed preferences to DeviceStateMigrator.KeyValueStorage and runs the
 * one-time migration with today's date string. Keys are listed from the MMKV instance itself,
 * while every read and write goes through PrefsHelper. The migrator is a single shared instance,
 * so its synchronized migrate serializes all callers.
 */
package app.reminder

import com.selravel.utils.DateUtils
import com.tencent.mmkv.MMKV
import prefs.PrefsHelper

internal object LegacyMigration {
    private val migrator = DeviceStateMigrator()

    private class MmkvStorage(private val mmkv: MMKV) : DeviceStateMigrator.KeyValueStorage {
        // Presence is judged by reading the key as a boolean with default false. A key whose
        // boolean reads false therefore counts as absent.
        override fun containsKey(key: String): Boolean =
            PrefsHelper.getBoolean(key, false)

        override fun getString(key: String): String =
            PrefsHelper.getString(key, "")

        override fun allKeys(): List<String> =
            mmkv.allKeys()?.toList().orEmpty()

        override fun getLong(key: String): Long =
            PrefsHelper.getLong(key, -1L)

        override fun putBoolean(key: String, value: Boolean) =
            PrefsHelper.putBoolean(key, value)

        override fun putLong(key: String, value: Long) =
            PrefsHelper.putLong(key, value)

        override fun putString(key: String, value: String) =
            PrefsHelper.putString(key, value)
    }

    fun migrate() {
        // Without an MMKV instance, the migration is skipped and the migrated flag stays unset, so
        // the next call tries again.
        val mmkv = PrefsHelper.mmkv() ?: return
        migrator.migrate(
            storage = MmkvStorage(mmkv),
            today = DateUtils.getTodayString()
        )
    }
}
