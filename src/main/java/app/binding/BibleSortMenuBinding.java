/*
 * Wraps the sort-menu dialog layout in a view-binding holder. The inflate methods build the view
 * tree and pass its root to bind. bind resolves six required children by ID and hands them, with
 * the root, to the private constructor. Callers then reach the close text, the divider and four
 * SelectItemView sort options through public final fields, and getRoot returns the
 * ConstraintLayout at the top.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravel.velberia.view.widget.SelectItemView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class BibleSortMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView closeTv;

  @NonNull
  public final View lineView;

  @NonNull
  public final SelectItemView menuSortAri;

  @NonNull
  public final SelectItemView menuSortCaption;

  @NonNull
  public final SelectItemView menuSortCreateTime;

  @NonNull
  public final SelectItemView menuSortModifyTime;

  private BibleSortMenuBinding(@NonNull ConstraintLayout rootView, @NonNull TextView closeTv,
      @NonNull View lineView, @NonNull SelectItemView menuSortAri,
      @NonNull SelectItemView menuSortCaption, @NonNull SelectItemView menuSortCreateTime,
      @NonNull SelectItemView menuSortModifyTime) {
    this.rootView = rootView;
    this.closeTv = closeTv;
    this.lineView = lineView;
    this.menuSortAri = menuSortAri;
    this.menuSortCaption = menuSortCaption;
    this.menuSortCreateTime = menuSortCreateTime;
    this.menuSortModifyTime = menuSortModifyTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BibleSortMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BibleSortMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so parent only supplies layout params; attaching happens in
    // the addView below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_layout_bible_sort_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BibleSortMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A break leaves this labeled block with id still holding the ID just tried, and only the
    // return inside the block skips the throw after it. For example, if closeTv is found but
    // lineView is not, id stays ResourceIds.lineView and that name is reported.
    missingId: {
      id = ResourceIds.closeTv;
      TextView closeTv = ViewBindings.findChildViewById(rootView, id);
      if (closeTv == null) {
        break missingId;
      }

      id = ResourceIds.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = ResourceIds.menuSortAri;
      SelectItemView menuSortAri = ViewBindings.findChildViewById(rootView, id);
      if (menuSortAri == null) {
        break missingId;
      }

      id = ResourceIds.menuSortCaption;
      SelectItemView menuSortCaption = ViewBindings.findChildViewById(rootView, id);
      if (menuSortCaption == null) {
        break missingId;
      }

      id = ResourceIds.menuSortCreateTime;
      SelectItemView menuSortCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (menuSortCreateTime == null) {
        break missingId;
      }

      id = ResourceIds.menuSortModifyTime;
      SelectItemView menuSortModifyTime = ViewBindings.findChildViewById(rootView, id);
      if (menuSortModifyTime == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout; another root type throws
      // ClassCastException here even when all six children were found.
      return new BibleSortMenuBinding((ConstraintLayout) rootView, closeTv, lineView, menuSortAri,
          menuSortCaption, menuSortCreateTime, menuSortModifyTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
