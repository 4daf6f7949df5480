package com.minovex.learnings.action;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * One WebView kept to follow ad click redirects, and the WebView user agent the tracking
 * requests send.
 */
public final class WebViewCache {

    private static final WebViewCache INSTANCE = new WebViewCache();
    private static volatile String userAgent;
    private WebView webView;

    private WebViewCache() {
    }

    public static WebViewCache getInstance() {
        return INSTANCE;
    }

    /** The shared WebView (made on first use, on the calling thread), or null if none can be made. */
    public synchronized WebView getSigleWebView(Context context) {
        if (webView == null && context != null) {
            try {
                webView = new WebView(context.getApplicationContext());
                webView.getSettings().setJavaScriptEnabled(true);
            } catch (Throwable e) {
                webView = null;
            }
        }
        return webView;
    }

    public static String getWebViewUA(Context context) {
        if (userAgent == null) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(context);
            } catch (Throwable e) {
                userAgent = System.getProperty("http.agent", "");
            }
        }
        return userAgent;
    }
}
