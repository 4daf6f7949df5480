/*
 * Binds the three CustomFontTextView texts of the dialog_research layout, tvNow, tvSure and
 * tvTitle, under a RelativeLayout root. inflate gives bind a detached tree. bind finds each text
 * by ID and builds the binding, or throws a NullPointerException naming the first absent one.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.CustomFontTextView;

import kjv.bible.kingjamesbible.R;

public final class DialogResearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomFontTextView tvNow;

  @NonNull
  public final CustomFontTextView tvSure;

  @NonNull
  public final CustomFontTextView tvTitle;

  private DialogResearchBinding(@NonNull RelativeLayout rootView, @NonNull CustomFontTextView tvNow,
      @NonNull CustomFontTextView tvSure, @NonNull CustomFontTextView tvTitle) {
    this.rootView = rootView;
    this.tvNow = tvNow;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root for bind; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_research, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResearchBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the break leaves it on the missing view, e.g. R.id.tv_sure
    // when that text is absent.
    missingId: {
      id = R.id.tv_now;
      CustomFontTextView tvNow = rootView.findViewById(id);
      if (tvNow == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      CustomFontTextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomFontTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all three
      // lookups pass.
      return new DialogResearchBinding((RelativeLayout) rootView, tvNow, tvSure, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
