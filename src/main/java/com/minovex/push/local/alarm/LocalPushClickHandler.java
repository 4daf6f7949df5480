/*
 * Handles a tap on a local push by starting this app's launch activity with the push's data
 * attached. The single shared instance holds no state, and openApp does nothing when the package
 * has no launch intent.
 */
package com.minovex.push.local.alarm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import push.PushTracker;

/** The local push layer: a tapped local push opens the app with the alarm's extras. */
public class LocalPushClickHandler {

    private static final LocalPushClickHandler INSTANCE = new LocalPushClickHandler();

    public static LocalPushClickHandler getInstance() {
        return INSTANCE;
    }

    public void openApp(Context context, String msgId, int pushType, Bundle extras) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // An app without a launcher activity gets no intent, so the tap is dropped.
        if (intent == null) {
            return;
        }
        // NEW_TASK is needed when the context is not an activity; CLEAR_TOP brings an existing
        // launch activity forward instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Put after the caller's extras, so this value wins if those extras carry the same key.
        intent.putExtra("local_push_event_type", pushType);
        PushTracker.putPushExtras(intent, false, msgId);
        context.startActivity(intent);
    }
}
