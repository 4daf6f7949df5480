/*
 * Holds typed references to eight views of the view_prayer layout: three DailyTaskView, two
 * ImageView, a LinearLayout, a RecyclerView and a TextView. inflate puts the layout's views
 * straight into a parent the caller must supply and then binds against that parent, so getRoot
 * returns the parent. bind looks each id up in a fixed order. It either builds the binding with
 * all eight views or throws a NullPointerException that names the first id it could not find.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selravel.prayer.view.DailyTaskView;

import java.util.Objects;

import kjv.bible.kingjamesbible.R;

public final class ViewPrayerBinding implements ViewBinding {
  /**
   * The view the ids were searched under. With inflate this is the caller's parent, not a view
   * made from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final DailyTaskView devotion;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final DailyTaskView morning;

  @NonNull
  public final DailyTaskView night;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDate;

  private ViewPrayerBinding(@NonNull View rootView, @NonNull DailyTaskView devotion,
      @NonNull ImageView ivNext, @NonNull ImageView ivPre, @NonNull LinearLayout llDate,
      @NonNull DailyTaskView morning, @NonNull DailyTaskView night,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.devotion = devotion;
    this.ivNext = ivNext;
    this.ivPre = ivPre;
    this.llDate = llDate;
    this.morning = morning;
    this.night = night;
    this.recyclerView = recyclerView;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is inflated straight into parent, so a null parent fails here with the message
    // "parent" rather than later inside the inflater.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the new views to parent at once, so there is no separate
    // root to bind. bind then searches all of parent's descendants, including any other children
    // it already had.
    inflater.inflate(R.layout.view_prayer, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPrayerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The return is reached only if every lookup succeeds. For example, a layout lacking ll_date
    // breaks out with id = R.id.ll_date, after devotion, iv_next and iv_pre were found.
    missingId: {
      id = R.id.devotion;
      DailyTaskView devotion = rootView.findViewById(id);
      if (devotion == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_pre;
      ImageView ivPre = rootView.findViewById(id);
      if (ivPre == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = rootView.findViewById(id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.morning;
      DailyTaskView morning = rootView.findViewById(id);
      if (morning == null) {
        break missingId;
      }

      id = R.id.night;
      DailyTaskView night = rootView.findViewById(id);
      if (night == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      return new ViewPrayerBinding(rootView, devotion, ivNext, ivPre, llDate, morning, night,
          recyclerView, tvDate);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
