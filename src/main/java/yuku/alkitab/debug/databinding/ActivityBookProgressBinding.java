/*
 * Binds the book progress screen: a LinearLayout root containing fifteen required views, including
 * several LinearLayouts, two RecyclerViews, image and text views, a RelativeLayout, a TopBarView
 * and one untyped View. bind resolves the fifteen ids in the same order as the fields are
 * declared, stops at the first one that is missing, and throws with its resource name. Only a tree
 * holding all fifteen reaches the private constructor, so every public field is non-null for the
 * life of the instance.
 */
package yuku.alkitab.debug.databinding;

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

import com.selravel.widget.TopBarView;

import kjv.bible.kingjamesbible.R;

public final class ActivityBookProgressBinding implements ViewBinding {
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
   * Declared as plain View, so any widget carrying this id satisfies the lookup and no cast can
   * fail for it.
   */
  @NonNull
  public final View view;

  private ActivityBookProgressBinding(@NonNull LinearLayout rootView,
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

  @NonNull
  public static ActivityBookProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false. The parent, when given, only supplies
    // layout params, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_book_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error below.
    int id;
    missingId: {
      id = R.id.allBibleFinishLl;
      LinearLayout allBibleFinishLl = rootView.findViewById(id);
      if (allBibleFinishLl == null) {
        break missingId;
      }

      id = R.id.bibleThroughIv;
      ImageView bibleThroughIv = rootView.findViewById(id);
      if (bibleThroughIv == null) {
        break missingId;
      }

      id = R.id.bibleThroughTv;
      TextView bibleThroughTv = rootView.findViewById(id);
      if (bibleThroughTv == null) {
        break missingId;
      }

      // Ids here mix naming styles, e.g. iv_close for field ivClose; the error message uses the
      // id's resource name, not the field name.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_finish;
      LinearLayout llFinish = rootView.findViewById(id);
      if (llFinish == null) {
        break missingId;
      }

      id = R.id.ll_ongoing;
      LinearLayout llOngoing = rootView.findViewById(id);
      if (llOngoing == null) {
        break missingId;
      }

      // Both RecyclerViews are required, and binding attaches no adapter or layout manager, so
      // callers must set these before the lists show items.
      id = R.id.recycler_view_finish;
      RecyclerView recyclerViewFinish = rootView.findViewById(id);
      if (recyclerViewFinish == null) {
        break missingId;
      }

      id = R.id.recycler_view_on_going;
      RecyclerView recyclerViewOnGoing = rootView.findViewById(id);
      if (recyclerViewOnGoing == null) {
        break missingId;
      }

      id = R.id.rl_login;
      RelativeLayout rlLogin = rootView.findViewById(id);
      if (rlLogin == null) {
        break missingId;
      }

      id = R.id.sign;
      TextView sign = rootView.findViewById(id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.topBarView;
      TopBarView topBarView = rootView.findViewById(id);
      if (topBarView == null) {
        break missingId;
      }

      id = R.id.tv_finish_progress;
      TextView tvFinishProgress = rootView.findViewById(id);
      if (tvFinishProgress == null) {
        break missingId;
      }

      id = R.id.tv_ongoing_progress;
      TextView tvOngoingProgress = rootView.findViewById(id);
      if (tvOngoingProgress == null) {
        break missingId;
      }

      // Last in the order, so it is reported only when all fourteen earlier views are present.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout, even after all
      // fifteen lookups succeeded.
      return new ActivityBookProgressBinding((LinearLayout) rootView, allBibleFinishLl,
          bibleThroughIv, bibleThroughTv, ivClose, llContainer, llFinish, llOngoing,
          recyclerViewFinish, recyclerViewOnGoing, rlLogin, sign, topBarView, tvFinishProgress,
          tvOngoingProgress, view);
    }
    // With, say, rl_login and view both missing, the break at rl_login leaves id there, so the
    // message names rl_login and view is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
