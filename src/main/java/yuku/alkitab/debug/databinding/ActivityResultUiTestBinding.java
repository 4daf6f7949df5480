/*
 * Binds the five child views of the activity_result_ui_test layout to final fields under a
 * RelativeLayout root. inflate creates the layout detached, adds it to the parent only if asked,
 * and passes the root to bind. bind looks up each id in order and constructs the binding only when
 * all are found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.selravel.result.widget.VodSignView;
import com.selravel.widget.StatusBarView;

import kjv.bible.kingjamesbible.R;

public final class ActivityResultUiTestBinding implements ViewBinding {
  /**
   * bind casts the bound view to RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LottieAnimationView resultHeadLv;

  @NonNull
  public final StatusBarView v;

  @NonNull
  public final VodSignView vodSignView;

  /**
   * Private; bind is the only caller, and it passes only views it has found.
   */
  private ActivityResultUiTestBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adContainer, @NonNull ImageView ivClose,
      @NonNull LottieAnimationView resultHeadLv, @NonNull StatusBarView v,
      @NonNull VodSignView vodSignView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.ivClose = ivClose;
    this.resultHeadLv = resultHeadLv;
    this.v = v;
    this.vodSignView = vodSignView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attach, so the caller places getRoot() itself.
   */
  @NonNull
  public static ActivityResultUiTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultUiTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off here and done below, so parent may be null only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.activity_result_ui_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first id that is not found under rootView and reports that one only.
   */
  @NonNull
  public static ActivityResultUiTestBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a break skips construction and leads to the exception after it.
    missingId: {
      id = R.id.adContainer;
      RelativeLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.resultHeadLv;
      LottieAnimationView resultHeadLv = rootView.findViewById(id);
      if (resultHeadLv == null) {
        break missingId;
      }

      id = R.id.v;
      StatusBarView v = rootView.findViewById(id);
      if (v == null) {
        break missingId;
      }

      id = R.id.vodSignView;
      VodSignView vodSignView = rootView.findViewById(id);
      if (vodSignView == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views.
      return new ActivityResultUiTestBinding((RelativeLayout) rootView, adContainer, ivClose,
          resultHeadLv, v, vodSignView);
    }
    // id still holds the lookup that failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
