/*
 * Binds the five views of an achievement item (a badge background, badge count text, badge Group,
 * icon and title) under a parent view that inflate fills directly. inflate attaches the layout to
 * parent and binds parent, so parent becomes the root. bind alone works on any view that already
 * contains the five children, and fails on the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class FaithAchievementItemBinding2 implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View badgeBackground;

  @NonNull
  public final TextView badgeCount;

  @NonNull
  public final Group badgeGroup;

  @NonNull
  public final ImageView achievementIcon;

  @NonNull
  public final TextView achievementTitle;

  private FaithAchievementItemBinding2(@NonNull View rootView, @NonNull View badgeBackground,
      @NonNull TextView badgeCount, @NonNull Group badgeGroup, @NonNull ImageView achievementIcon,
      @NonNull TextView achievementTitle) {
    this.rootView = rootView;
    this.badgeBackground = badgeBackground;
    this.badgeCount = badgeCount;
    this.badgeGroup = badgeGroup;
    this.achievementIcon = achievementIcon;
    this.achievementTitle = achievementTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FaithAchievementItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent must be non-null because the layout is attached to it and it becomes the root; null
    // fails before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.layout_faith_achievement_item, parent);
    // getRoot will return this caller-supplied parent, not a view created by the inflater.
    return bind(parent);
  }

  @NonNull
  public static FaithAchievementItemBinding2 bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ResourceIds.badgerCountBgView;
      View badgeBackground = ViewBindings.findChildViewById(rootView, id);
      if (badgeBackground == null) {
        break missingId;
      }

      id = ResourceIds.badgerCountTv;
      TextView badgeCount = ViewBindings.findChildViewById(rootView, id);
      if (badgeCount == null) {
        break missingId;
      }

      id = ResourceIds.badgerGroup;
      // A Group is a View too, so it is found by ID the same way; a view of another type under
      // this ID throws ClassCastException at this assignment.
      Group badgeGroup = ViewBindings.findChildViewById(rootView, id);
      if (badgeGroup == null) {
        break missingId;
      }

      id = ResourceIds.faithAchievementIv;
      ImageView achievementIcon = ViewBindings.findChildViewById(rootView, id);
      if (achievementIcon == null) {
        break missingId;
      }

      id = ResourceIds.faithAchievementTitleTv;
      TextView achievementTitle = ViewBindings.findChildViewById(rootView, id);
      if (achievementTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null, which keeps the @NonNull promise on
      // every field.
      return new FaithAchievementItemBinding2(rootView, badgeBackground, badgeCount, badgeGroup,
          achievementIcon, achievementTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
