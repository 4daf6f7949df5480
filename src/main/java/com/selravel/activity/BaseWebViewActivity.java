/*
 * Hosts a WebView screen. onCreate sets the layout from getLayoutId, initViews reads the title and
 * URL extras and binds the toolbar, close button, progress bar and WebView, and initWebView then
 * applies settings, installs both clients and loads the page. The WebViewClient keeps followed
 * links inside the same view and shows the close button whenever the last loaded page differs from
 * the start page, while the chrome client drives the progress bar. The back key, toolbar
 * navigation and the home menu item step back through history but leave the screen once the page
 * shown is the start page. Subclasses can override getLayoutId and isCacheEnabled.
 */
package com.selravel.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.LayoutRes2;
import app.resources.ResourceIds;

import com.daasuu.ahp.AnimateHorizontalProgressBar;
import com.minovex.library.base.AndroidUtil;
import com.minovex.library.base.DisplayUtil;
import com.minovex.library.base.NetworkUtil;
import com.minovex.library.base.RandomUtil;
import com.minovex.library.base.ViewUtil;
import com.selravel.base.BaseActivity;
import com.selravel.utils.CrashlyticsUtil;

import logging2.Logger2;

/**
 * Shows the page from the "param_url" extra under the "param_title" title. initialUrl keeps the
 * start page and currentUrl the last page loaded through shouldOverrideUrlLoading. Back handling
 * and the close button are driven by both.
 */
public class BaseWebViewActivity extends BaseActivity {

    private AnimateHorizontalProgressBar progressBar;
    public WebView webView;
    /**
     * Never assigned in this class; the progress callback only touches it when it is non-null and
     * visible.
     */
    public ImageView refreshIcon;
    /**
     * Set once in initViews to the launch URL; compared with currentUrl and webView.getUrl() to
     * decide close-button visibility and whether back leaves the screen.
     */
    private String initialUrl;
    private String currentUrl;
    private Toolbar toolbar;
    private ImageView closeButton;

