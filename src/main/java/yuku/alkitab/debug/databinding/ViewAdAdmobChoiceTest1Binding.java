/*
 * Wraps view_ad_admob_choice_test1, a layout whose root is a single TextView exposed as
 * adBrandTip. inflate creates it and optionally adds it to a parent. bind then casts the root
 * directly, with no id lookup.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class ViewAdAdmobChoiceTest1Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView adBrandTip;

  private ViewAdAdmobChoiceTest1Binding(@NonNull TextView rootView, @NonNull TextView adBrandTip) {
    this.rootView = rootView;
    this.adBrandTip = adBrandTip;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdAdmobChoiceTest1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdAdmobChoiceTest1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ad_admob_choice_test1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdAdmobChoiceTest1Binding bind(@NonNull View rootView) {
    // Null is rejected here because the cast below would accept it and the holder would store
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and adBrandTip are the same object. A root that is not a TextView throws
    // ClassCastException.
    TextView adBrandTip = (TextView) rootView;

    return new ViewAdAdmobChoiceTest1Binding((TextView) rootView, adBrandTip);
  }
}
