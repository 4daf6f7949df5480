package app.streak.remind

import android.content.Context
import app.config.LanguageUtils
import content.NotificationContent
import app.resources.StringResources
import java.util.Locale

object StreakPushDecorator {

    /**
     * Builds a streak-day title from [content]'s title for [days]. Returns [content] unchanged when
     * [days] < 1 or [content] has no title to build on. The result is a [StreakPushContent]
     * carrying [days].
     */
    @JvmStatic
    fun withStreakTitle(
        context: Context,
        content: NotificationContent,
        days: Int,
    ): NotificationContent {
        if (days < 1) return content
        val title = content.title
        if (title.isNullOrEmpty()) return content
        val newTitle = formatTitle(
            template = context.getString(StringResources.streak_push_day),
            days = days,
            title = title,
            locale = LanguageUtils.getAppLocale(),
        )
        return StreakPushContent(newTitle, content.body, days)
    }

    /**
     * Formats [template] with [days] and the title placeholder; [title] replaces the placeholder
     * when the result ends with it, otherwise it is appended after the placeholder.
     */
    fun formatTitle(template: String, days: Int, title: String, locale: Locale): String {
        val prefix = String.format(locale, template, days, "")
        return if (prefix.endsWith("")) {
            prefix + title
        } else {
            prefix + "" + title
        }
    }
}
