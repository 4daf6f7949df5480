/*
 * Collects typed references to the views of the layout LayoutIds.activity_book_progress, so
 * callers find each view once instead of by id. inflate builds the layout and passes its root to
 * bind. bind looks up each required child under that root in the same order as the fields are
 * declared. It then either builds the object or throws, naming the first id it could not find.
 * Once built, every public field is non-null and getRoot returns the view bind was given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravel.widget.TopBarView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class BookProgressActivityBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; no public field holds it, so callers reach it
   * only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout allBibleFinishLl;

  @NonNull
  public final ImageView bibleThroughIv;

  @NonNull
  public final TextView bibleThroughTv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llFinish;

  @NonNull
  public final LinearLayout llOngoing;

  @NonNull
  public final RecyclerView recyclerViewFinish;

  @NonNull
  public final RecyclerView recyclerViewOnGoing;

  @NonNull
  public final RelativeLayout rlLogin;

  @NonNull
  public final TextView sign;

  @NonNull
  public final TopBarView topBarView;

  @NonNull
  public final TextView tvFinishProgress;

  @NonNull
  public final TextView tvOngoingProgress;

  /**
   * Kept as a plain View because bind does no cast for it, so a view of any type under this id is
   * accepted.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, which calls this only after all fifteen child
   * lookups have returned non-null views.
   */
  private BookProgressActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout allBibleFinishLl, @NonNull ImageView bibleThroughIv,
      @NonNull TextView bibleThroughTv, @NonNull ImageView ivClose,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llFinish,
      @NonNull LinearLayout llOngoing, @NonNull RecyclerView recyclerViewFinish,
      @NonNull RecyclerView recyclerViewOnGoing, @NonNull RelativeLayout rlLogin,
      @NonNull TextView sign, @NonNull TopBarView topBarView, @NonNull TextView tvFinishProgress,
      @NonNull TextView tvOngoingProgress, @NonNull View view) {
    this.rootView = rootView;
    this.allBibleFinishLl = allBibleFinishLl;
    this.bibleThroughIv = bibleThroughIv;
    this.bibleThroughTv = bibleThroughTv;
    this.ivClose = ivClose;
    this.llContainer = llContainer;
    this.llFinish = llFinish;
    this.llOngoing = llOngoing;
    this.recyclerViewFinish = recyclerViewFinish;
    this.recyclerViewOnGoing = recyclerViewOnGoing;
    this.rlLogin = rlLogin;
    this.sign = sign;
    this.topBarView = topBarView;
    this.tvFinishProgress = tvFinishProgress;
    this.tvOngoingProgress = tvOngoingProgress;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is left detached and gets no layout params from a parent.
   */
  @NonNull
  public static BookProgressActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookProgressActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make layout params for the root. attachToRoot
    // stays false and any add happens below, so the inflater returns the layout's own root, which
    // bind needs, rather than the parent.
    View root = inflater.inflate(LayoutIds.activity_book_progress, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, not only one from inflate. Each child is
   * cast to its field's type, so a view of another type under a required id raises
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static BookProgressActivityBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id to report.
    int id;
    // The labeled block lets each failed lookup jump straight past the return to the error code
    // below. For example, if ll_finish is absent, the first five lookups succeed, id is left at
    // ResourceIds.ll_finish, and the break skips the remaining nine lookups.
    missingId: {
      id = ResourceIds.allBibleFinishLl;
      LinearLayout allBibleFinishLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (allBibleFinishLl == null) {
        break missingId;
      }

      id = ResourceIds.bibleThroughIv;
      ImageView bibleThroughIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bibleThroughIv == null) {
        break missingId;
      }

      id = ResourceIds.bibleThroughTv;
      TextView bibleThroughTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bibleThroughTv == null) {
        break missingId;
      }

      id = ResourceIds.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ResourceIds.ll_container;
      LinearLayout llContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = ResourceIds.ll_finish;
      LinearLayout llFinish = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFinish == null) {
        break missingId;
      }

      id = ResourceIds.ll_ongoing;
      LinearLayout llOngoing = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOngoing == null) {
        break missingId;
      }

      id = ResourceIds.recycler_view_finish;
      RecyclerView recyclerViewFinish = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFinish == null) {
        break missingId;
      }

      id = ResourceIds.recycler_view_on_going;
      RecyclerView recyclerViewOnGoing = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOnGoing == null) {
        break missingId;
      }

      id = ResourceIds.rl_login;
      RelativeLayout rlLogin = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlLogin == null) {
        break missingId;
      }

      id = ResourceIds.sign;
      TextView sign = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sign == null) {
        break missingId;
      }

      id = ResourceIds.topBarView;
      TopBarView topBarView = (TopBarView) ViewBindings.findChildViewById(rootView, id);
      if (topBarView == null) {
        break missingId;
      }

      id = ResourceIds.tv_finish_progress;
      TextView tvFinishProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFinishProgress == null) {
        break missingId;
      }

      id = ResourceIds.tv_ongoing_progress;
      TextView tvOngoingProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOngoingProgress == null) {
        break missingId;
      }

      id = ResourceIds.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException after all
      // child lookups have passed.
      return new BookProgressActivityBinding((LinearLayout) rootView, allBibleFinishLl,
          bibleThroughIv, bibleThroughTv, ivClose, llContainer, llFinish, llOngoing,
          recyclerViewFinish, recyclerViewOnGoing, rlLogin, sign, topBarView, tvFinishProgress,
          tvOngoingProgress, view);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message, and the error surfaces as a NullPointerException, so callers catching a
    // missing view must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
