package com.selravel.provider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.minovex.library.base.MainHandler;
import com.selravel.base.App;
import com.socks.library.KLog;

public class CallPhoneReceiver extends BroadcastReceiver {

    /**
     * Static, so one value is shared across the process. It starts true and turns false only when
     * a higher priority arrives.
     */
    public static boolean isCanShowCallPhone = true;
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if ("com.minovex.bible.en.call.phone".equals(intent.getAction())) {
            KLog.d("CallPhoneReceiver", "Rv1909 receive call phone receiver");
            // A missing extra becomes Integer.MAX_VALUE and is ignored, so a sender can't use
            // MAX_VALUE as a real priority.
            int priority = intent.getIntExtra("minovexCallPhonePriority", Integer.MAX_VALUE);
            if (priority == Integer.MAX_VALUE) {
                return;
            }
            // Priority 500 is this app's own priority among the cooperating apps
            if (priority > 500) {
                isCanShowCallPhone = false;
                KLog.d("CallPhoneReceiver", "Rv1909 receive the bigger priority, not show and do nothing");
            } else if (priority == 500) {
                KLog.d("CallPhoneReceiver", "Rv1909 receive the same priority");
            } else {
                KLog.d("CallPhoneReceiver", "Rv1909 receive the smaller priority, show call phone and say to other app");
                isCanShowCallPhone = true;
                sayMeToShowCallPhone();
            }
        }
    }


    /**
     * If this receiver also gets its own broadcast, it sees priority 500 and takes the equal
     * branch, so it doesn't reply to itself. The reply goes out once the broadcast being handled
     * is finished: where one receiver instance gets both, the reply takes over the instance's
     * pending result as it is sent, so sent inside onReceive, this delivery's end would finish the
     * reply's result, and the reply's own delivery would finish it again ("Broadcast already
     * finished").
     */
    private void sayMeToShowCallPhone() {
        Intent intent = new Intent();
        intent.setAction("com.minovex.bible.en.call.phone");
        intent.putExtra("minovexCallPhonePriority", 500);
        MainHandler.post(() -> App.mContext.sendOrderedBroadcast(intent, null));
    }
}
