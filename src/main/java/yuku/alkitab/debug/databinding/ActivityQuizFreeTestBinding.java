/*
 * Binds the activity_quiz_free_test layout, a LinearLayout root holding one EditText and one
 * Button, to typed fields. inflate builds the tree, and bind checks both ids before constructing
 * the instance.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class ActivityQuizFreeTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText lastIndexEt;

  @NonNull
  public final Button saveBtn;

  private ActivityQuizFreeTestBinding(@NonNull LinearLayout rootView, @NonNull EditText lastIndexEt,
      @NonNull Button saveBtn) {
    this.rootView = rootView;
    this.lastIndexEt = lastIndexEt;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizFreeTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizFreeTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards, so the returned binding always wraps the layout
    // root, not parent. Passing true for attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_quiz_free_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuizFreeTestBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. lastIndexEt is checked first, so if both views are missing,
    // lastIndexEt is the one reported.
    missingId: {
      id = R.id.lastIndexEt;
      EditText lastIndexEt = rootView.findViewById(id);
      if (lastIndexEt == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      Button saveBtn = rootView.findViewById(id);
      if (saveBtn == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new ActivityQuizFreeTestBinding((LinearLayout) rootView, lastIndexEt, saveBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
