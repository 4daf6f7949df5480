/*
 * Shows a quiz notification when a quiz push arrives. sendQuizNotification checks the system
 * notification permission, then the quiz setting, then that the extension decodes into a round,
 * and tracks a distinct reason for each failure. On success it posts a notification whose tap
 * opens the splash screen with push extras. If overlays are allowed, it also shows a floating quiz
 * window on the main thread.
 */
package app.quiz.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.TaskStackBuilder
import app.notify.ui.VodActionNotification
import app.resources.RawRes2
import app.resources.StringResources
import com.selravel.activity.OverDrawActivity
import com.selravel.activity.SplashActivity
import com.selravel.notification.receiver.FloatWindowHelper
import com.selravel.quiz.push.PushQuizRound
import com.selravel.yuku.alkitab.base.util.MainThreadHandler
import compat.PendingIntentFlags
import content.NotificationContent
import notification2.NotificationHelper
import prefs.PrefsHelper
import push.PushScheduleHelper
import push.PushTracker
import widget.WidgetRefresher

object QuizNotificationSender {

    /**
     * Builds the tap intent to the splash activity with push and quiz extras. Integer.parseInt
     * throws NumberFormatException unless pushHour is a decimal integer.
     */
    private fun createPendingIntent(context: Context, pushId: String, quizId: String, pushHour: String): PendingIntent {
        val intent = Intent(context, SplashActivity::class.java)
            .putExtra("from_where", "from_quiz_notification")
            .putExtra("key_push_id", pushId)
            .putExtra("push_content", "quiz")
            .putExtra("push_time", "14")
            .putExtra("push_slot", "quiz")
            .putExtra("push_hour", Integer.parseInt(pushHour))
            .putExtra("quiz_id", quizId)
            .putExtra("push_action", "card")
        PushTracker.putPushExtras(intent, false, pushId)
        // A fixed request code with FLAG_UPDATE_CURRENT makes each new quiz notification update
        // the extras of the same pending intent rather than create a separate one.
        return TaskStackBuilder.create(context).addNextIntent(intent).getPendingIntent(
            4110,
            PendingIntentFlags.adapt(PendingIntent.FLAG_UPDATE_CURRENT)
        )!!
    }

    @JvmStatic
    fun sendQuizNotification(context: Context, extension: Map<String, String>) {
        if (!WidgetRefresher.isNotificationEnabled(context)) {
            PushTracker.trackLocalPush(extension, "notification_permission_close", "void")
            return
        }
        if (!PrefsHelper.getBoolean("key_quiz_notification", false)) {
            PushTracker.trackLocalPush(extension, "app_permission_close", "void")
            return
        }

        val round = PushQuizParser.parseRound(extension) ?: run {
            PushTracker.trackLocalPush(extension, "content_empty", "void")
            return
        }
        // A missing push_id becomes an empty string rather than stopping the send.
        val pushId = extension["push_id"].orEmpty()
        val pushHour = PushScheduleHelper.currentHour()

        postQuizNotification(context, round, pushId, pushHour, trace = true)

        // The floating window appears only when overlay drawing is allowed, and it is posted to
        // the main thread.
        if (OverDrawActivity.isOverlayAllowed()) {
            MainThreadHandler.runOnMainThread {
                recordRoundShown(round, pushId)
            }
        }
    }

    private fun recordRoundShown(round: PushQuizRound, pushId: String) {
        FloatWindowHelper.getInstance().showQuizFloat(round, pushId)
    }

    private fun postQuizNotification(
        context: Context,
        round: PushQuizRound,
        pushId: String,
        pushHour: String,
        trace: Boolean,
    ) {
        // Returns without posting or tracking when the round lacks a first question or either
        // option A or B.
        val firstQuestion = round.firstQuestion ?: return
        if (round.optionA == null || round.optionB == null) {
            return
        }

        val quizId = firstQuestion.quizId
        val contentIntent = createPendingIntent(context, pushId, quizId, pushHour)
        val content = NotificationContent(
            context.getString(StringResources.app_name),
            context.getString(StringResources.quiz_notification_content_1),
            pushId
        )
        NotificationHelper.showSimpleNotification(
            context,
            VodActionNotification.createSmallViews(context, content, contentIntent),
            VodActionNotification.createLargeViews(context, content, contentIntent),
            "quiz-notification-channel-01",
            "quiz Notification",
            1004,
            RawRes2.sound
        )
        // Only traced calls record the push event, and sendQuizNotification always passes true.
        if (trace) {
            PushTracker.trackQuizPush(pushId, "normal_push", firstQuestion.quizId, pushHour)
        }
    }
}
