package com.selravel.bean.vodmanage;

import app.widget.DailyVerseWidgetManager;

import com.minovex.library.base.AppContext;

/** Start-up of the daily verse home-screen widget, as {@link DailyVerseWidgetManager} does it. */
public final class WidgetManager {

    private static final String TAG = "WidgetManager";

    private WidgetManager() {
    }

    public static String getTag() {
        return TAG;
    }

    /** Registers the widget for its events and fetches its images when widgets are placed. */
    public static void initialize() {
        DailyVerseWidgetManager.getInstance().init(AppContext.getContext());
    }
}
