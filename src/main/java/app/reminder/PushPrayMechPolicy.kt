/*
 * Describes one configuration of the managed push mechanism and decides whether it is usable and
 * whether a scheduled push's extension map was written for exactly this configuration.
 */
package app.reminder

import push.PushScheduleHelper

/** Settings of the managed push-pray mechanism, used to check whether a scheduled push still belongs to it. */
data class PushPrayMechPolicy(
    val context: String,
    val generation: Int,
    val fixedLocalPrayerPush: Boolean,
    val independentRetrySettings: Boolean,
) {
    /**
     * Rejects an empty context, a negative generation, or independent retries without the fixed
     * local push; a null currentGeneration skips the generation comparison.
     */
    fun isValidFor(currentGeneration: Int?): Boolean =
        context.isNotEmpty() &&
            generation >= 0 &&
            (!independentRetrySettings || fixedLocalPrayerPush) &&
            (currentGeneration == null || generation == currentGeneration)

    fun matchesPushExtension(extension: Map<String, String>): Boolean {
        // Each missing key reads as null and fails its check, so an extension lacking any field
        // never matches.
        if (extension["key_push_pray_mech_managed"] != "1") return false
        if (extension["key_push_pray_mech_context"] != context) return false
        // A missing or non-numeric generation parses to null and never equals the Int generation.
        val manifestGeneration = extension["key_push_schedule_generation"]?.toIntOrNull()
        if (manifestGeneration != generation) return false
        if (extension["key_push_pray_mech_fixed"] != encodeFlag(fixedLocalPrayerPush)) return false
        if (extension["key_push_pray_mech_independent"] != encodeFlag(independentRetrySettings)) return false
        val contentType = extension["key_push_type"]
        if (contentType != "type_vod" && contentType != "type_pray_0410") return false
        val pushId = extension["push_id"]
        if (!PushScheduleHelper.isPrayerPush(pushId)) return false
        val slot = extension["push_slot"]
        if (PushScheduleHelper.slotForPush(pushId) != slot) return false
        // The slot, already tied to the push id, selects the only action accepted, with any slot
        // besides morning and night sharing one.
        val expectedAction = when (slot) {
            "morning" -> "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION"
            "night" -> "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NIGHT1"
            else -> "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NEW"
        }
        return extension["key_push_action"] == expectedAction
    }

    private fun encodeFlag(value: Boolean): String = if (value) "1" else "0"
}
