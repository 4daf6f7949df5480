package validation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ads.core.KeyedRunnableQueue;

/**
 * Holds the application context and the activity in front, and tells listeners when the app
 * comes back to the foreground or goes to the background. {@link #init} starts the tracking.
 */
public final class ActivityHolder {

    /** Told when the app's first activity starts (foreground) or its last one stops (background). */
    public abstract static class AppStateListener {
        public void onBackToForeground() {
        }

        public void onBackground() {
        }
    }

    private static final ActivityHolder INSTANCE = new ActivityHolder();

    private final List<AppStateListener> listeners = new CopyOnWriteArrayList<>();
    private Context context;
    private WeakReference<Activity> current = new WeakReference<>(null);
    private int startedCount;

    private ActivityHolder() {
    }

    public static ActivityHolder getInstance() {
        return INSTANCE;
    }

    /** Keeps the application context and starts tracking activities; later calls do nothing. */
    public synchronized void init(Context ctx) {
        if (context != null || ctx == null) {
            return;
        }
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    current = new WeakReference<>(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    if (startedCount++ == 0) {
                        KeyedRunnableQueue.getInstance().markReady("task_key_app_enter_front");
                        for (AppStateListener listener : listeners) {
                            listener.onBackToForeground();
                        }
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    current = new WeakReference<>(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    if (startedCount > 0 && --startedCount == 0) {
                        for (AppStateListener listener : listeners) {
                            listener.onBackground();
                        }
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    if (current.get() == activity) {
                        current = new WeakReference<>(null);
                    }
                }
            });
        }
    }

    /** The application context, or null before {@link #init}. */
    public Context getContext() {
        return context;
    }

    /** The activity last created or resumed, or null when it is gone. */
    public Activity getActivity() {
        return current.get();
    }

    public void registerAppStateListener(AppStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
