/*
 * Binds the fragment_verse_plan_part_1 layout, whose root is a ScrollView with a VersePlanPartView
 * inside. bind finds that one view by id and builds the binding, or throws naming
 * versePlanPart1View when it is absent.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravel.plan.widget.VersePlanPartView;

import kjv.bible.kingjamesbible.R;

public final class FragmentVersePlanPart1Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final VersePlanPartView versePlanPart1View;

  private FragmentVersePlanPart1Binding(@NonNull ScrollView rootView,
      @NonNull VersePlanPartView versePlanPart1View) {
    this.rootView = rootView;
    this.versePlanPart1View = versePlanPart1View;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the root typed as a ScrollView, so callers can use its scrolling methods without a
    // cast.
    return rootView;
  }

  @NonNull
  public static FragmentVersePlanPart1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVersePlanPart1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root to parent afterwards only when asked, so parent must
    // be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_verse_plan_part_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVersePlanPart1Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.versePlanPart1View;
      VersePlanPartView versePlanPart1View = rootView.findViewById(id);
      if (versePlanPart1View == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView; a root of another class throws
      // ClassCastException instead of the missing-view error.
      return new FragmentVersePlanPart1Binding((ScrollView) rootView, versePlanPart1View);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
