/*
 * Stops VodNotificationService inside a low-priority task submitted through ThreadUtil instead of
 * on the calling thread. The given context is held by the task until it runs.
 */
package push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.minovex.library.base.ThreadUtil;
import com.selravel.notification.receiver.VodNotificationService;

public abstract class VodServiceStopper extends Service {
    public static void stopVodService(final Context context) {
        ThreadUtil.submitLowPriority(() -> {
            Intent intent = new Intent(context, VodNotificationService.class);
            context.stopService(intent);
        });
    }
}
