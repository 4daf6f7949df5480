/*
 * Gives typed access to the item_plan_contents layout: a ConstraintLayout root with a RecyclerView
 * and two TextViews. The inflate overloads inflate the layout and pass the root to bind, which
 * finds each child by id in field order and throws NullPointerException naming the first missing
 * id. Callers read planListRv, seeAllTv and topicTitleTv directly from the binding.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class ItemPlanContentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView planListRv;

  @NonNull
  public final TextView seeAllTv;

  @NonNull
  public final TextView topicTitleTv;

  private ItemPlanContentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView planListRv, @NonNull TextView seeAllTv, @NonNull TextView topicTitleTv) {
    this.rootView = rootView;
    this.planListRv = planListRv;
    this.seeAllTv = seeAllTv;
    this.topicTitleTv = topicTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the view is added below when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_plan_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanContentsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to the missing id; for example, it holds
    // R.id.seeAllTv when planListRv exists but seeAllTv does not.
    missingId: {
      id = R.id.planListRv;
      RecyclerView planListRv = (RecyclerView) rootView.findViewById(id);
      if (planListRv == null) {
        break missingId;
      }

      id = R.id.seeAllTv;
      TextView seeAllTv = (TextView) rootView.findViewById(id);
      if (seeAllTv == null) {
        break missingId;
      }

      id = R.id.topicTitleTv;
      TextView topicTitleTv = (TextView) rootView.findViewById(id);
      if (topicTitleTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ItemPlanContentsBinding((ConstraintLayout) rootView, planListRv, seeAllTv,
          topicTitleTv);
    }
    // getResourceName gives the id's package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
