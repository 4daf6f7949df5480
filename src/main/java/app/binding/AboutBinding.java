/*
 * Holds typed references to the views of the activity_about layout so callers reach them without
 * repeated id lookups. Callers either inflate the layout, optionally adding it to a parent, or
 * pass an already inflated root to bind; both paths end in bind, which looks up eight required
 * children in a fixed order and then builds the instance through the private constructor. A
 * missing child stops the lookups with a NullPointerException naming that id. A root that is not a
 * ConstraintLayout fails on the cast only after every lookup has succeeded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.selravel.widget.TopBarView;

public final class AboutBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as ConstraintLayout because bind casts the inflated root to that
   * class before calling the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appNameIv;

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

  /**
   * Bound from the child whose id is thankYouTv, so the field name and the layout id differ;
   * search the layout for thankYouTv when changing it.
   */
  @NonNull
  public final TextView thankYou;

  @NonNull
  public final TopBarView topBarView;

  private AboutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appNameIv,
      @NonNull ImageView godIcon, @NonNull ImageView imgLogo, @NonNull TextView suggest,
      @NonNull TextView tAboutTextDesc, @NonNull TextView tVersion, @NonNull TextView thankYou,
      @NonNull TopBarView topBarView) {
    this.rootView = rootView;
    this.appNameIv = appNameIv;
    this.godIcon = godIcon;
    this.imgLogo = imgLogo;
    this.suggest = suggest;
    this.tAboutTextDesc = tAboutTextDesc;
    this.tVersion = tVersion;
    this.thankYou = thankYou;
    this.topBarView = topBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent, and nothing is
    // attached, so the caller must place getRoot in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView below keeps the new root as what bind
    // receives; when attachToParent is true, parent must not be null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing child; its id is then reported.
    int id;
    missingId: {
      id = ResourceIds.appNameIv;
      ImageView appNameIv = ViewBindings.findChildViewById(rootView, id);
      if (appNameIv == null) {
        break missingId;
      }

      id = ResourceIds.godIcon;
      ImageView godIcon = ViewBindings.findChildViewById(rootView, id);
      if (godIcon == null) {
        break missingId;
      }

      id = ResourceIds.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = ResourceIds.suggest;
      TextView suggest = ViewBindings.findChildViewById(rootView, id);
      if (suggest == null) {
        break missingId;
      }

      id = ResourceIds.tAboutTextDesc;
      TextView tAboutTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (tAboutTextDesc == null) {
        break missingId;
      }

      id = ResourceIds.tVersion;
      TextView tVersion = ViewBindings.findChildViewById(rootView, id);
      if (tVersion == null) {
        break missingId;
      }

      id = ResourceIds.thankYouTv;
      TextView thankYou = ViewBindings.findChildViewById(rootView, id);
      if (thankYou == null) {
        break missingId;
      }

      id = ResourceIds.topBarView;
      TopBarView topBarView = ViewBindings.findChildViewById(rootView, id);
      if (topBarView == null) {
        break missingId;
      }

      return new AboutBinding((ConstraintLayout) rootView, appNameIv, godIcon, imgLogo, suggest,
          tAboutTextDesc, tVersion, thankYou, topBarView);
    }
    // getResourceName turns the saved id into a name in package:type/entry form for the message,
    // so the error shows the first child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
