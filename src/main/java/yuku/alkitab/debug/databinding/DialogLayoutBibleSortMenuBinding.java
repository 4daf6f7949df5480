/*
 * Binds the dialog_layout_bible_sort_menu layout to typed fields: a close TextView, a divider view
 * and four SelectItemView menu entries under a ConstraintLayout root. Each inflate overload
 * creates the tree and passes it to bind. bind looks up all six children by ID and builds the
 * binding only when every one is present; otherwise it throws, naming the first missing ID.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selravel.velberia.view.widget.SelectItemView;

import kjv.bible.kingjamesbible.R;

public final class DialogLayoutBibleSortMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView closeTv;

  @NonNull
  public final View lineView;

  /**
   * The four menuSort fields are SelectItemView, so the layout elements with those IDs must be
   * that class or a subclass; otherwise the implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final SelectItemView menuSortAri;

  @NonNull
  public final SelectItemView menuSortCaption;

  @NonNull
  public final SelectItemView menuSortCreateTime;

  @NonNull
  public final SelectItemView menuSortModifyTime;

  /**
   * Only bind calls this, after all six lookups have succeeded.
   */
  private DialogLayoutBibleSortMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView closeTv, @NonNull View lineView, @NonNull SelectItemView menuSortAri,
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
  public static DialogLayoutBibleSortMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container-based layout attributes and stays detached
    // until the caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutBibleSortMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the flag below decides attachment so that parent
    // can still shape the root's layout attributes.
    View root = inflater.inflate(R.layout.dialog_layout_bible_sort_menu, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutBibleSortMenuBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported by its ID.
    int id;
    // A break leaves this block with id set to the ID that failed, so the code after the block
    // reports it. If menuSortCaption is missing, the fourth lookup breaks, and menuSortCreateTime
    // and menuSortModifyTime are never searched.
    missingId: {
      id = R.id.closeTv;
      TextView closeTv = rootView.findViewById(id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.menuSortAri;
      SelectItemView menuSortAri = rootView.findViewById(id);
      if (menuSortAri == null) {
        break missingId;
      }

      id = R.id.menuSortCaption;
      SelectItemView menuSortCaption = rootView.findViewById(id);
      if (menuSortCaption == null) {
        break missingId;
      }

      id = R.id.menuSortCreateTime;
      SelectItemView menuSortCreateTime = rootView.findViewById(id);
      if (menuSortCreateTime == null) {
        break missingId;
      }

      id = R.id.menuSortModifyTime;
      SelectItemView menuSortModifyTime = rootView.findViewById(id);
      if (menuSortModifyTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogLayoutBibleSortMenuBinding((ConstraintLayout) rootView, closeTv, lineView,
          menuSortAri, menuSortCaption, menuSortCreateTime, menuSortModifyTime);
    }
    // Gives the full resource name of the failing ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
