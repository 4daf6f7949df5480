/*
 * Gives typed access to the export page's two buttons. inflate builds activity_export and passes
 * the root to bind. bind looks up the book-name button, then the verse button, and throws naming
 * the first one absent, so a returned binding holds both.
 */
package kjv.bible.kingjamesbible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kjv.bible.kingjamesbible.R;

/** Binds the Bible export page (activity_export): its two export buttons. */
public final class ActivityExportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button exportBookNameButton;

  @NonNull
  public final Button exportVerseButton;

  private ActivityExportBinding(@NonNull LinearLayout rootView, @NonNull Button exportBookNameButton,
      @NonNull Button exportVerseButton) {
    this.rootView = rootView;
    this.exportBookNameButton = exportBookNameButton;
    this.exportVerseButton = exportVerseButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding below keeps the returned view as the layout's own root even
    // when a parent is given.
    View root = inflater.inflate(R.layout.activity_export, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which id the error reports when both buttons are missing: the
      // book-name button's.
      id = R.id.exportBookNameButton;
      Button exportBookNameButton = ViewBindings.findChildViewById(rootView, id);
      if (exportBookNameButton == null) {
        break missingId;
      }

      id = R.id.exportVerseButton;
      Button exportVerseButton = ViewBindings.findChildViewById(rootView, id);
      if (exportVerseButton == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityExportBinding((LinearLayout) rootView, exportBookNameButton, exportVerseButton);
    }
    // The message carries the missing view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
