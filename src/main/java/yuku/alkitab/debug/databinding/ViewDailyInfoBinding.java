/*
 * Binds the view_daily_info layout to typed fields: a LinearLayout root with reference and
 * verseText children, both CustomFontTextView. inflate either creates the views unattached or adds
 * them to a given parent, and in each case ends in bind, which checks the children in order and
 * throws naming the first one absent.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.CustomFontTextView;

import kjv.bible.kingjamesbible.R;

public final class ViewDailyInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontTextView reference;

  @NonNull
  public final CustomFontTextView verseText;

  private ViewDailyInfoBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontTextView reference, @NonNull CustomFontTextView verseText) {
    this.rootView = rootView;
    this.reference = reference;
    this.verseText = verseText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDailyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDailyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView call below rather than by the inflater, so a true
    // flag with a null parent throws there.
    View root = inflater.inflate(R.layout.view_daily_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDailyInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.reference;
      CustomFontTextView reference = rootView.findViewById(id);
      if (reference == null) {
        break missingId;
      }

      id = R.id.verseText;
      CustomFontTextView verseText = rootView.findViewById(id);
      if (verseText == null) {
        break missingId;
      }

      // The cast makes bind throw ClassCastException when handed a root that is not a
      // LinearLayout.
      return new ViewDailyInfoBinding((LinearLayout) rootView, reference, verseText);
    }
    // id is reference's ID when that lookup failed first, else verseText's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
