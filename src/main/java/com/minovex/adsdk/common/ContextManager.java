package com.minovex.adsdk.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import validation.ActivityHolder;

/**
 * The adapters' view of the app's contexts: the application, and the activity in front when
 * there is one. Both come from ActivityHolder, which tracks them.
 */
public final class ContextManager {

    private static final ContextManager INSTANCE = new ContextManager();

    private ContextManager() {
    }

    public static ContextManager getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        return (Application) ActivityHolder.getInstance().getContext().getApplicationContext();
    }

    /** The activity in front, else the application. */
    public Context getCurrentContext() {
        Activity activity = ActivityHolder.getInstance().getActivity();
        return activity != null ? activity : getApplication();
    }
}
