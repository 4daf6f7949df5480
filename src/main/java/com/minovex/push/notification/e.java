package com.minovex.push.notification;

import android.content.Context;
import android.content.Intent;

import com.minovex.push.data.NotificationBean;

import push.PushTracker;

/** The push SDK's notification layer: a tapped online push opens the app with its message. */
public class e {

    private static final e INSTANCE = new e();

    public static e b() {
        return INSTANCE;
    }

    public void e(Context context, NotificationBean bean) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (bean != null) {
            intent.putExtra("minovex_push_data_msg", bean);
        }
        PushTracker.putPushExtras(intent, true, bean != null ? bean.getPushId() : null);
        context.startActivity(intent);
    }
}
