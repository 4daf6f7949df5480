/*
 * Dismisses a notification when a broadcast carries its id in the push_card_notification_id extra.
 */
package com.selravel.notification.receiver

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class PushCardCloseReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The fallback -1 is used when the extra is missing, so such an intent does nothing, and
        // an id actually equal to -1 cannot be cancelled here.
        val notificationId = intent.getIntExtra(EXTRA_PUSH_CARD_NOTIFICATION_ID, -1)
        if (notificationId != -1) {
            // If the service is not a NotificationManager, the cast yields null and the cancel is
            // skipped instead of throwing.
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            notificationManager?.cancel(notificationId)
        }
    }

    companion object {
        const val EXTRA_PUSH_CARD_NOTIFICATION_ID = "push_card_notification_id"
    }
}
