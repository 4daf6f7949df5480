/*
 * Opens the app's launch activity when an online push notification is tapped, passing the push
 * message and tracking extras with it.
 */
package com.minovex.push.notification;

import android.content.Context;
import android.content.Intent;

import com.minovex.push.data.NotificationBean;

import push.PushTracker;

/** The push SDK's notification layer: a tapped online push opens the app with its message. */
public class NotificationClickHandler {

    private static final NotificationClickHandler INSTANCE = new NotificationClickHandler();

    public static NotificationClickHandler getInstance() {
        return INSTANCE;
    }

    public void openApp(Context context, NotificationBean bean) {
        // This is null when the package has no launcher activity, and then nothing is opened.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        // NEW_TASK is needed because context need not be an Activity; CLEAR_TOP clears activities
        // above an existing instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (bean != null) {
            intent.putExtra("minovex_push_data_msg", bean);
        }
        // Tracking extras are added even without a bean, with a null push id.
        PushTracker.putPushExtras(intent, true, bean != null ? bean.getPushId() : null);
        context.startActivity(intent);
    }
}