    /**
     * The extra keys written here are the ones initViews reads, so both must change together.
     */
    public static void start(Context context, @NonNull String title, @NonNull String url) {
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra("param_title", title);
        intent.putExtra("param_url", url);
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // With a null or empty URL no settings or clients are applied and nothing is loaded, so
        // the screen stays blank.
        if (RandomUtil.isEmptyOrNull(currentUrl))
            return;
        webView.setScrollbarFadingEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        WebSettings webSetting = webView.getSettings();
        // Applies only when a subclass returns true: online the normal cache rules hold, offline
        // cached copies are used before the network.
        if (isCacheEnabled()) {
            if (NetworkUtil.isNetworkConnected(BaseWebViewActivity.this)) {
                webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
            } else {
                webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }
        }
        // 让WebView能够执行javascript
        webSetting.setJavaScriptEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        // 设置是否可使用数据库
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setEnableSmoothTransition(true);
        //启用 WebView 内置的缩放功能，是下面那个的前提。
        webSetting.setBuiltInZoomControls(true);
        //  WebView 内置的缩放组件的显示与隐藏，默认为 true。
        webSetting.setDisplayZoomControls(false);

        //通过webvew加载url,只要通过这个方法加载，点击页面的连接会一直停留在当前webview,而不会以启动系统的浏览器来打开
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    if (view == null || TextUtils.isEmpty(url)) {
                        return super.shouldOverrideUrlLoading(view, url);
                    } else {
                        // mailto links go to an external mail app and leave currentUrl unchanged;
                        // if no app handles the intent, only an exception is logged.
                        if (url.startsWith("mailto")) {
                            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                            if (intent.resolveActivity(getPackageManager()) != null) {
                                startActivity(intent);
                            } else {
                                CrashlyticsUtil.logException(new Throwable("No activity resolve this intent"));
                            }
                        }else {
                            view.loadUrl(url);
                            currentUrl = url;
                        }
                        // Example: started on A, tapping a link to B sets currentUrl to B, which
                        // differs from A, so the close button appears; following a link back to A
                        // hides it again.
                        if (currentUrl.equals(initialUrl)) {
                            closeButton.setVisibility(View.GONE);
                        } else {
                            closeButton.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    // no-op
                }
                // Still true after a swallowed exception, so a link that fails here is dropped
                // rather than opened by the WebView.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                try {
                    if (progressBar != null) {
                        // The bar is hidden from 85 on: at 60 it shows 60, at 90 it disappears and
                        // a visible refresh icon is reset to its normal image.
                        if (newProgress >= 85) {
                            progressBar.setVisibility(View.GONE);
                            //加载完后icon恢复
                            if (refreshIcon != null && refreshIcon.getVisibility() == View.VISIBLE) {
                                refreshIcon.setImageResource(DrawableIds.ic_webview_pop_refresh);
                            }
                        } else {
                            progressBar.setVisibility(View.VISIBLE);
                            progressBar.setProgress(newProgress);
                        }
                    }
                } catch (Exception e) {
                    // no-op
                }
            }
        });

        webView.loadUrl(currentUrl);

    }

    @LayoutRes
    protected int getLayoutId() {
        return LayoutIds.activity_webview;
    }

    /**
     * Base value false leaves the WebView's default cache mode untouched.
     */
    public boolean isCacheEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before initWebView because it sets currentUrl and webView, which
        // initWebView reads.
        setContentView(getLayoutId());
        initViews();
        initWebView();
    }

    private void initViews() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("param_title");
        currentUrl = intent.getStringExtra("param_url");
        initialUrl = currentUrl;
        toolbar = ViewUtil.findView(this, ResourceIds.toolbar);
        closeButton = ViewUtil.findView(this, ResourceIds.webViewCloseImg);
        TextView tvTitle = ViewUtil.findView(this, ResourceIds.webViewTitleTv);
        tvTitle.setText(title);
        tvTitle.setTextSize(16f);
        closeButton.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
        // The toolbar's child at index 1 may not exist on the first layout pass, so the listener
        // stays attached until that child is a TextView and is then removed.
        toolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View view = toolbar.getChildAt(1);
                if (view != null) {
                    if (view instanceof TextView) {
                        int[] displaySize = DisplayUtil.getScreenSize(BaseWebViewActivity.this);
                        ((TextView) view).setMaxWidth(displaySize[0] * 2 / 3);
                        toolbar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            }
        });
        toolbar.setNavigationOnClickListener(this::onNavigateBack);
        progressBar = ViewUtil.findView(this, ResourceIds.animate_progress_bar);
        // Progress starts at 8 of 100 so the bar already shows some fill before the first
        // onProgressChanged call.
        progressBar.setMax(100);
        progressBar.setProgress(8);
        webView = ViewUtil.findView(this, ResourceIds.web_view);
        closeButton.setOnClickListener(this::onCloseClick);
    }

    private void onNavigateBack(View view) {
        // When the shown page is the start page the activity's back is used even if history
        // exists, so pages before the start URL are never revisited.
        if (webView.canGoBack()) {
            if (webView.getUrl().equals(initialUrl)) {
                super.onBackPressed();
            } else {
                webView.goBack();
                if (!webView.canGoBack()) {
                    // Once no history is reported after stepping back, the close button is hidden
                    // because back alone will now leave the screen.
                    closeButton.setVisibility(View.GONE);
                }
            }

        } else {
            super.onBackPressed();
        }
    }

    private void onCloseClick(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Same decision as the toolbar navigation listener, so the system back key and the toolbar
        // arrow behave alike.
        if (webView.canGoBack()) {
            if (webView.getUrl().equals(initialUrl)) {
                super.onBackPressed();
            } else {
                webView.goBack();
                if (!webView.canGoBack()) {
                    closeButton.setVisibility(View.GONE);
                }
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(LayoutRes2.activity_web_view, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The page is swapped for a blank one before destroy so the old page is no longer shown or
        // running when the view is released.
        webView.loadUrl("about:blank");
        webView.destroy();
    }


    @Override
    public boolean onPreparePanel(int featureId, @Nullable View view, @NonNull Menu menu) {
        AndroidUtil.enableMenuIcons(menu);
        return super.onPreparePanel(featureId, view, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Same back rule as onNavigateBack, but the close button's visibility is not updated
            // on this path.
            if (webView.canGoBack()) {
                if (webView.getUrl().equals(initialUrl)) {
                    super.onBackPressed();
                } else {
                    webView.goBack();
                }
            } else {
                super.onBackPressed();
            }
            return true;
        } else if (item.getItemId() == ResourceIds.openInBrowser) {
            // Consumes the click without action when no URL was given.
            if (currentUrl == null) {
                return true;
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(currentUrl));
            startActivity(intent);
            return true;
        } else if (item.getItemId() == ResourceIds.refresh) {
            // Reloads whatever page the WebView shows, which can differ from currentUrl after
            // going back.
            webView.reload();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger2.log("BaseWebViewActivity", "webview onPause");
        // The shown page is kept on pause, so scroll position and form input stay.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger2.log("BaseWebViewActivity", "webview onPause");
        // The page kept from pause is resumed as it was shown.
        webView.onResume();
    }
}
