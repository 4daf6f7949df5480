/*
 * Binds a test screen with three buttons and one text view under a ConstraintLayout root. inflate
 * creates the tree and calls bind. bind resolves the four IDs in order and throws a
 * NullPointerException naming the first one absent; otherwise it returns a holder with all four
 * views and the root.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnTest;

  @NonNull
  public final Button firebaseAnrTest;

  @NonNull
  public final Button firebaseCrashTest;

  @NonNull
  public final TextView mmkvTest;

  private ActivityTestBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnTest,
      @NonNull Button firebaseAnrTest, @NonNull Button firebaseCrashTest,
      @NonNull TextView mmkvTest) {
    this.rootView = rootView;
    this.btnTest = btnTest;
    this.firebaseAnrTest = firebaseAnrTest;
    this.firebaseCrashTest = firebaseCrashTest;
    this.mmkvTest = mmkvTest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. attachToParent only triggers parent.addView afterwards, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so that after break missingId it identifies which
    // view was missing.
    int id;
    missingId: {
      // Lookups run in the order btnTest, firebaseAnrTest, firebaseCrashTest, mmkvTest. If the
      // second and fourth were both absent, the message would name only firebaseAnrTest's ID.
      id = R.id.btnTest;
      Button btnTest = rootView.findViewById(id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.firebaseAnrTest;
      Button firebaseAnrTest = rootView.findViewById(id);
      if (firebaseAnrTest == null) {
        break missingId;
      }

      id = R.id.firebaseCrashTest;
      Button firebaseCrashTest = rootView.findViewById(id);
      if (firebaseCrashTest == null) {
        break missingId;
      }

      id = R.id.mmkvTest;
      TextView mmkvTest = rootView.findViewById(id);
      if (mmkvTest == null) {
        break missingId;
      }

      // The ConstraintLayout cast is checked only after every child lookup has succeeded.
      return new ActivityTestBinding((ConstraintLayout) rootView, btnTest, firebaseAnrTest,
          firebaseCrashTest, mmkvTest);
    }
    // getResourceName returns the name in package:type/entry form, which is more readable in a
    // crash report than the integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
