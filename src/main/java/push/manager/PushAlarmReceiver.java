package push.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import push.util.PushWorker;

/** Receives the local push alarms that go off and hands them to {@link PushManager}. */
public class PushAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final String id = intent.getStringExtra(PushManager.EXTRA_ALARM_ID);
        if (id == null) {
            return;
        }
        final PendingResult result = goAsync();
        PushWorker.post(() -> {
            try {
                PushManager.getInstance().onAlarmFired(id);
            } finally {
                result.finish();
            }
        });
    }
}
