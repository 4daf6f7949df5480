/*
 * Schedules a quiz push for a trigger time. If the quiz setting is off, it only tracks the push
 * id; if no round can be refreshed, it schedules a reminder instead. Otherwise it builds a
 * notification carrying the round's extension map, sends it and tracks that extension.
 */
package app.quiz.notification

import app.notification.QuizReminder
import app.init.PushHelper
import app.push.PushSdk
import app.quiz.PushQuizCache
import com.selravel.base.App
import prefs.PrefsHelper
import push.PushTracker

object QuizNotificationScheduler {

    @JvmStatic
    fun scheduleQuizNotification(pushId: String, triggerAt: Long) {
        // A setting that was never stored counts as off.
        if (!PrefsHelper.getBoolean("key_quiz_notification", false)) {
            PushSdk.trackEvent(pushId)
            return
        }

        val round = PushQuizCache.refreshRound()
        if (round == null) {
            QuizReminder.getInstance().scheduleReminder(App.appContext)
            return
        }

        val pushMessage = PushHelper.buildNotification(
            pushId,
            "android.media.action.DISPLAY_KJV_QUIZ_NOTIFICATION",
            "type_quiz_0410",
            triggerAt,
            false,
            PushQuizParser.buildExtension(pushId, round)
        )
        PushSdk.sendEvent(pushMessage)
        PushTracker.trackQuizMap(pushMessage.getExtension())
    }
}
