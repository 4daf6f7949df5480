/*
 * Binds a small form layout: an EditText and a save Button under a ConstraintLayout root. inflate
 * creates the tree and passes it to bind. bind looks up the EditText first and the Button second,
 * throwing a NullPointerException with the resource name of the first one missing.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class ActivityTestJobAliveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.pried_time in bind; renaming that ID in the layout requires changing the
   * lookup there.
   */
  @NonNull
  public final EditText priedTime;

  @NonNull
  public final Button save;

  private ActivityTestJobAliveBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText priedTime, @NonNull Button save) {
    this.rootView = rootView;
    this.priedTime = priedTime;
    this.save = save;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestJobAliveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestJobAliveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; the addView below does that only when attachToParent
    // is true and parent is non-null.
    View root = inflater.inflate(R.layout.activity_test_job_alive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestJobAliveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The save lookup runs only after this one succeeds. If both views were missing, the message
      // would name pried_time.
      id = R.id.pried_time;
      EditText priedTime = rootView.findViewById(id);
      if (priedTime == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      // Both children have been found at this point. The remaining risk is the cast, which needs a
      // ConstraintLayout root.
      return new ActivityTestJobAliveBinding((ConstraintLayout) rootView, priedTime, save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
