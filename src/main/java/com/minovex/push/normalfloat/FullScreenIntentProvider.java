/*
 * Contract that a caller installs in FullScreenIntentManager to build the full-screen intent for a
 * push request.
 */
package com.minovex.push.normalfloat;

import android.content.Context;
import android.content.Intent;

import gg.FullScreenPushRequest;

public abstract class FullScreenIntentProvider {
    public abstract Intent getIntent(Context context, Intent launchIntent, FullScreenPushRequest request);
}
