/*
 * Binds the fourteen required children of the faith achievement dialog layout to typed public
 * fields held alongside the ConstraintLayout root. Callers either inflate the layout, optionally
 * adding it to a parent, or hand an already inflated view to bind, and both routes end in bind.
 * bind resolves every child before building the object. If any lookup fails, no binding is
 * produced, and the thrown NullPointerException names the resource of the first missing id in
 * lookup order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.minovex.animator.ValueUpdateAnimateView;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class FaithAchievementGetBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; the cast in bind means the layout's root must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView achievementTitleLeftIv;

  @NonNull
  public final ImageView achievementTitleRightIv;

  @NonNull
  public final TextView achievementTitleTv;

  /**
   * Typed as plain View, so whatever view class the layout uses for this id is accepted without a
   * cast failure.
   */
  @NonNull
  public final View bgAreaView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView faithAchieveDescTv;

  /**
   * A custom animated view class from an imported library. The layout must declare this type, or a
   * subclass of it, under the id, or the generic lookup fails with a ClassCastException at
   * assignment.
   */
  @NonNull
  public final ValueUpdateAnimateView lightIv;

  @NonNull
  public final ShimmerFrameLayout lightShimmerIv;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final ImageView rewardIv;

  @NonNull
  public final Space rewardSpace;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final TextView viewDetailTv;

  private FaithAchievementGetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView achievementTitleLeftIv, @NonNull ImageView achievementTitleRightIv,
      @NonNull TextView achievementTitleTv, @NonNull View bgAreaView, @NonNull Space bottomSpace,
      @NonNull ImageView closeIv, @NonNull TextView faithAchieveDescTv,
      @NonNull ValueUpdateAnimateView lightIv, @NonNull ShimmerFrameLayout lightShimmerIv,
      @NonNull TextView okTv, @NonNull ImageView rewardIv, @NonNull Space rewardSpace,
      @NonNull Space topSpace, @NonNull TextView viewDetailTv) {
    this.rootView = rootView;
    this.achievementTitleLeftIv = achievementTitleLeftIv;
    this.achievementTitleRightIv = achievementTitleRightIv;
    this.achievementTitleTv = achievementTitleTv;
    this.bgAreaView = bgAreaView;
    this.bottomSpace = bottomSpace;
    this.closeIv = closeIv;
    this.faithAchieveDescTv = faithAchieveDescTv;
    this.lightIv = lightIv;
    this.lightShimmerIv = lightShimmerIv;
    this.okTv = okTv;
    this.rewardIv = rewardIv;
    this.rewardSpace = rewardSpace;
    this.topSpace = topSpace;
    this.viewDetailTv = viewDetailTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaithAchievementGetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaithAchievementGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout params, while false leaves
    // attaching to the explicit addView. With attachToParent true and a null parent, addView
    // throws.
    View root = inflater.inflate(LayoutIds.dialog_faith_achievement_get, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaithAchievementGetBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; id keeps the one reported when missing.
    int id;
    // Each step first stores the id, then looks it up. A break out of the labeled block skips
    // construction, so id always holds the lookup that returned null. For example, if okTv is
    // absent, the nine earlier lookups succeed, id is left at ResourceIds.okTv and the message
    // names that resource.
    missingId: {
      id = ResourceIds.achievementTitleLeftIv;
      ImageView achievementTitleLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (achievementTitleLeftIv == null) {
        break missingId;
      }

      id = ResourceIds.achievementTitleRightIv;
      ImageView achievementTitleRightIv = ViewBindings.findChildViewById(rootView, id);
      if (achievementTitleRightIv == null) {
        break missingId;
      }

      id = ResourceIds.achievementTitleTv;
      TextView achievementTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (achievementTitleTv == null) {
        break missingId;
      }

      id = ResourceIds.bgAreaView;
      View bgAreaView = ViewBindings.findChildViewById(rootView, id);
      if (bgAreaView == null) {
        break missingId;
      }

      id = ResourceIds.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = ResourceIds.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = ResourceIds.faithAchieveDescTv;
      TextView faithAchieveDescTv = ViewBindings.findChildViewById(rootView, id);
      if (faithAchieveDescTv == null) {
        break missingId;
      }

      id = ResourceIds.lightIv;
      ValueUpdateAnimateView lightIv = ViewBindings.findChildViewById(rootView, id);
      if (lightIv == null) {
        break missingId;
      }

      id = ResourceIds.lightShimmerIv;
      ShimmerFrameLayout lightShimmerIv = ViewBindings.findChildViewById(rootView, id);
      if (lightShimmerIv == null) {
        break missingId;
      }

      id = ResourceIds.okTv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = ResourceIds.rewardIv;
      ImageView rewardIv = ViewBindings.findChildViewById(rootView, id);
      if (rewardIv == null) {
        break missingId;
      }

      id = ResourceIds.rewardSpace;
      Space rewardSpace = ViewBindings.findChildViewById(rootView, id);
      if (rewardSpace == null) {
        break missingId;
      }

      id = ResourceIds.topSpace;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = ResourceIds.viewDetailTv;
      TextView viewDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailTv == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The argument order must match the
      // constructor's parameter list, since several neighbouring parameters share a type and a
      // swap would still compile.
      return new FaithAchievementGetBinding((ConstraintLayout) rootView, achievementTitleLeftIv,
          achievementTitleRightIv, achievementTitleTv, bgAreaView, bottomSpace, closeIv,
          faithAchieveDescTv, lightIv, lightShimmerIv, okTv, rewardIv, rewardSpace, topSpace,
          viewDetailTv);
    }
    // getResourceName turns the numeric id into its full resource name for the message; this runs
    // only after a break out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
