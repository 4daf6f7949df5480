/*
 * Wraps the item_book_plan_progress layout in one object whose public fields give typed access to
 * its child views, so callers never repeat lookups. The two inflate overloads build the view tree
 * and then always hand the root to bind. Callers can also pass an already inflated root straight
 * to bind. bind checks the children by ID in a fixed order and stops at the first one that is
 * absent, reporting it by resource name. The root must be a ConstraintLayout, and it also serves
 * as rlContainer.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class ItemBookPlanProgressBinding implements ViewBinding {
  /**
   * Returned by getRoot; when built through bind it is the same object as rlContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space dividerSpace;

  @NonNull
  public final Space hLine;

  @NonNull
  public final Space imgSpace;

  @NonNull
  public final ImageView ivIsComplete;

  @NonNull
  public final ConstraintLayout rlContainer;

  @NonNull
  public final TextView tvDayNumber;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvRef;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vTop;

  /**
   * Private, so every instance comes from bind, which has already confirmed that each argument is
   * present.
   */
  private ItemBookPlanProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space dividerSpace, @NonNull Space hLine, @NonNull Space imgSpace,
      @NonNull ImageView ivIsComplete, @NonNull ConstraintLayout rlContainer,
      @NonNull TextView tvDayNumber, @NonNull TextView tvGo, @NonNull TextView tvRef,
      @NonNull View vBottom, @NonNull View vTop) {
    this.rootView = rootView;
    this.dividerSpace = dividerSpace;
    this.hLine = hLine;
    this.imgSpace = imgSpace;
    this.ivIsComplete = ivIsComplete;
    this.rlContainer = rlContainer;
    this.tvDayNumber = tvDayNumber;
    this.tvGo = tvGo;
    this.tvRef = tvRef;
    this.vBottom = vBottom;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookPlanProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookPlanProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent without adding it; the add happens below only on request, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_book_plan_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookPlanProgressBinding bind(@NonNull View rootView) {
    // Each step stores its ID here before calling findViewById, so after a break it still names
    // the view that was not found.
    int id;
    // A missing child breaks out of this labeled block to the error path after it; the block
    // cannot end normally because its last statement returns.
    missingId: {
      id = R.id.dividerSpace;
      Space dividerSpace = rootView.findViewById(id);
      if (dividerSpace == null) {
        break missingId;
      }

      id = R.id.h_line;
      Space hLine = rootView.findViewById(id);
      if (hLine == null) {
        break missingId;
      }

      id = R.id.imgSpace;
      Space imgSpace = rootView.findViewById(id);
      if (imgSpace == null) {
        break missingId;
      }

      id = R.id.iv_is_complete;
      ImageView ivIsComplete = rootView.findViewById(id);
      if (ivIsComplete == null) {
        break missingId;
      }

      // rlContainer is the root itself, cast rather than looked up; a root of another type throws
      // ClassCastException here, before tv_day_number and the later IDs are checked.
      ConstraintLayout rlContainer = (ConstraintLayout) rootView;

      id = R.id.tv_day_number;
      TextView tvDayNumber = rootView.findViewById(id);
      if (tvDayNumber == null) {
        break missingId;
      }

      id = R.id.tv_go;
      TextView tvGo = rootView.findViewById(id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_ref;
      TextView tvRef = rootView.findViewById(id);
      if (tvRef == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      View vBottom = rootView.findViewById(id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = rootView.findViewById(id);
      if (vTop == null) {
        break missingId;
      }

      return new ItemBookPlanProgressBinding((ConstraintLayout) rootView, dividerSpace, hLine,
          imgSpace, ivIsComplete, rlContainer, tvDayNumber, tvGo, tvRef, vBottom, vTop);
    }
    // getResourceName turns the integer ID into its full name; if tv_go were the first view
    // absent, the message would end in the package name followed by :id/tv_go.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
