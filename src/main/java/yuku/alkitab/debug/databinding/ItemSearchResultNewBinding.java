/*
 * Exposes the children of the item_search_result_new layout under a RelativeLayout root: a
 * CustomFontTextView reference label, a TextView snippet and a plain View line. Inflation hands
 * the new tree to bind, which looks each child up by id and fails with the first missing resource
 * name. A returned binding therefore always has all three fields set.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.CustomFontTextView;

import kjv.bible.kingjamesbible.R;

public final class ItemSearchResultNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomFontTextView lReference;

  @NonNull
  public final TextView lSnippet;

  @NonNull
  public final View vLine;

  private ItemSearchResultNewBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomFontTextView lReference, @NonNull TextView lSnippet, @NonNull View vLine) {
    this.rootView = rootView;
    this.lReference = lReference;
    this.lSnippet = lSnippet;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root. With attachToParent true the next
    // lines add it, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_search_result_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lReference;
      CustomFontTextView lReference = (CustomFontTextView) rootView.findViewById(id);
      if (lReference == null) {
        break missingId;
      }

      id = R.id.lSnippet;
      TextView lSnippet = (TextView) rootView.findViewById(id);
      if (lSnippet == null) {
        break missingId;
      }

      // The resource id is v_line while the field is vLine, so a missing line is reported under
      // the resource name v_line, not vLine.
      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // Casting after the lookups means a root that is not a RelativeLayout throws
      // ClassCastException.
      return new ItemSearchResultNewBinding((RelativeLayout) rootView, lReference, lSnippet, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
