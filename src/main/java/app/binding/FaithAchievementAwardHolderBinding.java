/*
 * Wraps a layout whose root is a single award item view and exposes that same object as both the
 * root and awardItem. inflate creates the view, adds it to the parent only on request, and hands
 * it to bind, which only casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;

import com.selravel.faithachieve.view.FaithAchievementAwardItem;

public final class FaithAchievementAwardHolderBinding implements ViewBinding {
  @NonNull
  private final FaithAchievementAwardItem root;

  @NonNull
  public final FaithAchievementAwardItem awardItem;

  private FaithAchievementAwardHolderBinding(@NonNull FaithAchievementAwardItem rootView,
      @NonNull FaithAchievementAwardItem awardItem) {
    this.root = rootView;
    this.awardItem = awardItem;
  }

  @Override
  @NonNull
  public FaithAchievementAwardItem getRoot() {
    return root;
  }

  @NonNull
  public static FaithAchievementAwardHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout parameters from parent
    // without adding the view; if attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(LayoutIds.layout_faith_achievement_award_item_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaithAchievementAwardHolderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the award item.
    FaithAchievementAwardItem awardItem = (FaithAchievementAwardItem) rootView;

    return new FaithAchievementAwardHolderBinding((FaithAchievementAwardItem) rootView, awardItem);
  }
}
