package com.minovex.push.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.minovex.push.util.b;
import com.minovex.push.util.d;

public class MinovexPushDeleteReceive extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The id is only logged; a dismissed notification causes no other work here.
        String id = d.b(intent);
        b.a("notification delete hmsId:" + id);
    }
}
