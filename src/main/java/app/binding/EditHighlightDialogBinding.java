/*
 * Wraps the dialog_edit_highlight layout, a ConstraintLayout holding a spacer, a FlowLayout, a
 * content area and three text views, in typed fields. inflate builds the view tree and hands it to
 * bind, which resolves six children in a fixed order and builds the binding only if all are
 * present. The fields are final and set once, so a binding reflects the tree as it stood when
 * bound.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravel.widget.FlowLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class EditHighlightDialogBinding implements ViewBinding {
   @NonNull
  private final ConstraintLayout rootView;

   @NonNull
  public final Space bottomSpace;

   @NonNull
  public final FlowLayout colorGroup;

   @NonNull
  public final View contentArea;

   @NonNull
  public final TextView tVerseText;

   @NonNull
  public final TextView titleTv;

   @NonNull
  public final TextView tvOk;

  /**
   * Private; only bind calls it, after all six lookups have returned non-null views.
   */
  private EditHighlightDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Space bottomSpace,
      @NonNull FlowLayout colorGroup, @NonNull View contentArea, @NonNull TextView tVerseText,
      @NonNull TextView titleTv, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.colorGroup = colorGroup;
    this.contentArea = contentArea;
    this.tVerseText = tVerseText;
    this.titleTv = titleTv;
    this.tvOk = tvOk;
  }

  @Override
   @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

   @NonNull
  public static EditHighlightDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is inflated detached, so its own layout_
    // attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

   @NonNull
  public static EditHighlightDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the view is added only once, by
    // the addView below.
    View root = inflater.inflate(LayoutIds.dialog_edit_highlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

   @NonNull
  public static EditHighlightDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // Lookups run in declaration order; if both colorGroup and tvOk are missing, id still holds
      // color_group_fl when the break fires and the exception names only that child.
      id = ResourceIds.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = ResourceIds.color_group_fl;
      FlowLayout colorGroup = ViewBindings.findChildViewById(rootView, id);
      if (colorGroup == null) {
        break missingId;
      }

      id = ResourceIds.contentAreaView;
      View contentArea = ViewBindings.findChildViewById(rootView, id);
      if (contentArea == null) {
        break missingId;
      }

      id = ResourceIds.tVerseText;
      TextView tVerseText = ViewBindings.findChildViewById(rootView, id);
      if (tVerseText == null) {
        break missingId;
      }

      id = ResourceIds.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = ResourceIds.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The root cast happens only after all six children are found, so a missing child is
      // reported before a root of the wrong type raises ClassCastException.
      return new EditHighlightDialogBinding((ConstraintLayout) rootView, bottomSpace, colorGroup,
          contentArea, tVerseText, titleTv, tvOk);
    }
    // getResourceName turns the failed id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
