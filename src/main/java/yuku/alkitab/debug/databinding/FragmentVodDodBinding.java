/*
 * Holds typed references to the four views of the fragment_vod_dod layout, found by id when the
 * layout is inflated or an existing view is bound. inflate always inflates without attaching and
 * then adds the root itself, and bind checks each required view, failing with the resource name of
 * the first one it cannot find.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

/**
 * Binding for fragment_vod_dod: the single-tab verse host's title bar, its top background and the
 * root it colours.
 */
public final class FragmentVodDodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View topBackground;

  private FragmentVodDodBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull FrameLayout titleBar, @NonNull TextView titleText, @NonNull View topBackground) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.titleBar = titleBar;
    this.titleText = titleText;
    this.topBackground = topBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVodDodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards gives the same tree as attaching, but
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vod_dod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVodDodBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so breaking out of the labelled block leaves id
    // at the first missing view.
    missingId: {
      id = R.id.rootLayout;
      // findViewById also matches the root itself, so rootLayout is the same view as rootView when
      // the root carries that id.
      LinearLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }
      id = R.id.titleBar;
      FrameLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.topBackground;
      View topBackground = rootView.findViewById(id);
      if (topBackground == null) {
        break missingId;
      }
      // The root must be a LinearLayout; any other root type fails here with a ClassCastException
      // even after every id was found.
      return new FragmentVodDodBinding((LinearLayout) rootView, rootLayout, titleBar, titleText,
          topBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
