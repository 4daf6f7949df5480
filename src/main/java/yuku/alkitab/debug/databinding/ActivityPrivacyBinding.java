/*
 * Binds the activity_privacy layout, whose LinearLayout root doubles as llContainer, to typed
 * fields for a TopBarView and a WebView. bind checks the two child ids in order and throws a
 * NullPointerException naming whichever one is missing first.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.TopBarView;

import kjv.bible.kingjamesbible.R;

public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TopBarView topBarView;

  @NonNull
  public final WebView webView;

  private ActivityPrivacyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContainer,
      @NonNull TopBarView topBarView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.topBarView = topBarView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached by the inflater; addView does it on request, and that path requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // Only two lookups can break out of this block: topBarView and web_view.
    missingId: {
      // llContainer is the root itself, cast without a lookup, so it and getRoot return the same
      // object; a root that is not a LinearLayout throws ClassCastException here, before any id
      // check.
      LinearLayout llContainer = (LinearLayout) rootView;
      id = R.id.topBarView;
      TopBarView topBarView = (TopBarView) rootView.findViewById(id);
      if (topBarView == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = (WebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityPrivacyBinding((LinearLayout) rootView, llContainer, topBarView, webView);
    }
    // id here is either R.id.topBarView or R.id.web_view, whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
