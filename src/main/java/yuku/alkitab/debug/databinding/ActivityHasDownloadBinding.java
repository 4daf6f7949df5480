/*
 * Gives typed access to the five required views of the activity_has_download layout, one of which
 * is an included toolbar wrapped in its own nested binding. inflate builds the layout and passes
 * its root to bind; bind finds each view in order and returns a binding whose fields are all set,
 * or throws for the first missing id.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class ActivityHasDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout deleteContainer;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final RecyclerView downloadItem;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final ViewToolbarBinding toolbar;

  private ActivityHasDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout deleteContainer, @NonNull TextView deleteText,
      @NonNull RecyclerView downloadItem, @NonNull TextView emptyTv,
      @NonNull ViewToolbarBinding toolbar) {
    this.rootView = rootView;
    this.deleteContainer = deleteContainer;
    this.deleteText = deleteText;
    this.downloadItem = downloadItem;
    this.emptyTv = emptyTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHasDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHasDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams here; attaching is done by the explicit
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_has_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHasDownloadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.deleteContainer;
      RelativeLayout deleteContainer = rootView.findViewById(id);
      if (deleteContainer == null) {
        break missingId;
      }

      id = R.id.deleteText;
      TextView deleteText = rootView.findViewById(id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.downloadItem;
      RecyclerView downloadItem = rootView.findViewById(id);
      if (downloadItem == null) {
        break missingId;
      }

      id = R.id.emptyTv;
      TextView emptyTv = rootView.findViewById(id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because it is the root of an included layout;
      // ViewToolbarBinding.bind then builds the nested binding from it, so callers reach the
      // toolbar's children through the toolbar field.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ViewToolbarBinding binding_toolbar = ViewToolbarBinding.bind(toolbar);

      return new ActivityHasDownloadBinding((RelativeLayout) rootView, deleteContainer, deleteText,
          downloadItem, emptyTv, binding_toolbar);
    }
    // Reached only through a break, with id holding the last id tried, whose resource name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
