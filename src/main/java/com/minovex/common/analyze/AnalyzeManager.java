package com.minovex.common.analyze;

import android.content.Context;

import com.minovex.analytics.core.Analytics;

/** Reports the click and like events of the plan and quote screens to the app's analytics. */
public final class AnalyzeManager {

    private static final AnalyzeManager INSTANCE = new AnalyzeManager();

    private AnalyzeManager() {
    }

    public static AnalyzeManager getInstance() {
        return INSTANCE;
    }

    /** Sets up analytics for the process; the events go through {@link Analytics}, which needs no set-up. */
    public static void init(Context context) {
        Analytics.logEvent("analyze_init", context.getPackageName());
    }

    public void logClick(String screen, Object id, String state) {
        Analytics.logEvent("click", screen, id, state);
    }

    public void logQuoteLike(String ref, String screen) {
        Analytics.logEvent("quote_like", ref, screen);
    }
}
