/*
 * Handles a tapped pushed notification by reading a NotificationBean from the intent's
 * "minovex_push_data_msg" extra. It logs a click with the bean's push id, type and message id,
 * then hands the bean to NotificationClickHandler.openApp.
 */
package com.minovex.push.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.minovex.push.data.NotificationBean;
import com.minovex.push.notification.NotificationClickHandler;
import com.selravel.utils.ErrorLogger;

import ads.eventlog.EventLogger;

public class MinovexPushClickReceive extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ErrorLogger.log("MinovexPushClickReceive onReceive action:" + intent.getAction());
        NotificationBean notificationBean =
            intent.getParcelableExtra("minovex_push_data_msg");
        if (notificationBean != null) {
            EventLogger.logClick(notificationBean.getPushId(), "normal", notificationBean.getType(), notificationBean.getMessageId(), null, false, null);
        } else {
            // With no bean the click is still logged, using the placeholder id "void" and type
            // "online", and openApp then receives null.
            EventLogger.logClick("void", "normal", "online", null, null, false, null);
        }
        NotificationClickHandler.getInstance().openApp(context, notificationBean);
    }
}
