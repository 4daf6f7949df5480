/*
 * Binds activity_webview: a LinearLayout root holding an AnimateHorizontalProgressBar, an included
 * toolbar layout and a BridgeWebView. bind finds the views in order and wraps the toolbar's view
 * in a WebviewToolbarBinding, so the toolbar's children are reached through that nested binding.
 * The object is constructed only when every lookup succeeds. A missing id produces a
 * NullPointerException whose message names that id's resource. The inflate overloads build the
 * tree and delegate to bind.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daasuu.ahp.AnimateHorizontalProgressBar;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import kjv.bible.kingjamesbible.R;

public final class ActivityWebviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AnimateHorizontalProgressBar animateProgressBar;

    /**
     * Binding of the included toolbar layout rather than a View; its root is the view with id
     * toolbar.
     */
    @NonNull
    public final WebviewToolbarBinding toolbar;

    @NonNull
    public final BridgeWebView webView;

    private ActivityWebviewBinding(@NonNull LinearLayout rootView,
            @NonNull AnimateHorizontalProgressBar animateProgressBar, @NonNull WebviewToolbarBinding toolbar,
            @NonNull BridgeWebView webView) {
        this.rootView = rootView;
        this.animateProgressBar = animateProgressBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater always gets false; attaching is done by addView below, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebviewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.animate_progress_bar;
            // The cast assumes the view under animate_progress_bar is the library progress bar;
            // any other type throws ClassCastException.
            AnimateHorizontalProgressBar animateProgressBar =
                    (AnimateHorizontalProgressBar) rootView.findViewById(id);
            if (animateProgressBar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            // Any exception from this nested bind propagates before web_view is looked up, so a
            // missing toolbar child surfaces first.
            WebviewToolbarBinding viewBinding_toolbar = WebviewToolbarBinding.bind(toolbar);

            id = R.id.web_view;
            BridgeWebView webView = (BridgeWebView) rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            // Runs only after all three lookups succeeded; the root must be a LinearLayout for
            // this cast.
            return new ActivityWebviewBinding((LinearLayout) rootView, animateProgressBar, viewBinding_toolbar,
                    webView);
        }
        // Converts the failing id to its package:type/name form for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
