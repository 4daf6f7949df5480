/*
 * Tracks whether this list item's plan figure image lies fully inside a given list rectangle. Once
 * it has stayed visible for two seconds, it logs, sends a "plan_show" analytics event and stores
 * the show time in preferences. Visibility is checked by a global-layout listener on the image or
 * on demand by scroll callers. Both paths feed onVisibleChanged, which acts only on a change of
 * state and posts or cancels the delayed report on the main handler. Passing isFirstStart as false
 * forces the hidden state and cancels any pending report.
 */
package com.selravel.plan.adapter.holder;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.minovex.library.base.MainHandler;
import com.selravel.plan.entity.Plan;

import com.minovex.analytics.core.Analytics;
import com.selravel.utils.LogUtil;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minovex.adsdk.common.PrefsUtil;

import kjv.bible.kingjamesbible.R;

public class PlanNewHolder extends BaseViewHolder {

    private final ImageView figureIv;
    private final int[] loc = new int[2];
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;
    private Rect recyclerViewRect;
    private boolean lastVisibleState = false;
    private Runnable visibleRunnable;

    public PlanNewHolder(View itemView) {
        super(itemView);
        figureIv = itemView.findViewById(R.id.iv_plan_figure);
    }

    /**
     * Scroll-driven reports re-check visibility when the delay runs, so a figure scrolled away
     * meanwhile is not reported; layout-driven reports fire without re-checking.
     */
    private void reportVisible(boolean isScroll, Plan plan) {
        if (isRealVisible() || !isScroll) {
            LogUtil.log("PlanNewHolder1", "visible", plan.getId(), plan.getFigure());
            Analytics.sendEvent("plan_show", plan.id);
            PrefsUtil.putLong("plan_" + plan.id + "_show_time", System.currentTimeMillis());
        }
    }

    private void checkVisibility(Plan plan) {
        // A zero height means the image is not laid out yet, so no state is recorded.
        if (figureIv.getHeight() == 0) {
            return;
        }

        onVisibleChanged(plan, isRealVisible(), false);
    }

    private boolean isRealVisible() {
        if (figureIv != null && recyclerViewRect != null && figureIv.getHeight() != 0) {
            figureIv.getLocationInWindow(loc);
            // The whole figure must fit inside the rectangle: with rect top 100 and bottom 900, a
            // 200px figure at y 700 passes (900 <= 900), while one at y 701 fails.
            if (loc[1] > recyclerViewRect.top && loc[1] + figureIv.getHeight() <= recyclerViewRect.bottom
                && loc[0] > 0 && loc[0] + figureIv.getWidth() <= recyclerViewRect.right) {
                return true;
            }
        }
        return false;
    }

    private void onVisibleChanged(Plan plan, boolean isVisible, boolean isScroll) {
        // Repeated calls with the same state are ignored, so a pending report keeps its original
        // timer.
        if (lastVisibleState == isVisible) return;
        lastVisibleState = isVisible;

        if (isVisible) {
            if (getAdapterPosition() == -1) return;

            // Cancelling the earlier runnable keeps at most one pending report per holder.
            if (null != visibleRunnable) {
                MainHandler.removeCallbacks(visibleRunnable);
            }
            visibleRunnable = () -> reportVisible(isScroll, plan);
            // report only after the figure has stayed visible for two seconds
            MainHandler.postDelayed(visibleRunnable, 2000L);

        } else {
            LogUtil.log("PlanNewHolder2", "invisible", plan.getId(), plan.getFigure());
            if (null != visibleRunnable) {
                MainHandler.removeCallbacks(visibleRunnable);
            }
        }

    }

    public void startOnGlobalLayoutListener(Plan plan, Rect rect, boolean isFirstStart) {
        if (figureIv == null) return;

        recyclerViewRect = rect;

        if (!isFirstStart) {
            // mark the figure as not visible
            onVisibleChanged(plan, false, false);
            return;
        }

        // Removing the previous listener first stops listeners from piling up when the view is
        // rebound.
        if (onGlobalLayoutListener != null) {
            figureIv.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        }
        // The listener captures this plan, so it must be registered again when the holder shows
        // another plan.
        onGlobalLayoutListener = () -> checkVisibility(plan);
        figureIv.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    public void startScrollListener(Plan plan, Rect rect, boolean isFirstStart) {
        if (figureIv == null) return;

        recyclerViewRect = rect;

        if (!isFirstStart) {
            // mark the figure as not visible
            onVisibleChanged(plan, false,false);
            return;
        }

        // Visibility is checked now, but the report still waits two seconds.
        onVisibleChanged(plan, isRealVisible(),true);
    }
}
