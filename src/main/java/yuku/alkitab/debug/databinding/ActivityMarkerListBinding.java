/*
 * Wraps the view tree of the marker list screen layout, resolving each required child once so
 * callers reach them through typed fields instead of repeated lookups. Callers get an instance
 * from one of the two inflate methods, which build the tree and hand it to bind, or they call bind
 * directly on a tree they already hold. bind finds every required child and wraps the empty-state
 * subtree in its own binding. It throws if any child is absent, so a returned instance has no null
 * fields.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.CommonSearchView;
import com.selravel.widget.StatusBarView;

import kjv.bible.kingjamesbible.R;

public final class ActivityMarkerListBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot so callers that only know the
   * ViewBinding interface can still add it to a window or container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ListView contentListView;

  /**
   * A nested binding rather than a raw View: bind passes the view found under the emptyView id to
   * LayoutEmptyBinding.bind and stores the result.
   */
  @NonNull
  public final LayoutEmptyBinding emptyView;

  @NonNull
  public final ImageView filter;

  @NonNull
  public final ImageView imgvSearch;

  @NonNull
  public final CommonSearchView linelSearch;

  /**
   * Same object as rootView, because bind casts the passed-in root instead of looking it up by id.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout toolbar;

  private ActivityMarkerListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ListView contentListView, @NonNull LayoutEmptyBinding emptyView,
      @NonNull ImageView filter, @NonNull ImageView imgvSearch,
      @NonNull CommonSearchView linelSearch, @NonNull ConstraintLayout root,
      @NonNull StatusBarView statusBar, @NonNull TextView title, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.back = back;
    this.contentListView = contentListView;
    this.emptyView = emptyView;
    this.filter = filter;
    this.imgvSearch = imgvSearch;
    this.linelSearch = linelSearch;
    this.root = root;
    this.statusBar = statusBar;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarkerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container; use the
    // three-argument form when the view will be placed in a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarkerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because inflate with attachToRoot true returns the parent
    // instead of the layout's own root, and bind needs the root. The parent is still passed so
    // that its layout params are applied. The parent must be non-null when attachToParent is true,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.activity_marker_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarkerListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed, so the code after the block reports the first missing view in lookup order. Only a
    // full pass reaches the return.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.contentListView;
      ListView contentListView = rootView.findViewById(id);
      if (contentListView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      LayoutEmptyBinding binding_emptyView = LayoutEmptyBinding.bind(emptyView);

      id = R.id.filter;
      ImageView filter = rootView.findViewById(id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.imgv_Search;
      ImageView imgvSearch = rootView.findViewById(id);
      if (imgvSearch == null) {
        break missingId;
      }

      id = R.id.linelSearch;
      CommonSearchView linelSearch = rootView.findViewById(id);
      if (linelSearch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout; it runs
      // after the first four lookups and before the rest.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.statusBar;
      StatusBarView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      // This id comes from the net.aihelp R class, not the app's own R, so the title view in the
      // layout has to carry that id or bind reports it as missing.
      id = net.aihelp.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityMarkerListBinding((ConstraintLayout) rootView, back, contentListView,
          binding_emptyView, filter, imgvSearch, linelSearch, root, statusBar, title, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException instead if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
