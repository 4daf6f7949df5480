/*
 * Binds the delete account dialog layout into typed references for its title, message, two text
 * buttons, two divider lines and the outer layout. Both inflate overloads create the view tree and
 * hand its root to bind. bind looks up each child by id and builds the object through the private
 * constructor; it can also be called on a root inflated elsewhere. The outer layout field and the
 * root are the same view, and the object holds no state beyond these references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravel.widget.CustomFontTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class DeleteAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View hLineView;

  @NonNull
  public final CustomFontTextView leftBtn;

  @NonNull
  public final CustomFontTextView msgTv;

  @NonNull
  public final CustomFontTextView rightBtn;

  /**
   * Same object as rootView: bind takes it from the root itself instead of searching for it by id.
   */
  @NonNull
  public final RelativeLayout rlOut;

  @NonNull
  public final CustomFontTextView titleTv;

  @NonNull
  public final View vLineView;

  /**
   * Private so that only bind creates instances, after every lookup has succeeded.
   */
  private DeleteAccountBinding(@NonNull RelativeLayout rootView, @NonNull View hLineView,
      @NonNull CustomFontTextView leftBtn, @NonNull CustomFontTextView msgTv,
      @NonNull CustomFontTextView rightBtn, @NonNull RelativeLayout rlOut,
      @NonNull CustomFontTextView titleTv, @NonNull View vLineView) {
    this.rootView = rootView;
    this.hLineView = hLineView;
    this.leftBtn = leftBtn;
    this.msgTv = msgTv;
    this.rightBtn = rightBtn;
    this.rlOut = rlOut;
    this.titleTv = titleTv;
    this.vLineView = vLineView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteAccountBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // Lookups run in the order below and stop at the first miss. For example, a missing msgTv
    // leaves id set to ResourceIds.msgTv, the message below names it, and rightBtn, titleTv and
    // vLineView are never searched.
    missingId: {
      id = ResourceIds.hLineView;
      View hLineView = ViewBindings.findChildViewById(rootView, id);
      if (hLineView == null) {
        break missingId;
      }

      id = ResourceIds.leftBtn;
      CustomFontTextView leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = ResourceIds.msgTv;
      CustomFontTextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      id = ResourceIds.rightBtn;
      CustomFontTextView rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      // Taken by casting the root, since this view is the root itself. A root that is not a
      // RelativeLayout throws ClassCastException here, before titleTv and vLineView are looked up.
      RelativeLayout rlOut = (RelativeLayout) rootView;

      id = ResourceIds.titleTv;
      CustomFontTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = ResourceIds.vLineView;
      View vLineView = ViewBindings.findChildViewById(rootView, id);
      if (vLineView == null) {
        break missingId;
      }

      // The root is cast again and passed both as rootView and as rlOut, so the two fields refer
      // to one view.
      return new DeleteAccountBinding((RelativeLayout) rootView, hLineView, leftBtn, msgTv,
          rightBtn, rlOut, titleTv, vLineView);
    }
    // Converts the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets default layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so that the inflater returns the dialog layout's root, not the parent.
    // With attachToParent true, parent must not be null, because addView is called on it next.
    View root = inflater.inflate(LayoutIds.dialog_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
