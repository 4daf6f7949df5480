/*
 * Checks visibility every 100 ms on the main thread until one report or destroy. Each pre-draw of
 * the root view schedules a check if none is pending, and each check that has not yet reported
 * schedules the next one, so polling continues between draws. visibleSince holds the uptime at
 * which the current visible streak began. Any check that finds the view not visible resets that
 * streak.
 */
package com.minovex.learnings.measure;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells its listener once when the banner view has been on screen long enough: at least the given
 * number of dips visible (all of its area when the number is not positive) for at least the
 * given time.
 */
public class BannerVisibilityTracker {

    public interface BannerVisibilityTrackerListener {
        void onVisibilityChanged();
    }

    private static final long CHECK_INTERVAL_MS = 100;

    private final View rootView;
    private final View trackedView;
    private final int minVisibleDips;
    private final int minVisibleMs;
    private final float density;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ViewTreeObserver.OnPreDrawListener preDrawListener;
    private BannerVisibilityTrackerListener listener;
    /**
     * A value of -1 means the view was not visible at the last check.
     */
    private long visibleSince = -1;
    private boolean reported;
    private boolean checkScheduled;
    private boolean destroyed;

    public BannerVisibilityTracker(Context context, View rootView, View trackedView, int minVisibleDips, int minVisibleMs) {
        this.rootView = rootView;
        this.trackedView = trackedView;
        this.minVisibleDips = minVisibleDips;
        // A negative time is clamped to 0, so the first visible check reports straight away.
        this.minVisibleMs = Math.max(0, minVisibleMs);
        this.density = context.getResources().getDisplayMetrics().density;
        this.preDrawListener = () -> {
            scheduleCheck();
            return true;
        };
        ViewTreeObserver observer = rootView.getViewTreeObserver();
        // The pre-draw listener is added only if the observer is still alive; the initial check
        // below runs either way.
        if (observer.isAlive()) observer.addOnPreDrawListener(preDrawListener);
        // Starts polling at once, without waiting for a draw.
        scheduleCheck();
    }

    public void setBannerVisibilityTrackerListener(BannerVisibilityTrackerListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        destroyed = true;
        // Drops any pending check, so none runs after destroy.
        handler.removeCallbacksAndMessages(null);
        ViewTreeObserver observer = rootView.getViewTreeObserver();
        if (observer.isAlive()) observer.removeOnPreDrawListener(preDrawListener);
        listener = null;
    }

    private void scheduleCheck() {
        // checkScheduled keeps at most one post pending, so many pre-draws in a row share a single
        // check.
        if (checkScheduled || reported || destroyed) return;
        checkScheduled = true;
        handler.postDelayed(this::check, CHECK_INTERVAL_MS);
    }

    private void check() {
        // Cleared first so the scheduleCheck call at the end can post again.
        checkScheduled = false;
        if (reported || destroyed) return;
        if (isVisible()) {
            long now = SystemClock.uptimeMillis();
            // For example, with minVisibleMs 1000, a first visible check at t=500 starts the
            // streak, and the first check at t>=1500 reports.
            if (visibleSince < 0) visibleSince = now;
            if (now - visibleSince >= minVisibleMs) {
                // Marked as reported even when no listener is set, so a listener set later is
                // never told.
                reported = true;
                if (listener != null) listener.onVisibilityChanged();
                return;
            }
        } else {
            visibleSince = -1;
        }
        scheduleCheck();
    }

    private boolean isVisible() {
        if (trackedView == null || trackedView.getVisibility() != View.VISIBLE || trackedView.getParent() == null
                || !trackedView.isShown()) {
            return false;
        }
        Rect rect = new Rect();
        if (!trackedView.getGlobalVisibleRect(rect)) return false;
        long visibleArea = (long) rect.width() * rect.height();
        // The threshold is minVisibleDips·density² square pixels of visible area; for example, 50
        // at density 2 needs at least 200.
        if (minVisibleDips > 0) {
            return visibleArea >= (long) (minVisibleDips * density * density);
        }
        long totalArea = (long) trackedView.getWidth() * trackedView.getHeight();
        // getGlobalVisibleRect clips to what is on screen, so this holds only when the whole view
        // shows. A zero-size view never counts as visible.
        return totalArea > 0 && visibleArea >= totalArea;
    }
}
