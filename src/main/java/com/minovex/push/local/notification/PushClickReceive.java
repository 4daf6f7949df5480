/*
 * Handles a tapped local push broadcast by reading its event id and type extras, logging a click
 * tagged local, then passing them with all extras to LocalPushClickHandler.openApp.
 */
package com.minovex.push.local.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.minovex.push.local.alarm.LocalPushClickHandler;

import ads.eventlog.EventLogger;

// 点击 receiver
public class PushClickReceive extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String msgId = intent.getStringExtra("local_push_event_id");
        // Type falls back to 0 when the extra is absent, while the id is then null.
        int pushType = intent.getIntExtra("local_push_event_type", 0);
        EventLogger.logClick(msgId, "normal", "local", null, null, false, null);
        LocalPushClickHandler.getInstance()
            .openApp(context, msgId, pushType, intent.getExtras());
    }
}
