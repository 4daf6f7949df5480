/*
 * Inflates or wraps the prayer block under the day's verse and checks its end marker, pray button
 * and label before building the binding. Inflating creates the view detached, attaches it only
 * when asked, then passes it to bind. Bind stops at the first id it cannot find.
 */
package kjv.bible.kingjamesbible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kjv.bible.kingjamesbible.R;

/**
 * Binds the "Let us pray" block under the day's verse (view_vod_bottom_let_prayer): the end marker
 * of the inspiration text and the pray button with its label.
 */
public final class ViewVodBottomLetPrayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View inspirationEnd;

  /**
   * The pray button is a LinearLayout, not a Button or TextView.
   */
  @NonNull
  public final LinearLayout prayButton;

  @NonNull
  public final TextView prayText;

  private ViewVodBottomLetPrayerBinding(@NonNull LinearLayout rootView, @NonNull View inspirationEnd,
      @NonNull LinearLayout prayButton, @NonNull TextView prayText) {
    this.rootView = rootView;
    this.inspirationEnd = inspirationEnd;
    this.prayButton = prayButton;
    this.prayText = prayText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVodBottomLetPrayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here leaves the decision to attach to the flag below.
    View root = inflater.inflate(R.layout.view_vod_bottom_let_prayer, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVodBottomLetPrayerBinding bind(@NonNull View rootView) {
    // Last id tried, kept so the exception can name it.
    int id;
    missingId: {
      id = R.id.inspirationEnd;
      View inspirationEnd = ViewBindings.findChildViewById(rootView, id);
      if (inspirationEnd == null) {
        break missingId;
      }

      id = R.id.prayButton;
      LinearLayout prayButton = ViewBindings.findChildViewById(rootView, id);
      if (prayButton == null) {
        break missingId;
      }

      id = R.id.prayText;
      TextView prayText = ViewBindings.findChildViewById(rootView, id);
      if (prayText == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws ClassCastException for any other root type.
      return new ViewVodBottomLetPrayerBinding((LinearLayout) rootView, inspirationEnd, prayButton,
          prayText);
    }
    // A missing prayButton, for example, produces a message ending in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
