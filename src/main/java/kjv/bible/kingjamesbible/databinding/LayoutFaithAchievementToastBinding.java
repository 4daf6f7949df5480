/*
 * Binds the views of layout_faith_achievement_toast, which are inflated straight into a
 * caller-supplied parent rather than under a root of their own. inflate adds the layout's children
 * to the parent and then calls bind on that parent, so getRoot returns the parent itself. bind
 * finds each of the six children by id and throws a NullPointerException naming the first missing
 * one; otherwise it fills all fields. Only the parent-taking inflate exists, so callers must
 * always supply a container.
 */
package kjv.bible.kingjamesbible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.minovex.animator.ValueUpdateAnimateView;

import kjv.bible.kingjamesbible.R;

/** Binds the achievement toast (layout_faith_achievement_toast, a merge layout) inside its parent view. */
public final class LayoutFaithAchievementToastBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever parent the views were placed in, not a view from
   * this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView achievementTitleTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView faithAchieveDescTv;

  /**
   * Declared with a custom animator view class, so the view with id lightIv must be of that class.
   */
  @NonNull
  public final ValueUpdateAnimateView lightIv;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ImageView rewardIv;

  /**
   * Only bind calls this constructor, passing the container as the root.
   */
  private LayoutFaithAchievementToastBinding(@NonNull View rootView, @NonNull TextView achievementTitleTv,
      @NonNull ImageView closeIv, @NonNull TextView faithAchieveDescTv, @NonNull ValueUpdateAnimateView lightIv,
      @NonNull LottieAnimationView lottieView, @NonNull ImageView rewardIv) {
    this.rootView = rootView;
    this.achievementTitleTv = achievementTitleTv;
    this.closeIv = closeIv;
    this.faithAchieveDescTv = faithAchieveDescTv;
    this.lightIv = lightIv;
    this.lottieView = lottieView;
    this.rewardIv = rewardIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFaithAchievementToastBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This two-argument inflate call attaches the inflated views to parent, which this layout
    // needs because it has no root of its own.
    inflater.inflate(R.layout.layout_faith_achievement_toast, parent);
    // Binds on the parent rather than on the inflate result, since the children now sit directly
    // under it. Calling inflate twice on the same parent adds a second set, and the lookups then
    // return whichever matching view they find first.
    return bind(parent);
  }

  @NonNull
  public static LayoutFaithAchievementToastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.achievementTitleTv;
      TextView achievementTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (achievementTitleTv == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.faithAchieveDescTv;
      TextView faithAchieveDescTv = ViewBindings.findChildViewById(rootView, id);
      if (faithAchieveDescTv == null) {
        break missingId;
      }

      id = R.id.lightIv;
      ValueUpdateAnimateView lightIv = ViewBindings.findChildViewById(rootView, id);
      if (lightIv == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.rewardIv;
      ImageView rewardIv = ViewBindings.findChildViewById(rootView, id);
      if (rewardIv == null) {
        break missingId;
      }

      // No cast is made here: the root is kept as the plain View it was passed as.
      return new LayoutFaithAchievementToastBinding(rootView, achievementTitleTv, closeIv, faithAchieveDescTv,
          lightIv, lottieView, rewardIv);
    }
    // Names the first missing id; for example, the message ends in id/lottieView if the animation
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
