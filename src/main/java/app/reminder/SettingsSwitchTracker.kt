/*
 * Logs settings switch toggles as button-click analytics events. Each known notification action or
 * reminder slot maps to a button name, which is logged together with its on/off state.
 */
package app.reminder

import com.minovex.common.analyze.AnalyzeHelper

object SettingsSwitchTracker {

    @JvmStatic
    fun trackActionSwitch(action: String, enabled: Boolean) {
        // Unknown actions return without logging anything.
        val buttonName = when (action) {
            "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION" -> "morning_prayer_switch_btn"
            "android.media.action.DISPLAY_KJV_QUIZ_NOTIFICATION" -> "quiz_switch_btn"
            "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NIGHT1" -> "night_prayer_switch_btn"
            "android.media.action.DISPLAY_KJV_OLD_PLAN_NOTIFICATION" -> "plan_switch_btn"
            else -> return
        }
        trackButton(buttonName, enabled)
    }

    fun trackSlotSwitch(slot: String, enabled: Boolean) {
        // Uses the same kind of mapping for slot keys; an unrecognised slot is silently ignored.
        val buttonName = when (slot) {
            "retry_3h" -> "morning_verse_switch_btn"
            "retry_4_5h" -> "midday_verse_switch_btn"
            "retry_6h" -> "afternoon_verse_switch_btn"
            "retry_9h" -> "evening_verse_switch_btn"
            "retry_11h" -> "lateevening_verse_switch_btn"
            "retry_14h" -> "bedtime_verse_switch_btn"
            else -> return
        }
        trackButton(buttonName, enabled)
    }

    private fun trackButton(buttonName: String, enabled: Boolean) {
        val status = if (enabled) "on" else "off"
        // Every event is logged under the same screen name, with the state given as "on" or "off".
        AnalyzeHelper.getInstance().logButtonClickWithState(buttonName, "me_settings_scr", status)
    }
}
