/*
 * Exposes the dialog_edit_highlight layout through typed fields: verse text, a title, an OK text,
 * a flow layout of colour choices, a content area view and a bottom spacer. Both inflate overloads
 * build the tree and delegate to bind. bind looks up the six children by id in a fixed order and
 * throws with the first missing one's name. A successful bind therefore guarantees every field is
 * non-null.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.FlowLayout;

import kjv.bible.kingjamesbible.R;

public final class DialogEditHighlightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tVerseText;

  @NonNull
  public final FlowLayout colorGroupFl;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final View contentAreaView;

  @NonNull
  public final TextView titleTv;

  /**
   * The constructor is private, so the only way in is through bind, after all six views have
   * passed the null checks.
   */
  private DialogEditHighlightBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tVerseText, @NonNull FlowLayout colorGroupFl, @NonNull Space bottomSpace,
      @NonNull TextView tvOk, @NonNull View contentAreaView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.tVerseText = tVerseText;
    this.colorGroupFl = colorGroupFl;
    this.bottomSpace = bottomSpace;
    this.tvOk = tvOk;
    this.contentAreaView = contentAreaView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout parameters declared on the XML root are not applied, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  /**
   * The parent provides layout parameters during inflation, and addView attaches the root only
   * when attachToParent is true. In that case parent must not be null.
   */
  @NonNull
  public static DialogEditHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_highlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditHighlightBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this labeled block before the return. The code after it then
    // runs with id set to the absent view's id.
    missingId: {
      id = R.id.bottomSpace;
      Space bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.color_group_fl;
      FlowLayout colorGroupFl = rootView.findViewById(id);
      if (colorGroupFl == null) {
        break missingId;
      }

      id = R.id.contentAreaView;
      View contentAreaView = rootView.findViewById(id);
      if (contentAreaView == null) {
        break missingId;
      }

      id = R.id.tVerseText;
      TextView tVerseText = rootView.findViewById(id);
      if (tVerseText == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups succeed. It throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogEditHighlightBinding((ConstraintLayout) rootView, tVerseText, colorGroupFl,
          bottomSpace, tvOk, contentAreaView, titleTv);
    }
    // For example, if bottomSpace is found but color_group_fl is not, id holds
    // R.id.color_group_fl, and the message names that resource instead of the later views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
