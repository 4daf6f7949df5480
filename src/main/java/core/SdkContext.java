package core;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import validation.ActivityHolder;

/** The application context the ad revenue tracking runs with. */
public final class SdkContext {

    private static final SdkContext INSTANCE = new SdkContext();

    private volatile Context appContext;
    private final List<SdkListener> listeners = new CopyOnWriteArrayList<>();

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

    public Context getContext() {
        return getAppContext();
    }

    public void addListener(SdkListener listener) {
        listeners.add(listener);
    }

    public void removeListener(SdkListener listener) {
        listeners.remove(listener);
    }

    /** Tells the listeners the app came to the front. */
    public void notifyAppEnterFront() {
        for (SdkListener listener : listeners) {
            listener.onAppEnterFront();
        }
    }

    /** Hears the app's lifecycle; override what is needed. */
    public static class SdkListener {
        public void onAppEnterFront() {
        }
    }
}
