/*
 * Binds the dialog_loading layout: a RelativeLayout root holding a CircleLoadingView and a title
 * TextView. inflate builds the tree and passes it to bind. bind finds both children by ID and
 * throws, naming the first missing one, if either is absent.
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

import com.selravel.lock.widget.CircleLoadingView;

import kjv.bible.kingjamesbible.R;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleLoadingView clvLoadingView;

  @NonNull
  public final TextView dialogTitleTv;

  /**
   * Only bind calls this, after both lookups succeed.
   */
  private DialogLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleLoadingView clvLoadingView, @NonNull TextView dialogTitleTv) {
    this.rootView = rootView;
    this.clvLoadingView = clvLoadingView;
    this.dialogTitleTv = dialogTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root stays detached with no container-based layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent below does, and it needs a non-null parent or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported by its ID.
    int id;
    // The layout IDs are clv_LoadingView and dialog_title_tv, while the fields are clvLoadingView
    // and dialogTitleTv; renaming an ID in the layout breaks these lookups.
    missingId: {
      id = R.id.clv_LoadingView;
      CircleLoadingView clvLoadingView = rootView.findViewById(id);
      if (clvLoadingView == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = rootView.findViewById(id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new DialogLoadingBinding((RelativeLayout) rootView, clvLoadingView, dialogTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
