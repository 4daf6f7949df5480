/*
 * Holds typed references to the nine named children of the read-book result layout, plus its
 * RelativeLayout root. inflate builds LayoutIds.activity_read_book_result and hands the root to
 * bind. bind looks each child up by id in a fixed order and stops at the first absent one with a
 * NullPointerException naming it. A binding is built only when all nine are found, so every public
 * field of an instance is non-null. The fields are final and are set once by the private
 * constructor, which only bind calls.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.selravel.widget.CustomFontTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class ReadBookResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods from this field without a cast.
   */
  @NonNull
  public final View imageMaskView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressLl;

  @NonNull
  public final LottieAnimationView readBookResultLv;

  @NonNull
  public final CustomFontTextView tvInfo;

  @NonNull
  public final TextView tvNextChapter;

  @NonNull
  public final CustomFontTextView tvProgressText;

  @NonNull
  public final CustomFontTextView tvTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ReadBookResultBinding(@NonNull RelativeLayout rootView, @NonNull View imageMaskView,
      @NonNull ImageView ivClose, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout progressLl, @NonNull LottieAnimationView readBookResultLv,
      @NonNull CustomFontTextView tvInfo, @NonNull TextView tvNextChapter,
      @NonNull CustomFontTextView tvProgressText, @NonNull CustomFontTextView tvTitle) {
    this.rootView = rootView;
    this.imageMaskView = imageMaskView;
    this.ivClose = ivClose;
    this.progressBar = progressBar;
    this.progressLl = progressLl;
    this.readBookResultLv = readBookResultLv;
    this.tvInfo = tvInfo;
    this.tvNextChapter = tvNextChapter;
    this.tvProgressText = tvProgressText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadBookResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so there are no layout params from a container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadBookResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params, while attaching is left to the addView below, so bind
    // receives the inflated root. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(LayoutIds.activity_read_book_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadBookResultBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it still names the view that was not found.
    // The checks run top to bottom, so if two views are missing only the earlier one is reported.
    missingId: {
      id = ResourceIds.imageMaskView;
      View imageMaskView = ViewBindings.findChildViewById(rootView, id);
      if (imageMaskView == null) {
        break missingId;
      }

      // A lookup depends only on the ResourceIds constant, which here is spelled iv_close while
      // the field is ivClose. Renaming one leaves the other unchanged.
      id = ResourceIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ResourceIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.progressLl;
      LinearLayout progressLl = ViewBindings.findChildViewById(rootView, id);
      if (progressLl == null) {
        break missingId;
      }

      id = ResourceIds.readBookResultLv;
      LottieAnimationView readBookResultLv = ViewBindings.findChildViewById(rootView, id);
      if (readBookResultLv == null) {
        break missingId;
      }

      id = ResourceIds.tv_info;
      CustomFontTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = ResourceIds.tvNextChapter;
      TextView tvNextChapter = ViewBindings.findChildViewById(rootView, id);
      if (tvNextChapter == null) {
        break missingId;
      }

      id = ResourceIds.tv_progress_text;
      CustomFontTextView tvProgressText = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressText == null) {
        break missingId;
      }

      id = ResourceIds.tv_title;
      CustomFontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout root is not a RelativeLayout.
      return new ReadBookResultBinding((RelativeLayout) rootView, imageMaskView, ivClose,
          progressBar, progressLl, readBookResultLv, tvInfo, tvNextChapter, tvProgressText,
          tvTitle);
    }
    // Reached only through a break; getResourceName maps the failing id to its package:type/name
    // text, which is appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
