/*
 * Binds the view_prayer layout by inflating it straight into a caller-supplied parent, so that
 * parent becomes the binding's root and getRoot returns the same ViewGroup. bind then resolves
 * eight children by id beneath that root: three DailyTaskViews, two arrow images, the date row and
 * its text, and a RecyclerView. Any missing child aborts with an exception naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravel.prayer.view.DailyTaskView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class PrayerBinding2 implements ViewBinding {
   @NonNull
  private final View rootView;

   @NonNull
  public final DailyTaskView devotion;

   @NonNull
  public final ImageView nextIv;

   @NonNull
  public final ImageView preIv;

   @NonNull
  public final LinearLayout dateLayout;

   @NonNull
  public final DailyTaskView morning;

   @NonNull
  public final DailyTaskView night;

   @NonNull
  public final RecyclerView recyclerView;

   @NonNull
  public final TextView dateTv;

  /**
   * Private; bind supplies views it has already confirmed are non-null.
   */
  private PrayerBinding2(@NonNull View rootView, @NonNull DailyTaskView devotion,
      @NonNull ImageView nextIv, @NonNull ImageView preIv, @NonNull LinearLayout dateLayout,
      @NonNull DailyTaskView morning, @NonNull DailyTaskView night,
      @NonNull RecyclerView recyclerView, @NonNull TextView dateTv) {
    this.rootView = rootView;
    this.devotion = devotion;
    this.nextIv = nextIv;
    this.preIv = preIv;
    this.dateLayout = dateLayout;
    this.morning = morning;
    this.night = night;
    this.recyclerView = recyclerView;
    this.dateTv = dateTv;
  }

  @Override
   @NonNull
  public View getRoot() {
    return rootView;
  }

   @NonNull
  public static PrayerBinding2 inflate(@NonNull LayoutInflater inflater,
       @NonNull ViewGroup parent) {
    // Checked before inflating so that a null parent fails with the parameter name rather than
    // surfacing later inside bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument inflate attaches the inflated content to it;
    // the return value is not needed since bind is given parent directly.
    inflater.inflate(LayoutIds.view_prayer, parent);
    // The parent, not an inflated child, is passed to bind, so every lookup searches the parent's
    // whole subtree, including any views it already held.
    return PrayerBinding2.bind(parent);
  }

   @NonNull
  public static PrayerBinding2 bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // Lookups follow a fixed order and the first null ends the block, so with morning and
      // tv_date both missing, only morning is reported.
      id = ResourceIds.devotion;
      DailyTaskView devotion = ViewBindings.findChildViewById(rootView, id);
      if (devotion == null) {
        break missingId;
      }

      id = ResourceIds.iv_next;
      ImageView nextIv = ViewBindings.findChildViewById(rootView, id);
      if (nextIv == null) {
        break missingId;
      }

      id = ResourceIds.iv_pre;
      ImageView preIv = ViewBindings.findChildViewById(rootView, id);
      if (preIv == null) {
        break missingId;
      }

      id = ResourceIds.ll_date;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = ResourceIds.morning;
      DailyTaskView morning = ViewBindings.findChildViewById(rootView, id);
      if (morning == null) {
        break missingId;
      }

      id = ResourceIds.night;
      DailyTaskView night = ViewBindings.findChildViewById(rootView, id);
      if (night == null) {
        break missingId;
      }

      id = ResourceIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.tv_date;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      // rootView is stored uncast as a plain View, matching the type getRoot returns.
      return new PrayerBinding2(rootView, devotion, nextIv, preIv, dateLayout, morning, night,
          recyclerView, dateTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
