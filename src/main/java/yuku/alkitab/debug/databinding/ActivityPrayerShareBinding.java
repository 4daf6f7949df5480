/*
 * Binds the activity_prayer_share layout, a ConstraintLayout root, to typed fields. Most fields
 * are views found directly by id. shareView is different: the view with that id is found first,
 * then wrapped in its own LayoutShareViewBinding through that class's bind, and the binding object
 * is stored instead of the view. Lookups run in a fixed order, and any missing id ends in a
 * NullPointerException naming it.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selravel.quote.view.DividerView;

import kjv.bible.kingjamesbible.R;

public final class ActivityPrayerShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout appInfoLl;

  @NonNull
  public final DividerView dividerLineView;

  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This field and shareBorderBg are plain View with no cast, so any view class under their ids is
   * accepted.
   */
  @NonNull
  public final View shareBgView;

  @NonNull
  public final View shareBorderBg;

  /**
   * Holds a nested binding rather than a view; callers reach the children of the included layout
   * through it.
   */
  @NonNull
  public final LayoutShareViewBinding shareView;

  @NonNull
  public final TextView tvDate;

  /**
   * Receives the nested binding already built, so construction does no lookups of its own.
   */
  private ActivityPrayerShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout appInfoLl, @NonNull DividerView dividerLineView,
      @NonNull ConstraintLayout llContainer, @NonNull LinearLayout llDate,
      @NonNull RecyclerView recyclerView, @NonNull View shareBgView, @NonNull View shareBorderBg,
      @NonNull LayoutShareViewBinding shareView, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.appInfoLl = appInfoLl;
    this.dividerLineView = dividerLineView;
    this.llContainer = llContainer;
    this.llDate = llDate;
    this.recyclerView = recyclerView;
    this.shareBgView = shareBgView;
    this.shareBorderBg = shareBorderBg;
    this.shareView = shareView;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrayerShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrayerShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout's root, and parent only supplies layout
    // params; addView attaches it when requested.
    View root = inflater.inflate(R.layout.activity_prayer_share, parent, false);
    // A true flag needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrayerShareBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup skips the rest, including the nested bind, and goes to the error
    // path.
    missingId: {
      id = R.id.appInfoLl;
      LinearLayout appInfoLl = (LinearLayout) rootView.findViewById(id);
      if (appInfoLl == null) {
        break missingId;
      }

      id = R.id.dividerLineView;
      DividerView dividerLineView = (DividerView) rootView.findViewById(id);
      if (dividerLineView == null) {
        break missingId;
      }

      id = R.id.ll_container;
      ConstraintLayout llContainer = (ConstraintLayout) rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = (LinearLayout) rootView.findViewById(id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shareBgView;
      View shareBgView = rootView.findViewById(id);
      if (shareBgView == null) {
        break missingId;
      }

      id = R.id.shareBorderBg;
      View shareBorderBg = rootView.findViewById(id);
      if (shareBorderBg == null) {
        break missingId;
      }

      id = R.id.shareView;
      // Looked up as plain View because only the nested bind below uses it.
      View shareView = rootView.findViewById(id);
      if (shareView == null) {
        break missingId;
      }
      // The nested bind runs before tv_date is looked up, so its checks happen first.
      LayoutShareViewBinding binding_shareView = LayoutShareViewBinding.bind(shareView);

      id = R.id.tv_date;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after every lookup and the nested bind have
      // passed.
      return new ActivityPrayerShareBinding((ConstraintLayout) rootView, appInfoLl, dividerLineView,
          llContainer, llDate, recyclerView, shareBgView, shareBorderBg, binding_shareView, tvDate);
    }
    // id holds the last id set before the break, such as R.id.tv_date when only the date text is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
