/*
 * Gives typed access to the views of the item_marker layout: a ConstraintLayout root holding two
 * ImageViews, two TextViews and a CustomFontTextView. Either inflate overload inflates the layout
 * and passes the root to bind, which resolves each child by id and throws NullPointerException
 * naming the first one missing. The fields are final and public, so callers read the views
 * straight from the binding.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.CustomFontTextView;

import kjv.bible.kingjamesbible.R;

public final class ItemMarkerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView highlightDelete;

  @NonNull
  public final ImageView highlightEdit;

  @NonNull
  public final TextView lCaption;

  @NonNull
  public final TextView lDate;

  @NonNull
  public final CustomFontTextView lSnippet;

  private ItemMarkerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView highlightDelete,
      @NonNull ImageView highlightEdit, @NonNull TextView lCaption, @NonNull TextView lDate,
      @NonNull CustomFontTextView lSnippet) {
    this.rootView = rootView;
    this.highlightDelete = highlightDelete;
    this.highlightEdit = highlightEdit;
    this.lCaption = lCaption;
    this.lDate = lDate;
    this.lSnippet = lSnippet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from adding the view. A true attachToParent then adds it below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarkerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so when several views are missing only the first is reported;
    // for example, lCaption is named when both lCaption and lDate are absent.
    missingId: {
      id = R.id.highlightDelete;
      ImageView highlightDelete = (ImageView) rootView.findViewById(id);
      if (highlightDelete == null) {
        break missingId;
      }

      id = R.id.highlightEdit;
      ImageView highlightEdit = (ImageView) rootView.findViewById(id);
      if (highlightEdit == null) {
        break missingId;
      }

      id = R.id.lCaption;
      TextView lCaption = (TextView) rootView.findViewById(id);
      if (lCaption == null) {
        break missingId;
      }

      id = R.id.lDate;
      TextView lDate = (TextView) rootView.findViewById(id);
      if (lDate == null) {
        break missingId;
      }

      id = R.id.lSnippet;
      // A view with this id that is not a CustomFontTextView throws ClassCastException instead of
      // reaching the missing-id message.
      CustomFontTextView lSnippet = (CustomFontTextView) rootView.findViewById(id);
      if (lSnippet == null) {
        break missingId;
      }

      // This root cast likewise fails if the layout's root is not a ConstraintLayout.
      return new ItemMarkerBinding((ConstraintLayout) rootView, highlightDelete, highlightEdit,
          lCaption, lDate, lSnippet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
