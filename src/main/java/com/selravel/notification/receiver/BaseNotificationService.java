/*
 * Stops VodNotificationService through the given context; stopping a service that is not running
 * does nothing.
 */
package com.selravel.notification.receiver;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

public abstract class BaseNotificationService extends Service {

    public static void stopService(Context context) {
        context.stopService(new Intent(context, VodNotificationService.class));
    }
}
