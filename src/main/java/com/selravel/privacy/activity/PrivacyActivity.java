/*
 * Shows a web page in a WebView under a top bar whose title comes from a string resource. start
 * adds a locale query parameter to the URL and puts it with the title id into the Intent extras,
 * and onCreate reads both back to load the page and set the title. Links the page follows load in
 * the same WebView, with http addresses rewritten to https.
 */
package com.selravel.privacy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.safedk.android.utils.Logger;
import com.selravel.base.BaseActivity;
import com.selravel.utils.DeviceUtils;

import app.binding.PrivacyBinding;

public class PrivacyActivity extends BaseActivity {
    public static void start(Context context, String url, int titleRes) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("url", DeviceUtils.appendLocaleParam(url, "hl"));
        intent.putExtra("title", titleRes);
        startContextActivity(context,intent);
    }

    /**
     * A null intent is ignored; otherwise the given context starts the activity.
     */
    public static void startContextActivity(Context ctx, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if(intent == null) return;
        ctx.startActivity(intent);
    }

    PrivacyBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupEdgeToEdge(getWindow());
        binding = PrivacyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webSettings.setJavaScriptEnabled(true);
        binding.webView.getSettings().setSupportZoom(true);
        binding.webView.getSettings().setBuiltInZoomControls(true);
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.setWebViewClient(new WebViewClient() {

            // Upgrades plain http links to https and loads them in this view.
            private boolean handleUrl(WebView view, String url) {
                if (url == null) return false;
                String replaceUrl = url;
                if (url.startsWith("http://")) {
                    replaceUrl = "https://" + url.substring("http://".length());
                }
                if (replaceUrl.startsWith("https://")) {
                    view.loadUrl(replaceUrl);
                    return true;
                }
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Both overloads go through handleUrl: the request form is called on newer API
                // levels and the string form on older ones.
                return handleUrl(view, request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrl(view, url);
            }
        });
        Intent intent = getIntent();
        binding.webView.loadUrl(intent.getStringExtra("url"));
        int titleRes = intent.getIntExtra("title", 0);
        binding.topBarView.setTitle(getString(titleRes));
        binding.topBarView.setBackListener(this::finish);
    }

}
