/*
 * Holds the picture, title and progress text of the item_finished_plan layout for one row. The
 * inflate methods inflate the row detached, optionally attach it to a parent and then call bind.
 * bind finds the three views by id, throws on the first missing one, and otherwise returns a
 * binding with all fields set.
 */
package kjv.bible.kingjamesbible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kjv.bible.kingjamesbible.R;

/**
 * Binds a finished plan's row (item_finished_plan): its picture, title and day count.
 */
public final class ItemFinishedPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView planImage;

  @NonNull
  public final TextView planTitle;

  @NonNull
  public final TextView planProgress;

  /**
   * Only bind calls this constructor, with every lookup already non-null.
   */
  private ItemFinishedPlanBinding(@NonNull LinearLayout rootView, @NonNull ImageView planImage, @NonNull TextView planTitle, @NonNull TextView planProgress) {
    this.rootView = rootView;
    this.planImage = planImage;
    this.planTitle = planTitle;
    this.planProgress = planProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFinishedPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row's XML layout params are not applied against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFinishedPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so that bind sees the row's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_finished_plan, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFinishedPlanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Fields take camel-case names from these underscore ids; for example, plan_image becomes
      // planImage.
      id = R.id.plan_image;
      ImageView planImage = ViewBindings.findChildViewById(rootView, id);
      if (planImage == null) {
        break missingId;
      }

      id = R.id.plan_title;
      TextView planTitle = ViewBindings.findChildViewById(rootView, id);
      if (planTitle == null) {
        break missingId;
      }

      id = R.id.plan_progress;
      TextView planProgress = ViewBindings.findChildViewById(rootView, id);
      if (planProgress == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemFinishedPlanBinding((LinearLayout) rootView, planImage, planTitle, planProgress);
    }
    // id still holds the first id not found; for example, R.id.plan_progress when only that view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
