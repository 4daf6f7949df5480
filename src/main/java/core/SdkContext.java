package core;

import android.content.Context;

import validation.ActivityHolder;

/** The application context the ad revenue tracking runs with. */
public final class SdkContext {

    private static final SdkContext INSTANCE = new SdkContext();

    private volatile Context appContext;

    private SdkContext() {
    }

    public static SdkContext getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /** The context given to init, else the application context the app holder keeps. */
    public Context getAppContext() {
        Context c = appContext;
        return c != null ? c : ActivityHolder.getInstance().getContext();
    }
}
