/*
 * Process-wide registry that hands full-screen push intent building to the provider last installed
 * through setIntentProvider. Until a provider is set, getIntent returns a blank Intent with no
 * component or extras.
 */
package com.minovex.push.normalfloat;

import android.content.Context;
import android.content.Intent;

import gg.FullScreenPushRequest;

public class FullScreenIntentManager {

    /**
     * The nested holder defers creating the single instance until get() first touches it, so class
     * initialization guarantees one construction.
     */
    private static class Holder {
        private static final FullScreenIntentManager singleton = new FullScreenIntentManager();
    }

    public static FullScreenIntentManager get() {
        return FullScreenIntentManager.Holder.singleton;
    }

    public Intent getIntent(Context context, Intent launchIntent, FullScreenPushRequest request) {
        if (mFullScreenIntentProvider != null) {
            return mFullScreenIntentProvider.getIntent(context, launchIntent, request);
        } else {
            return new Intent();
        }
    }

    private FullScreenIntentManager() {
    }

    private FullScreenIntentProvider mFullScreenIntentProvider;

    public void setIntentProvider(FullScreenIntentProvider intentProvider) {
        mFullScreenIntentProvider = intentProvider;
    }

}
