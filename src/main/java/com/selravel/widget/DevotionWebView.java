package com.selravel.widget;

import android.content.Context;
import android.graphics.Color;
import android.webkit.WebView;

/** The web view that shows a devotion's HTML content inside a detail page. */
public class DevotionWebView extends WebView {

    public DevotionWebView(Context context) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
    }

    public static WebView getWebView(Context context) {
        return new DevotionWebView(context);
    }
}
