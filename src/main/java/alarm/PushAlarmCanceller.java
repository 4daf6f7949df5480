package alarm;

import push.manager.PushManager;
import push.util.PushWorker;

/** Cancels a scheduled local push by its id; the work runs on the push worker thread. */
public final class PushAlarmCanceller {

    private PushAlarmCanceller() {
    }

    public static void cancel(String pushId) {
        PushWorker.post(() -> PushManager.getInstance().cancel(pushId));
    }
}
