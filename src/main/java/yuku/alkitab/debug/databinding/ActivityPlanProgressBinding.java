/*
 * Gives typed, final access to the activity_plan_progress layout: its ConstraintLayout root and
 * five child views. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up each child by ID in a fixed order and either returns a complete instance or throws,
 * naming the first ID it could not find. The constructor is private, so every instance comes out
 * of bind with all fields non-null.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.StatusBarView;
import com.selravel.widget.TopBarView;

import kjv.bible.kingjamesbible.R;

public final class ActivityPlanProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space headArea;

  @NonNull
  public final View headAreaBg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final TopBarView topBarView;

  /**
   * Reached only from bind, after each view has been found.
   */
  private ActivityPlanProgressBinding(@NonNull ConstraintLayout rootView, @NonNull Space headArea,
      @NonNull View headAreaBg, @NonNull RecyclerView recyclerView,
      @NonNull StatusBarView statusBarView, @NonNull TopBarView topBarView) {
    this.rootView = rootView;
    this.headArea = headArea;
    this.headAreaBg = headAreaBg;
    this.recyclerView = recyclerView;
    this.statusBarView = statusBarView;
    this.topBarView = topBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlanProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlanProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets parent supply layout params without
    // adding the view. Attaching is then done by hand, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_plan_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlanProgressBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each id is set before its lookup, so a break leaves id on the failing one. For example, with
    // recycler_view absent, headArea and headAreaBg pass and id stays R.id.recycler_view.
    missingId: {
      id = R.id.headArea;
      Space headArea = rootView.findViewById(id);
      if (headArea == null) {
        break missingId;
      }

      id = R.id.headAreaBg;
      View headAreaBg = rootView.findViewById(id);
      if (headAreaBg == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      StatusBarView statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.topBarView;
      TopBarView topBarView = rootView.findViewById(id);
      if (topBarView == null) {
        break missingId;
      }

      return new ActivityPlanProgressBinding((ConstraintLayout) rootView, headArea, headAreaBg,
          recyclerView, statusBarView, topBarView);
    }
    // getResourceName returns a package:type/entry name, so in that case the message ends in
    // :id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
