/*
 * Binds the views of the dialog_privacy layout: a LinearLayout content area and two texts,
 * tvContent and tvUnderstand, under a LinearLayout root. inflate passes a detached tree to bind.
 * bind finds the three children by ID and builds the binding, or throws naming the first one that
 * is absent.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found as a child by ID, unlike the root, so it is a separate view from what getRoot returns.
   */
  @NonNull
  public final LinearLayout privacyDialogContentView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvUnderstand;

  private DialogPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout privacyDialogContentView, @NonNull TextView tvContent,
      @NonNull TextView tvUnderstand) {
    this.rootView = rootView;
    this.privacyDialogContentView = privacyDialogContentView;
    this.tvContent = tvContent;
    this.tvUnderstand = tvUnderstand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root for bind; attaching with addView afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // id always names the view being looked up, so a break leaves it on the missing one, e.g.
    // R.id.tvUnderstand if only that text is absent.
    missingId: {
      id = R.id.privacy_dialog_content_view;
      LinearLayout privacyDialogContentView = rootView.findViewById(id);
      if (privacyDialogContentView == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvUnderstand;
      TextView tvUnderstand = rootView.findViewById(id);
      if (tvUnderstand == null) {
        break missingId;
      }

      return new DialogPrivacyBinding((LinearLayout) rootView, privacyDialogContentView, tvContent,
          tvUnderstand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
