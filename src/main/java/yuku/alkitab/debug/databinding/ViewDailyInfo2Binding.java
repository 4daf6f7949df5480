/*
 * Binds the view_daily_info2 layout, a LinearLayout root holding two CustomFontTextView children,
 * to typed fields. Both inflate overloads inflate detached, optionally add the root to a parent
 * and then call bind, which also accepts a root inflated elsewhere and throws if either child is
 * missing.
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

public final class ViewDailyInfo2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontTextView reference;

  @NonNull
  public final CustomFontTextView verseText;

  private ViewDailyInfo2Binding(@NonNull LinearLayout rootView,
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
  public static ViewDailyInfo2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params from the layout file are not resolved and
    // the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDailyInfo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; an attachToParent of true needs a non-null parent,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.view_daily_info2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDailyInfo2Binding bind(@NonNull View rootView) {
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

      // The cast requires bind to receive the LinearLayout root; passing a child or another view
      // type throws ClassCastException.
      return new ViewDailyInfo2Binding((LinearLayout) rootView, reference, verseText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
