/*
 * Handles a click on a learnings ad by working out which store URL to open. A click link that is
 * already a Play detail URL goes straight to AppStarter. Any other link is loaded in a shared
 * WebView so that redirects can be followed until one reaches a store or non-HTTP URL.
 * resolveAdClick reports the outcome through OnResultCallback, which may be called more than once
 * for one click.
 */
package com.minovex.learnings.action;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.minovex.adsdk.common.util.AdLog;
import com.minovex.learnings.core.data.LearningsData;
import com.minovex.learnings.utils.Utils;

public class ActionUtils {

    private static final String TAG = "AD.Learnings.Action";

    public static void performClick(Context context, LearningsData data) {
        String clickUrl = data.getClickLink();
        // An empty or null click link means there is nothing to open, so the click is silently
        // dropped.
        if (TextUtils.isEmpty(clickUrl)) {
            return;
        }
        if (Utils.isGPDetailUrl(clickUrl)) {
            AppStarter.startAppMarketWithUrl(context, clickUrl);
        } else {
            // The shared WebView from WebViewCache follows the redirect chain off-screen; only a
            // positive result opens the market.
            resolveAdClick(WebViewCache.getInstance().getSigleWebView(context), clickUrl,
                    new OnResultCallback() {
                        @Override
                        public void onResultClick(boolean result, String url) {
                            if (result) {
                                AppStarter.startAppMarketWithUrl(context, url);
                            }
                        }
                    });
        }
    }

    public static void resolveAdClick(final WebView webView, final String clickUrl, final OnResultCallback callback) {
        // Without a WebView no redirect can be followed, so the original URL is reported as
        // unresolved.
        if (webView == null) {
            if (callback != null) {
                callback.onResultClick(false, clickUrl);
            }
            return;
        }
        if (Utils.isGPDetailUrl(clickUrl) && callback != null) {
            callback.onResultClick(true, clickUrl);
        }

        // Each call installs a new client, replacing the previous one on the shared WebView, so
        // only the latest click's callback receives events.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                AdLog.debug(TAG, "onPageFinished url : " + url);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                AdLog.debug(TAG, "onPageStarted url : " + url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (callback != null) {
                    callback.onResultClick(false, failingUrl);
                }
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (callback != null) {
                    callback.onResultClick(false, request.getUrl().toString());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                AdLog.debug(TAG, "shouldOverrideUrlLoading url : " + url);
                if (url == null) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                // A redirect to a Play detail URL is the goal: it is reported as resolved and the
                // WebView does not load it.
                if (Utils.isGPDetailUrl(url)) {
                    if (callback != null) {
                        callback.onResultClick(true, url);
                    }
                    return true;
                }

                // A non-network scheme such as market: cannot be loaded by the WebView, so it is
                // handed to the callback; with no callback it falls through to the default
                // handling.
                if (!URLUtil.isNetworkUrl(url)) {
                    if (callback != null) {
                        callback.onResultClick(true, url);
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // Loading starts the redirect chain; results arrive later through the client callbacks
        // above.
        webView.loadUrl(clickUrl);
    }

    public interface OnResultCallback {
        void onResultClick(boolean result, String url);
    }

}
