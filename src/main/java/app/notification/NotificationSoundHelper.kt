/*
 * Stores the user's chosen notification sound under one preference key and turns it into labels,
 * reminder sound names and channel descriptions. getChannelInfo reads that preference each time it
 * is called. It returns a channel name, id and raw sound resource. For the hallelujah choice it
 * picks a morning or night variant using DateUtils.isBeforeRefreshTime. setSound writes the
 * preference and then passes the matching short name to RemindConfigManager, so the two stay in
 * step only when changes go through it. Missing or unknown keys fall back to the bell everywhere.
 */
package app.notification

import prefs.PrefsHelper
import app.remind.RemindConfigManager
import app.resources.RawRes2
import app.resources.StringResources
import com.selravel.base.App
import com.selravel.utils.DateUtils

object NotificationSoundHelper {

    private val TAG = javaClass.simpleName

    /** The Java callers reach the helper as NotificationSoundHelper.instance. */
    @JvmField
    val instance = this

    /**
     * Returns the raw preference key, or "notification_bell" when nothing is saved. The same key
     * strings are matched by getSoundNameResId and getChannelInfo.
     */
    fun getSavedSound(): String {
        return PrefsHelper.getString("key_notification_sound", "notification_bell")
    }

    fun getSoundNameResId(): Int {
        // Any stored value outside the four known keys shows the bell label, which matches the
        // fallback in getChannelInfo.
        return when (PrefsHelper.getString("key_notification_sound", "notification_bell")) {
            "notification_bell" -> StringResources.notification_sound_bell
            "notification_halle" -> StringResources.notification_sound_hallelujah
            "notification_church" -> StringResources.notification_sound_church_bell
            "notification_system" -> StringResources.system
            else -> StringResources.notification_sound_bell
        }
    }

    //choose sound
    fun setSound(notificationSound: String) {
        // The preference is written before the reminder config is updated. An unrecognized key is
        // saved as given but reported to RemindConfigManager as "bell".
        PrefsHelper.putString("key_notification_sound", notificationSound)
        RemindConfigManager.setPrayerPushSound(keyToSoundName(notificationSound), true)
    }

    /**
     * Reverses keyToSoundName for the three non-default names. Anything else, including "bell"
     * itself, maps to "notification_bell".
     */
    fun soundNameToKey(soundName: String): String = when (soundName) {
        "system" -> "notification_system"
        "hallelujah" -> "notification_halle"
        "churchBell" -> "notification_church"
        else -> "notification_bell"
    }

    /**
     * Turns a preference key into a short sound name, e.g. "notification_halle" becomes
     * "hallelujah". An unknown key becomes "bell", so a round trip through soundNameToKey ends at
     * the bell key.
     */
    fun keyToSoundName(soundName: String): String = when (soundName) {
        "notification_system" -> "system"
        "notification_halle" -> "hallelujah"
        "notification_church" -> "churchBell"
        else -> "bell"
    }

    /**
     * Produces "<push_notification>(<sound label>)". The vibration variant gets " Vibration"
     * appended, so the two channels for one sound have different names.
     */
    fun buildChannelName(channelTypeId: Int, isVibration: Boolean): String {
        val channelName = App.appContext.getString(StringResources.push_notification) + "(" +
                App.appContext.getString(channelTypeId) + ")"
        return if (isVibration) "$channelName Vibration" else channelName
    }

    /**
     * Vibration channels get a suffix, e.g. "vod-notification-channel-day-11-vibration", so each
     * sound has two separate channel ids.
     */
    fun appendVibrationSuffix(channelId: String, isVibration: Boolean): String {
        return if (isVibration) "$channelId-vibration" else channelId
    }

    fun getChannelInfo(isVibration: Boolean): NotificationChannelInfo {
        // The result depends on the preference at call time, so calling again after setSound, or
        // on the other side of the refresh time, can give a different id. The system choice uses 0
        // as channelSoundId instead of a raw resource.
        return when (PrefsHelper.getString("key_notification_sound", "notification_bell")) {
            "notification_bell" -> NotificationChannelInfo(
                channelName = buildChannelName(StringResources.notification_sound_bell, isVibration),
                channelId = appendVibrationSuffix("vod-notification-channel-day-11", isVibration),
                channelSoundId = RawRes2.local_noti_bigben_sound
            )

            // Hallelujah uses separate morning and night channels and sounds
            "notification_halle" -> if (DateUtils.isBeforeRefreshTime()) {
                // The name is built inline because the morning label goes after the sound label,
                // e.g. "...(<hallelujah> <morning>)". The vibration suffix is applied the same way
                // buildChannelName does it.
                val channelName = App.appContext.getString(StringResources.push_notification) + "(" +
                        App.appContext.getString(StringResources.notification_sound_hallelujah) + " " +
                        App.appContext.getString(StringResources.morning) + ")"
                NotificationChannelInfo(
                    channelName = if (isVibration) "$channelName Vibration" else channelName,
                    channelId = appendVibrationSuffix("vod-notification-channel-day-21", isVibration),
                    channelSoundId = RawRes2.local_noti_hallelujah_morning_sound
                )
            } else {
                // This is the night counterpart, with its own id ending in "-22" and its own night
                // sound.
                val channelName = App.appContext.getString(StringResources.push_notification) + "(" +
                        App.appContext.getString(StringResources.notification_sound_hallelujah) + " " +
                        App.appContext.getString(StringResources.night) + ")"
                NotificationChannelInfo(
                    channelName = if (isVibration) "$channelName Vibration" else channelName,
                    channelId = appendVibrationSuffix("vod-notification-channel-day-22", isVibration),
                    channelSoundId = RawRes2.local_noti_hallelujah_night_sound
                )
            }

            "notification_church" -> NotificationChannelInfo(
                channelName = buildChannelName(StringResources.notification_sound_church_bell, isVibration),
                channelId = appendVibrationSuffix("vod-notification-channel-day-31", isVibration),
                channelSoundId = RawRes2.local_noti_church_bell_sound
            )

            "notification_system" -> NotificationChannelInfo(
                channelName = buildChannelName(StringResources.system, isVibration),
                channelId = appendVibrationSuffix("vod-notification-channel-day-12", isVibration),
                channelSoundId = 0
            )

            else -> NotificationChannelInfo(
                channelName = buildChannelName(StringResources.notification_sound_bell, isVibration),
                channelId = appendVibrationSuffix("vod-notification-channel-day-11", isVibration),
                channelSoundId = RawRes2.local_noti_bigben_sound
            )
        }
    }
}
