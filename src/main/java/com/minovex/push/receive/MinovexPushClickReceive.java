package com.minovex.push.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.minovex.push.analyze.d;
import com.minovex.push.data.NotificationBean;
import com.minovex.push.notification.e;
import com.minovex.push.util.b;

public class MinovexPushClickReceive extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        b.a("MinovexPushClickReceive onReceive action:" + intent.getAction());
        NotificationBean notificationBean =
            intent.getParcelableExtra("minovex_push_data_msg");
        // The extra may be absent; then fixed placeholder values are recorded instead of the
        // bean's fields.
        if (notificationBean != null) {
            d.e(notificationBean.c(), "normal", notificationBean.e());
        } else {
            d.e("void", "normal", "online");
        }
        // This runs even when notificationBean is null.
        e.b().e(context, notificationBean);
    }
}
