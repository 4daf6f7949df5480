/*
 * Hands a URL to whichever activity handles ACTION_VIEW and tells the caller whether one accepted
 * it.
 */
package com.minovex.learnings.action;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens an ad's store or web link in the app that handles it. */
public final class AppStarter {

    private AppStarter() {
    }

    public static boolean startAppMarketWithUrl(Context context, String url) {
        if (context == null || url == null) return false;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a non-activity context, such as the application context, start the
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
