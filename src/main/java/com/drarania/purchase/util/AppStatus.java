/*
 * Tracks app-wide activity lifecycle state through one lazily created singleton.
 * observeActivityLifeCycle registers one ActivityLifecycleCallbacks per Application, which keeps
 * the current activity, a count of started activities and a background flag. When a stop brings
 * the count to zero, the app is marked background and listeners get onBackground. The next start
 * while marked background clears the flag and sends onBackToForeground. Listeners sit in a
 * synchronized list, and each notification loops over a snapshot of it, so callbacks run outside
 * the lock.
 */
package com.drarania.purchase.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarania.purchase.PurchaseLogUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppStatus {
    private static final String TAG = "AppStatus";
    /**
     * Starts false, so the first activity start after registration sends no back-to-foreground
     * event; only a stop that brings the count to zero sets it.
     */
    private boolean isAppInBackground;
    /**
     * Holds the most recently created activity and is cleared on destroy only if it still holds
     * that same activity.
     */
    private Activity mCurrentActivity;
    private Application mApplication;
    /**
     * Counts started activities not yet stopped; onActivityStopped clamps it so it never goes
     * below zero.
     */
    private int mActivityCount;

    /**
     * Hash codes of applications already hooked, so calling observeActivityLifeCycle again with
     * the same Application does not register a second callback and double every event.
     */
    private final Set<Integer> mApplicationSet = new HashSet<>();

    private final List<AppStatusListener> mAppStatusListenerList = new ArrayList<>();

    private static class AppStatusInstance {
        private static final AppStatus INSTANCE = new AppStatus();
    }

    public static AppStatus getInstance() {
        return AppStatusInstance.INSTANCE;
    }

    private AppStatus() {
    }

    /**
     * Copies the list under its lock and returns null when it is empty, so each notify method can
     * skip the loop. A listener that adds or removes listeners during its callback only changes
     * the list, not the copy being looped over.
     */
    @Nullable
    private Object[] collectAppStatusListeners() {
        Object[] listeners = null;
        synchronized (mAppStatusListenerList) {
            if (!mAppStatusListenerList.isEmpty()) {
                listeners = mAppStatusListenerList.toArray();
            }
        }
        return listeners;
    }

    private void notifyActivityCreated(@NonNull Activity activity) {
        Object[] listeners = collectAppStatusListeners();
        if (listeners != null) {
            for (Object obj : listeners) {
                AppStatusListener listener = (AppStatusListener) obj;
                listener.onActivityCreated(activity);
            }
        }
    }

    private void notifyBackToForeground() {
        Object[] listeners = collectAppStatusListeners();
        if (listeners != null) {
            for (Object obj : listeners) {
                AppStatusListener listener = (AppStatusListener) obj;
                listener.onBackToForeground();
            }
        }
    }

    private void notifyBackground() {
        Object[] listeners = collectAppStatusListeners();
        if (listeners != null) {
            for (Object obj : listeners) {
                AppStatusListener listener = (AppStatusListener) obj;
                listener.onBackground();
            }
        }
    }

    public void addAppStatusListener(@NonNull AppStatusListener listener) {
        synchronized (mAppStatusListenerList) {
            // Listeners equal to one already held are ignored, so a listener added twice is
            // notified once and is detached by a single remove.
            if (!mAppStatusListenerList.contains(listener)) {
                mAppStatusListenerList.add(listener);
            }
        }
    }

    @Nullable
    public Application getApplication() {
        return mApplication;
    }

    @Nullable
    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public boolean isAppInBackground() {
        return isAppInBackground;
    }

    public void observeActivityLifeCycle(@Nullable Application application) {
        // Replaced even by null here, unlike setApplication, which ignores null.
        mApplication = application;
        if (application != null) {
            if (!mApplicationSet.contains(application.hashCode())) {
                mApplicationSet.add(application.hashCode());
                application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle bundle) {
                        mCurrentActivity = activity;
                        notifyActivityCreated(activity);
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                        // Post-increment compares the old count, which the clamp keeps
                        // non-negative, so the flag alone decides. Example: after the last stop
                        // the count is 0 and the flag is true, so the next start makes the count 1
                        // and fires onBackToForeground.
                        if (mActivityCount++ >= 0 && isAppInBackground) {
                            PurchaseLogUtil.log(TAG, "onActivityStarted mActivityCount :" + mActivityCount + " BackToForeground");
                            isAppInBackground = false;
                            notifyBackToForeground();
                        }
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {

                    }

                    @Override
                    public void onActivityPaused(Activity activity) {

                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        // Example: with two activities started the count is 2. The first stop
                        // leaves 1 and the app stays foreground; the second leaves 0, sets the
                        // flag and notifies listeners.
                        isAppInBackground = --mActivityCount <= 0;
                        if (mActivityCount < 0) {
                            mActivityCount = 0;
                        }
                        PurchaseLogUtil.log(TAG, "onActivityStopped mActivityCount :" + mActivityCount + " isAppInBackground :" + isAppInBackground);
                        if (isAppInBackground) {
                            notifyBackground();
                        }
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        // The identity check keeps the destroy of an older activity from clearing
                        // a newer one created after it.
                        if (mCurrentActivity == activity) {
                            mCurrentActivity = null;
                        }
                    }
                });
            }
        }
    }

    public void removeAppStatusListener(@NonNull AppStatusListener listener) {
        synchronized (mAppStatusListenerList) {
            mAppStatusListenerList.remove(listener);
        }
    }

    public void setApplication(@Nullable Application application) {
        if (application == null) {
            return;
        }
        mApplication = application;
    }

    public interface AppStatusListener {

        void onBackToForeground();

        void onActivityCreated(@NonNull Activity activity);

        void onBackground();
    }

    /**
     * Gives empty bodies for all three callbacks, so a subclass overrides only the events it
     * needs.
     */
    public static abstract class DefaultAppStatusListener implements AppStatusListener {

        @Override
        public void onBackToForeground() {
        }

        @Override
        public void onActivityCreated(@NonNull Activity activity) {
        }

        @Override
        public void onBackground() {
        }
    }
}
