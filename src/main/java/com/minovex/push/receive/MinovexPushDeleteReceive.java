/*
 * Handles a dismissed notification by only logging the id of the notification that was removed.
 */
package com.minovex.push.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.minovex.push.data.NotificationBean;
import com.selravel.utils.ErrorLogger;

public class MinovexPushDeleteReceive extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationBean bean = intent.getParcelableExtra("minovex_push_data_msg");
        // Uses the bean's id first and falls back to the local push extra, which may also be null.
        String id = bean != null ? bean.getId() : intent.getStringExtra("local_push_event_id");
        ErrorLogger.log("notification delete hmsId:" + id);
    }
}
