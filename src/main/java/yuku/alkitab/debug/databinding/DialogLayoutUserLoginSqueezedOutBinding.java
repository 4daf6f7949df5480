/*
 * Binds the dialog_layout_user_login_squeezed_out layout to typed fields: two CustomFontTextViews,
 * two divider views, a TextView and the ConstraintLayout root. The root is also exposed as
 * dialogRootCl. inflate creates the tree and hands it to bind. bind looks up the five children by
 * ID and builds the binding only if all are present; otherwise it throws, naming the first missing
 * ID.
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

import com.selravel.widget.CustomFontTextView;

import kjv.bible.kingjamesbible.R;

public final class DialogLayoutUserLoginSqueezedOutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomFontTextView closeTv;

  @NonNull
  public final CustomFontTextView contentTv;

  /**
   * Refers to the same object as rootView; bind takes it from the root rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout dialogRootCl;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView reLoginTv;

  /**
   * Called only from bind, once every lookup has succeeded.
   */
  private DialogLayoutUserLoginSqueezedOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomFontTextView closeTv, @NonNull CustomFontTextView contentTv,
      @NonNull ConstraintLayout dialogRootCl, @NonNull View line1, @NonNull View line2,
      @NonNull TextView reLoginTv) {
    this.rootView = rootView;
    this.closeTv = closeTv;
    this.contentTv = contentTv;
    this.dialogRootCl = dialogRootCl;
    this.line1 = line1;
    this.line2 = line2;
    this.reLoginTv = reLoginTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutUserLoginSqueezedOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root stays detached and gets no container-based layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutUserLoginSqueezedOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the flag below does, so parent can still shape the root's
    // layout attributes.
    View root = inflater.inflate(R.layout.dialog_layout_user_login_squeezed_out, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutUserLoginSqueezedOutBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported by its ID.
    int id;
    // A break jumps to the error path with id holding the failed ID; lookups after it are skipped.
    missingId: {
      id = R.id.closeTv;
      CustomFontTextView closeTv = rootView.findViewById(id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.contentTv;
      CustomFontTextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      // No lookup is needed, because the root is reused, so this entry can never be the missing
      // one; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout dialogRootCl = (ConstraintLayout) rootView;

      // This ID is read from net.aihelp.R, not the app's R class, so the layout's line1 view must
      // carry the ID held in that field; otherwise the lookup returns null and the error names
      // that resource.
      id = net.aihelp.R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.reLoginTv;
      TextView reLoginTv = rootView.findViewById(id);
      if (reLoginTv == null) {
        break missingId;
      }

      return new DialogLayoutUserLoginSqueezedOutBinding((ConstraintLayout) rootView, closeTv,
          contentTv, dialogRootCl, line1, line2, reLoginTv);
    }
    // Turns the failing numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
