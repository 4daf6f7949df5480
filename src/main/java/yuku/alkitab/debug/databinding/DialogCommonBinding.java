/*
 * Binds the dialog_common layout to typed fields. inflate builds the view tree and hands the root
 * to bind. bind looks up each required child by id, then either returns the holder or throws an
 * exception naming the first id it could not find. Because every field is final, a binding keeps
 * the same set of views for its whole life.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.CustomFontTextView;

import kjv.bible.kingjamesbible.R;

public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View hLineView;

  /**
   * This is the same object as rootView, because bind passes the root for both arguments.
   */
  @NonNull
  public final RelativeLayout rlNotContainer;

  @NonNull
  public final CustomFontTextView msgTv;

  @NonNull
  public final CustomFontTextView leftBtn;

  @NonNull
  public final CustomFontTextView rightBtn;

  @NonNull
  public final View vLineView;

  private DialogCommonBinding(@NonNull RelativeLayout rootView, @NonNull View hLineView,
      @NonNull RelativeLayout rlNotContainer, @NonNull CustomFontTextView msgTv,
      @NonNull CustomFontTextView leftBtn, @NonNull CustomFontTextView rightBtn,
      @NonNull View vLineView) {
    this.rootView = rootView;
    this.hLineView = hLineView;
    this.rlNotContainer = rlNotContainer;
    this.msgTv = msgTv;
    this.leftBtn = leftBtn;
    this.rightBtn = rightBtn;
    this.vLineView = vLineView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout parameters declared on the XML root are not applied, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to resolve layout parameters during inflation, and the root is
   * attached afterwards if requested. parent must be non-null when attachToParent is true, since
   * addView is called on it.
   */
  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block and skips the return. Control then reaches the
    // throw with id still holding the missing view's id.
    missingId: {
      id = R.id.hLineView;
      View hLineView = rootView.findViewById(id);
      if (hLineView == null) {
        break missingId;
      }

      id = R.id.leftBtn;
      CustomFontTextView leftBtn = rootView.findViewById(id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.msgTv;
      CustomFontTextView msgTv = rootView.findViewById(id);
      if (msgTv == null) {
        break missingId;
      }

      id = R.id.rightBtn;
      CustomFontTextView rightBtn = rootView.findViewById(id);
      if (rightBtn == null) {
        break missingId;
      }

      // This view is not looked up. The root itself serves as the container, and the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlNotContainer = (RelativeLayout) rootView;

      id = R.id.vLineView;
      View vLineView = rootView.findViewById(id);
      if (vLineView == null) {
        break missingId;
      }

      return new DialogCommonBinding(rlNotContainer, hLineView, rlNotContainer, msgTv, leftBtn,
          rightBtn, vLineView);
    }
    // For example, if hLineView is found but leftBtn is not, id still holds R.id.leftBtn, and the
    // message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
