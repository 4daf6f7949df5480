/*
 * Holds a notification channel's display name, identifier and raw sound resource id.
 */
package app.notification

data class NotificationChannelInfo(
    val channelName: String,
    val channelId: String,
    val channelSoundId: Int
)
