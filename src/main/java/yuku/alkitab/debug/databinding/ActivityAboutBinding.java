/*
 * Holds typed references to the about screen's views: a ConstraintLayout root, a custom-font text,
 * two images, four text views and a top bar. Inflation and binding are split, so a tree can come
 * from inflate or from any existing view. bind resolves the eight ids in a fixed order and builds
 * the instance through the private constructor only once every one is found, throwing otherwise.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.CustomFontTextView;
import com.selravel.widget.TopBarView;

import kjv.bible.kingjamesbible.R;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * The layout root exactly as passed to bind; getRoot returns it with its ConstraintLayout type
   * rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomFontTextView appNameTv;

  @NonNull
  public final ImageView godIcon;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView suggest;

  @NonNull
  public final TextView tAboutTextDesc;

  @NonNull
  public final TextView tVersion;

  @NonNull
  public final TextView thankYouTv;

  @NonNull
  public final TopBarView topBarView;

  private ActivityAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomFontTextView appNameTv, @NonNull ImageView godIcon,
      @NonNull ImageView imgLogo, @NonNull TextView suggest, @NonNull TextView tAboutTextDesc,
      @NonNull TextView tVersion, @NonNull TextView thankYouTv, @NonNull TopBarView topBarView) {
    this.rootView = rootView;
    this.appNameTv = appNameTv;
    this.godIcon = godIcon;
    this.imgLogo = imgLogo;
    this.suggest = suggest;
    this.tAboutTextDesc = tAboutTextDesc;
    this.tVersion = tVersion;
    this.thankYouTv = thankYouTv;
    this.topBarView = topBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself. When
    // attachToParent is true the root is added to parent here, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error below.
    int id;
    missingId: {
      id = R.id.appNameTv;
      // findViewById searches rootView and its descendants, and the generic result is assigned to
      // the declared type, so a view with this id but an incompatible type throws
      // ClassCastException rather than reaching the null test.
      CustomFontTextView appNameTv = rootView.findViewById(id);
      if (appNameTv == null) {
        break missingId;
      }

      id = R.id.godIcon;
      ImageView godIcon = rootView.findViewById(id);
      if (godIcon == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.suggest;
      TextView suggest = rootView.findViewById(id);
      if (suggest == null) {
        break missingId;
      }

      id = R.id.tAboutTextDesc;
      TextView tAboutTextDesc = rootView.findViewById(id);
      if (tAboutTextDesc == null) {
        break missingId;
      }

      id = R.id.tVersion;
      TextView tVersion = rootView.findViewById(id);
      if (tVersion == null) {
        break missingId;
      }

      id = R.id.thankYouTv;
      TextView thankYouTv = rootView.findViewById(id);
      if (thankYouTv == null) {
        break missingId;
      }

      id = R.id.topBarView;
      TopBarView topBarView = rootView.findViewById(id);
      if (topBarView == null) {
        break missingId;
      }

      // All eight views were found; the root cast still throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new ActivityAboutBinding((ConstraintLayout) rootView, appNameTv, godIcon, imgLogo,
          suggest, tAboutTextDesc, tVersion, thankYouTv, topBarView);
    }
    // id still holds the lookup that broke out, so when several views are missing the message
    // names the earliest in the order above, appNameTv first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
