/*
 * Wraps the item_exp layout, a LinearLayout whose one required child is the tvDefinition text
 * view. Inflating always ends in bind, which looks up that one ID and either returns the binding
 * or throws with the name of the missing view.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class ItemExpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDefinition;

  private ItemExpBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDefinition) {
    this.rootView = rootView;
    this.tvDefinition = tvDefinition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater uses parent only for layout params; attaching is done separately below, and
    // only when asked.
    View root = inflater.inflate(R.layout.item_exp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpBinding bind(@NonNull View rootView) {
    // Holds the single looked-up ID so the error path can name it.
    int id;
    missingId: {
      id = R.id.tv_definition;
      TextView tvDefinition = rootView.findViewById(id);
      if (tvDefinition == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a wrong root type surfaces as
      // ClassCastException rather than as a missing-ID error.
      return new ItemExpBinding((LinearLayout) rootView, tvDefinition);
    }
    // Reached only when tv_definition is absent, so the message always ends in :id/tv_definition.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
