/*
 * Lazily creates one process-wide instance whose constructor prepares intents for the search,
 * verse and close actions, a RemoteViews layout and the system NotificationManager.
 * cancelNotification removes notification 1000001 and drops the built notification, the views and
 * the manager.
 */
package com.selravel.notification.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.minovex.library.base.AppUtil;
import com.selravel.activity.MainActivity;
import com.selravel.base.App;
import com.selravel.notification.view.PermanentCloseActivity;

import kjv.bible.kingjamesbible.R;

public class PermanentNotificationManager {

    private static PermanentNotificationManager instance;

    public static PermanentNotificationManager getInstance() {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops a thread that waited on the lock from creating a second instance.
        if (instance == null) {
            synchronized (PermanentNotificationManager.class) {
                if (instance == null) {
                    instance = new PermanentNotificationManager();
                }
            }
        }
        return instance;
    }

    private PermanentNotificationManager() {
        init();
    }


    private NotificationManager mNotificationManager;
    private RemoteViews smallRemoteViews;
    private Notification build;

    private Intent searchIntent;
    private Intent vodIntent;
    private Intent closeIntent;

    /**
     * Builds the search, verse and close intents, the layout and the notification manager once.
     * cancelNotification() nulls the views and the manager, and nothing here rebuilds them.
     */
    private void init() {
        searchIntent = MainActivity.createPermanentIntent("com.kjv.bible.permanent.ACTION_SEARCH");
        vodIntent = MainActivity.createPermanentIntent("com.kjv.bible.permanent.action_vod");
        closeIntent = PermanentCloseActivity.newIntent("com.kjv.bible.permanent.ACTION_CLOSE");

        smallRemoteViews = new RemoteViews(AppUtil.getAppPackageName(), R.layout.notification_permanent);
        mNotificationManager = (NotificationManager) App.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void cancelNotification() {
        if (mNotificationManager != null) {
            // The id must equal the one the notification was posted under; cancelling an id with
            // nothing posted does nothing.
            mNotificationManager.cancel(1000001);
        }
        // Once this is null, a later cancelNotification skips the cancel call.
        mNotificationManager = null;
        build = null;
        smallRemoteViews = null;
    }

}
