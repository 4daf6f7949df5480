/*
 * Binds the layout_faith_achievement_award_item layout, which inflate places directly into a
 * caller-supplied parent. It exposes a FlexboxLayout, two ImageViews and a TextView found beneath
 * that parent. bind checks the four ids in order and throws with the resource name of the first
 * one absent. On success, the parent itself becomes the binding's root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.google.android.flexbox.FlexboxLayout;

public final class FaithAchievementItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FlexboxLayout awardedLayout;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView titleTv;

  private FaithAchievementItemBinding(@NonNull View rootView,
      @NonNull FlexboxLayout awardedLayout, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.awardedLayout = awardedLayout;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FaithAchievementItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws before anything is inflated. The layout is always added into parent,
    // never returned on its own.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the views attach to parent, inflate returns parent, so its result is ignored and
    // parent is searched next.
    inflater.inflate(LayoutIds.layout_faith_achievement_award_item, parent);
    return bind(parent);
  }

  @NonNull
  public static FaithAchievementItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.awardedFl;
      FlexboxLayout awardedLayout = ViewBindings.findChildViewById(rootView, id);
      if (awardedLayout == null) {
        break missingId;
      }

      id = ResourceIds.faithAchieveLeftIv;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = ResourceIds.faithAchieveRightIv;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = ResourceIds.faithAchieveTitleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. leftIcon and rightIcon share a type, so
      // swapping them here would still compile.
      return new FaithAchievementItemBinding(rootView, awardedLayout, leftIcon, rightIcon, titleTv);
    }
    // Turns the last assigned id, which is the one whose lookup failed, into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
