package app.streak.remind

import content.NotificationContent

/**
 * [NotificationContent] whose title already carries the streak-day text. Keeps [streakDays]
 * that the title was built from.
 */
class StreakPushContent(title: String, body: String?, val streakDays: Int) :
    NotificationContent(title, body)
