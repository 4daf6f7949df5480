/*
 * View binding for the amen text block of the prayer step. It holds the root LinearLayout and its
 * one required TextView, and bind() looks that TextView up by id before building the binding.
 */
package bible.app.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kjv.bible.kingjamesbible.R;

/** Binds the amen text block of the prayer step (layout_vod_amen_prayer_text). */
public final class LayoutVodAmenPrayerTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amenText;

  private LayoutVodAmenPrayerTextBinding(@NonNull LinearLayout rootView, @NonNull TextView amenText) {
    this.rootView = rootView;
    this.amenText = amenText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVodAmenPrayerTextBinding bind(@NonNull View rootView) {
    // Only the children of the given root are searched. A missing view fails at once with its
    // resource name, so a layout edit that drops or renames the id shows up here and not later. A
    // root that is not a LinearLayout fails at the cast below.
    TextView amenText = ViewBindings.findChildViewById(rootView, R.id.amenText);
    if (amenText == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.amenText)));
    }
    return new LayoutVodAmenPrayerTextBinding((LinearLayout) rootView, amenText);
  }
}
