/*
 * Pairs the notification content for the pray float with an id for that content.
 */
package app.reminder

import content.NotificationContent

data class PushPrayFloatContent(
    val displayContent: NotificationContent,
    val contentId: String
)
