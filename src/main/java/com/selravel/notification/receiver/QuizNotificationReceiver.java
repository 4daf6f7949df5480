/*
 * Shows the quiz reminder after the base receiver's checks, unless the quiz preference is off (it
 * defaults to on). Display runs as a ThreadUtil background task, and any exception is logged to
 * Crashlytics.
 */
package com.selravel.notification.receiver;

import android.content.Context;
import android.content.Intent;

import content.NotificationContent;
import prefs.PrefsHelper;
import app.resources.StringResources;

import com.minovex.library.base.ThreadUtil;
import com.selravel.utils.CrashlyticsUtil;

import logging2.Logger2;

public class QuizNotificationReceiver extends BaseNotificationReceiver {

    @Override
    void onNotificationReceived(final Context context, final Intent intent) {
        Logger2.error("QuizNotificationReceive", "onReceive: " + intent.getAction());
        final boolean isQuestionEnabled = PrefsHelper.getBoolean("key_quiz_notification", true);
        if (!isQuestionEnabled) {
            Logger2.error("QuizNotificationReceive", "Don't show Quiz notification !");
            return;
        }
        // onReceive returns before this task finishes.
        ThreadUtil.submitDefault(() -> checkAndShowQuiz(context));
    }

    private void checkAndShowQuiz(Context context) {
        showQuizNotification(context);
    }

    private void showQuizNotification(Context context) {
        try {
            // The title is the app name; the notification reuses the base receiver's layouts and
            // number 1003.
            NotificationContent content = new NotificationContent(context.getString(StringResources.app_name),
                    context.getString(StringResources.quiz_notification_content_1));

            showNotification(context, content, "from_quiz_notification", "quiz-notification-channel-01", "quiz Notification");
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
        }
    }
}
