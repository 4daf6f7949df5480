/*
 * Binds a layout holding a date label, an icon, a progress bar with its label, and a constraint
 * Group to typed fields. inflate adds the layout's views into the supplied parent and binds that
 * parent, so the binding's root is the parent itself. bind looks up each child in order and throws
 * a NullPointerException that names the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class FaithAchievementDetailItemBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView detailIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final Group progressGroup;

  private FaithAchievementDetailItemBinding(@NonNull View rootView, @NonNull TextView dateText,
      @NonNull ImageView detailIcon, @NonNull ProgressBar progressBar,
      @NonNull TextView progressText, @NonNull Group progressGroup) {
    this.root = rootView;
    this.dateText = dateText;
    this.detailIcon = detailIcon;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.progressGroup = progressGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * The parent is mandatory because the inflated views attach directly to it and it becomes the
   * root that bind searches. A null parent is rejected with the message "parent" before inflation.
   */
  @NonNull
  public static FaithAchievementDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.layout_faith_achievement_detail_item, parent);
    return bind(parent);
  }

  /**
   * Lookups run in this order: date, icon, progress bar, progress text, group. The first null
   * jumps past the return to the error, so at most one missing id is named. If rootView is not a
   * ViewGroup, every lookup yields null and faithAchievementDateTv is the id reported.
   */
  @NonNull
  public static FaithAchievementDetailItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing view is reported by its id.
    int id;
    missingId: {
      id = ResourceIds.faithAchievementDateTv;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ResourceIds.faithAchievementDetailIv;
      ImageView detailIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailIcon == null) {
        break missingId;
      }

      id = ResourceIds.faithAchievementPb;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.faithAchievementProgressTv;
      TextView progressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = ResourceIds.progressGroup;
      Group progressGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (progressGroup == null) {
        break missingId;
      }

      return new FaithAchievementDetailItemBinding(rootView, dateText, detailIcon, progressBar,
          progressText, progressGroup);
    }
    // This line is reached only through a break, so id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
