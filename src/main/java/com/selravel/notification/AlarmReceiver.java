/*
 * Posts the daily reading-plan reminder when a broadcast, such as a scheduled alarm, reaches this
 * receiver. It first asks NotificationHelper to refresh its state and stops if today's reading is
 * already marked done. Otherwise it builds a notification with the app icon, a localized message
 * and the default notification sound. Tapping the notification opens KJVMainActivity on top of its
 * parent back stack.
 */
package com.selravel.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.selravel.activity.KJVMainActivity;
import com.selravel.utils.LogUtil;

import kjv.bible.kingjamesbible.R;

public class AlarmReceiver extends BroadcastReceiver {
	@Override
    public void onReceive(Context context, Intent intent) {
		// The flag is logged before refresh runs, so the log shows the value from before this
		// broadcast was handled.
		LogUtil.log("notif", "AlarmReceiver onReceive===" + NotificationHelper.isReadToday);
		NotificationHelper.refresh(context);
		// The check runs after refresh(context), so it uses whatever read-today state the refresh
		// leaves behind.
		if (NotificationHelper.isReadToday) {
			return;
		}
        String msg = context.getResources().getString(R.string.read_plan, context.getResources().getString(R.string.menuBible));

        // The cast assumes the icon resource loads as a BitmapDrawable, because setLargeIcon needs
        // a Bitmap.
        Bitmap largeIcon=((BitmapDrawable)context.getResources().getDrawable(R.mipmap.icon)).getBitmap();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
    			.setSmallIcon(R.mipmap.icon)
    			.setLargeIcon(largeIcon)
    	        .setContentTitle(context.getResources().getString(R.string.app_name))
    			.setContentText(msg)
    			.setTicker(msg);

        // The notification dismisses itself when tapped.
        builder.setAutoCancel(true);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        Intent notifIntent = new Intent(context, KJVMainActivity.class);
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addParentStack(KJVMainActivity.class);
        taskStackBuilder.addNextIntent(notifIntent);
        // The action is set before getPendingIntent is called, which is when the stack's intents
        // are turned into the PendingIntent.
        notifIntent.setAction("notif_plan");
        // With request code 0 and FLAG_UPDATE_CURRENT, a matching PendingIntent that already
        // exists is updated in place rather than created again.
        builder.setContentIntent(taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT));

        NotificationManager nm=(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Any earlier plan notification with the same id is removed before the new one is posted,
        // so at most one shows at a time.
        nm.cancel(NotificationHelper.NOTIFY_ID_PLAN);
        nm.notify(NotificationHelper.NOTIFY_ID_PLAN, builder.build());
    }

}
