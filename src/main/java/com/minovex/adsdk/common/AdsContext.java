package com.minovex.adsdk.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * The app's contexts under the name some adapters use; they come from ContextManager.
 */
public final class AdsContext {

    private static final AdsContext INSTANCE = new AdsContext();

    private AdsContext() {
    }

    public static AdsContext getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        return ContextManager.getInstance().getApplication();
    }

    public Context getAppContext() {
        return getApplication();
    }

    /** The activity in front, or null. */
    public Activity getActivityContext() {
        Context context = ContextManager.getInstance().getCurrentContext();
        return context instanceof Activity ? (Activity) context : null;
    }
}
