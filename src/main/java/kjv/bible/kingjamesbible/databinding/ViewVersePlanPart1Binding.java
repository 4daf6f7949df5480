/*
 * Inflates or wraps one part of a verse plan day and checks its five child views before building
 * the binding. Both inflate paths create the view, optionally attach it, then call bind. Bind
 * looks up the picture first, then the prayer pair, then the inspiration pair, and stops at the
 * first gap.
 */
package kjv.bible.kingjamesbible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kjv.bible.kingjamesbible.R;

/**
 * Binds a verse plan day's part (view_verse_plan_part1): its picture, then the prayer and the inspiration, each a title and a text.
 */
public final class ViewVersePlanPart1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the id galvo_ria; it is the only ImageView in this binding.
   */
  @NonNull
  public final ImageView galvoRia;

  @NonNull
  public final TextView prayerTitle;

  @NonNull
  public final TextView prayerText;

  @NonNull
  public final TextView inspirationTitle;

  @NonNull
  public final TextView inspirationText;

  private ViewVersePlanPart1Binding(@NonNull LinearLayout rootView, @NonNull ImageView galvoRia, @NonNull TextView prayerTitle, @NonNull TextView prayerText, @NonNull TextView inspirationTitle, @NonNull TextView inspirationText) {
    this.rootView = rootView;
    this.galvoRia = galvoRia;
    this.prayerTitle = prayerTitle;
    this.prayerText = prayerText;
    this.inspirationTitle = inspirationTitle;
    this.inspirationText = inspirationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVersePlanPart1Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVersePlanPart1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that the parent gives only layout params; adding to the parent is handled
    // by the flag.
    View root = inflater.inflate(R.layout.view_verse_plan_part1, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVersePlanPart1Binding bind(@NonNull View rootView) {
    // Holds the id being checked so a failure can name it.
    int id;
    missingId: {
      // A part lacking galvo_ria fails here, before any text view is checked.
      id = R.id.galvo_ria;
      ImageView galvoRia = ViewBindings.findChildViewById(rootView, id);
      if (galvoRia == null) {
        break missingId;
      }

      id = R.id.prayer_title;
      TextView prayerTitle = ViewBindings.findChildViewById(rootView, id);
      if (prayerTitle == null) {
        break missingId;
      }

      id = R.id.prayer_text;
      TextView prayerText = ViewBindings.findChildViewById(rootView, id);
      if (prayerText == null) {
        break missingId;
      }

      id = R.id.inspiration_title;
      TextView inspirationTitle = ViewBindings.findChildViewById(rootView, id);
      if (inspirationTitle == null) {
        break missingId;
      }

      id = R.id.inspiration_text;
      TextView inspirationText = ViewBindings.findChildViewById(rootView, id);
      if (inspirationText == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException.
      return new ViewVersePlanPart1Binding((LinearLayout) rootView, galvoRia, prayerTitle, prayerText, inspirationTitle, inspirationText);
    }
    // The message uses the resource name of the id that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
