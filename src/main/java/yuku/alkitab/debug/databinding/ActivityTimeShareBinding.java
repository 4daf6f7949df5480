/*
 * Binds a share-card layout: a background image, a date text, a divider, a RecyclerView, an inner
 * container and an included share section that gets its own LayoutShareViewBinding. inflate
 * creates the ConstraintLayout tree and calls bind. bind resolves the six IDs in order and stops
 * at the first missing one with a NullPointerException naming it. The included section is bound as
 * soon as its view is found, before the later views are checked.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selravel.quote.view.DividerView;

import kjv.bible.kingjamesbible.R;

public final class ActivityTimeShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DividerView dividerLineView;

  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding rather than a plain view. Its root is the view found under R.id.shareView,
   * and its children are reached through that binding's fields.
   */
  @NonNull
  public final LayoutShareViewBinding shareView;

  @NonNull
  public final ImageView timeShareBgIv;

  @NonNull
  public final TextView tvDate;

  private ActivityTimeShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull DividerView dividerLineView, @NonNull ConstraintLayout llContainer,
      @NonNull RecyclerView recyclerView, @NonNull LayoutShareViewBinding shareView,
      @NonNull ImageView timeShareBgIv, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.dividerLineView = dividerLineView;
    this.llContainer = llContainer;
    this.recyclerView = recyclerView;
    this.shareView = shareView;
    this.timeShareBgIv = timeShareBgIv;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; attachToParent leads only to the parent.addView call below.
    View root = inflater.inflate(R.layout.activity_time_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dividerLineView;
      DividerView dividerLineView = rootView.findViewById(id);
      if (dividerLineView == null) {
        break missingId;
      }

      id = R.id.ll_container;
      ConstraintLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shareView;
      // Looked up as a plain View because only its presence is checked here; its typed children
      // are resolved by LayoutShareViewBinding.bind.
      View shareView = rootView.findViewById(id);
      if (shareView == null) {
        break missingId;
      }
      // Runs before timeShareBgIv and tv_date are checked. Any exception from the nested bind
      // therefore escapes in place of this method's missing-ID message.
      LayoutShareViewBinding binding_shareView = LayoutShareViewBinding.bind(shareView);

      id = R.id.timeShareBgIv;
      ImageView timeShareBgIv = rootView.findViewById(id);
      if (timeShareBgIv == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      // The nested binding is passed in, not the raw view, so the shareView field gives typed
      // access to the included section.
      return new ActivityTimeShareBinding((ConstraintLayout) rootView, dividerLineView, llContainer,
          recyclerView, binding_shareView, timeShareBgIv, tvDate);
    }
    // id still holds the ID whose lookup returned null, and its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
