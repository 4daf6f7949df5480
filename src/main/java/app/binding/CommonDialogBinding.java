/*
 * Collects typed references to the views of an inflated layout. inflate builds it and passes the
 * root to bind, which looks up each required child by id and throws at the first one missing, with
 * that id's name in the message. The root fills two fields, the private one behind getRoot and the
 * public rootView2, so both refer to the same RelativeLayout.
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

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.selravel.widget.CustomFontTextView;

// ViewBinding for the dialog_common layout.
public final class CommonDialogBinding implements ViewBinding {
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
   * The same object as the private root, exposed as a public field; bind fills it by a cast, not
   * by a lookup.
   */
  @NonNull
  public final RelativeLayout rootView2;

  @NonNull
  public final View vLineView;

  private CommonDialogBinding(@NonNull RelativeLayout rootView, @NonNull View hLineView,
      @NonNull CustomFontTextView leftBtn, @NonNull CustomFontTextView msgTv,
      @NonNull CustomFontTextView rightBtn, @NonNull RelativeLayout rootView2,
      @NonNull View vLineView) {
    this.rootView = rootView;
    this.hLineView = hLineView;
    this.leftBtn = leftBtn;
    this.msgTv = msgTv;
    this.rightBtn = rightBtn;
    this.rootView2 = rootView2;
    this.vLineView = vLineView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params from
    // parent while still returning the layout's root, which bind expects.
    View root = inflater.inflate(LayoutIds.dialog_common, parent, false);
    // parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id to report.
    int id;
    missingId: {
      id = ResourceIds.hLineView;
      View hLineView = ViewBindings.findChildViewById(rootView, id);
      if (hLineView == null) {
        break missingId;
      }

      id = ResourceIds.leftBtn;
      CustomFontTextView leftBtn = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = ResourceIds.msgTv;
      CustomFontTextView msgTv = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      id = ResourceIds.rightBtn;
      CustomFontTextView rightBtn = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds rightBtn's id. This cast throws
      // ClassCastException if the root is not a RelativeLayout, before vLineView is ever checked.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = ResourceIds.vLineView;
      View vLineView = ViewBindings.findChildViewById(rootView, id);
      if (vLineView == null) {
        break missingId;
      }

      return new CommonDialogBinding((RelativeLayout) rootView, hLineView, leftBtn, msgTv, rightBtn,
          rootView2, vLineView);
    }
    // Only a break reaches this point. getResourceName turns id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
