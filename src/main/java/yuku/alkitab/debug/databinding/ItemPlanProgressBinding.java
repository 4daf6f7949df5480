/*
 * Gives typed access to the thirteen views of the item_plan_progress layout, rooted in a
 * ConstraintLayout that also serves as rlContainer. inflate creates the layout and calls bind.
 * bind checks the children in a fixed order, barrier first and v_top last, and stops at the first
 * one absent, so a second missing view is only reported once the first is restored. Spacers, the
 * barrier and the plain View fields are bound like any other view, so removing one from the layout
 * makes bind fail even if no caller uses it.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import kjv.bible.kingjamesbible.R;

public final class ItemPlanProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Space dividerSpace;

  @NonNull
  public final Space hLine;

  @NonNull
  public final Space imgSpace;

  @NonNull
  public final ImageView ivIsComplete;

  /**
   * Declared as CircleImageView, so the view with iv_verse_img must be that class or a subclass.
   */
  @NonNull
  public final CircleImageView ivVerseImg;

  @NonNull
  public final View llImg;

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

  private ItemPlanProgressBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull Space dividerSpace, @NonNull Space hLine, @NonNull Space imgSpace,
      @NonNull ImageView ivIsComplete, @NonNull CircleImageView ivVerseImg, @NonNull View llImg,
      @NonNull ConstraintLayout rlContainer, @NonNull TextView tvDayNumber, @NonNull TextView tvGo,
      @NonNull TextView tvRef, @NonNull View vBottom, @NonNull View vTop) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.dividerSpace = dividerSpace;
    this.hLine = hLine;
    this.imgSpace = imgSpace;
    this.ivIsComplete = ivIsComplete;
    this.ivVerseImg = ivVerseImg;
    this.llImg = llImg;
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
  public static ItemPlanProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout_ attributes yield no
    // LayoutParams until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent supply LayoutParams while inflate returns the new root itself
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_plan_progress, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanProgressBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.barrier;
      // findViewById is generic, so each assignment casts to the declared type; a view with the
      // right ID but another class throws ClassCastException rather than taking the missing-ID
      // path.
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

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

      id = R.id.iv_verse_img;
      CircleImageView ivVerseImg = rootView.findViewById(id);
      if (ivVerseImg == null) {
        break missingId;
      }

      id = R.id.ll_img;
      View llImg = rootView.findViewById(id);
      if (llImg == null) {
        break missingId;
      }

      // The root is rlContainer; a root that is not a ConstraintLayout throws ClassCastException
      // here.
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

      return new ItemPlanProgressBinding((ConstraintLayout) rootView, barrier, dividerSpace, hLine,
          imgSpace, ivIsComplete, ivVerseImg, llImg, rlContainer, tvDayNumber, tvGo, tvRef,
          vBottom, vTop);
    }
    // id holds the last ID tried, which is the one that came back null; getResourceName renders it
    // as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
