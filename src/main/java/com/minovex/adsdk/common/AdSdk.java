/*
 * Keeps one shared instance that passes app foreground and background changes, and activity
 * created, resumed, paused and destroyed events, to the registered LifecycleListeners. The
 * platform callbacks are hooked up lazily by registerCallbacks, which addListener,
 * registerAppStateListener and isBackground each call. It hooks them at most once, and only when
 * the holder's context is an Application. The app-state callback updates the background flag
 * before listeners hear of the change.
 */
package com.minovex.adsdk.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import monitor.AdSkipChecker;
import validation.ActivityHolder;

/**
 * The ad SDK's hold on the app: its context, whether the app is in the background, and the
 * activity and foreground changes it hands on to the adapters and load strategies that listen.
 */
public final class AdSdk {

    private static final AdSdk INSTANCE = new AdSdk();

    /**
     * Copy-on-write, so the callbacks can walk the list while a listener is added on another
     * thread without a ConcurrentModificationException.
     */
    private final List<LifecycleListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Set only after hooking succeeds; while the context is not yet an Application it stays false,
     * so the next call tries again.
     */
    private boolean callbacksRegistered;
    private boolean background = true;

    public interface LifecycleListener {
        void onActivityCreated(Activity activity);

        void onActivityPaused(Activity activity);

        void onActivityDestroyed(Activity activity);

        void onActivityResumed(Activity activity);

        void onBackToForeground();

        void onBackground();
    }

    public static AdSdk getInstance() {
        return INSTANCE;
    }

    private AdSdk() {
    }

    public Context getContext() {
        return ActivityHolder.getInstance().getContext();
    }

    public void addListener(LifecycleListener listener) {
        // Null and already-registered (equal) listeners are ignored, so each listener hears each
        // event once.
        if (listener == null || listeners.contains(listener)) return;
        listeners.add(listener);
        // Listeners added after the hook still get events, since each callback reads the list when
        // it fires.
        registerCallbacks();
    }

    public void registerAppStateListener(ActivityHolder.AppStateListener listener) {
        registerCallbacks();
        ActivityHolder.getInstance().registerAppStateListener(listener);
    }

    /** True until an activity of the app starts, and again once the last one stops. */
    public boolean isBackground() {
        // Without the hook the flag would stay at its initial true for good.
        registerCallbacks();
        return background;
    }

    /** Loads are blocked while ads are skipped on this run. */
    public boolean isLoadBlocked() {
        return AdSkipChecker.shouldSkip();
    }

    /**
     * Same answer as isLoadBlocked.
     */
    public boolean isAdLoadDisabled() {
        return AdSkipChecker.shouldSkip();
    }

    private synchronized void registerCallbacks() {
        if (callbacksRegistered) return;
        Context context = getContext();
        if (!(context instanceof Application)) return;
        callbacksRegistered = true;
        ActivityHolder.getInstance().registerAppStateListener(new ActivityHolder.AppStateListener() {
            @Override
            public void onBackToForeground() {
                // The flag is set before listeners are told, so a listener that calls isBackground
                // sees the new state.
                background = false;
                for (LifecycleListener l : listeners) l.onBackToForeground();
            }

            @Override
            public void onBackground() {
                background = true;
                for (LifecycleListener l : listeners) l.onBackground();
            }
        });
        ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                for (LifecycleListener l : listeners) l.onActivityCreated(activity);
            }

            // Start, stop and save-state events are not passed on; only the four activity events
            // of LifecycleListener are.
            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                for (LifecycleListener l : listeners) l.onActivityResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                for (LifecycleListener l : listeners) l.onActivityPaused(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                for (LifecycleListener l : listeners) l.onActivityDestroyed(activity);
            }
        });
    }
}
