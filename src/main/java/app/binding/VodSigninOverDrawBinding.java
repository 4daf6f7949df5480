/*
 * Binds a layout rooted in a LinearLayout that holds a WeekDayView, a text view and an included
 * sub-layout wrapped in its own PermissionStatusBinding. bind resolves the children in order. For
 * the included one, it first finds the sub-layout's root by id, then hands that root to
 * PermissionStatusBinding.bind and stores the nested binding rather than the bare view. Inflation
 * goes through the three-argument inflate, which always ends in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravel.result.widget.WeekDayView;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class VodSigninOverDrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WeekDayView dailyWeekView;

  /**
   * A nested binding, not a View; its root is the child found under permissionSettingEntry.
   */
  @NonNull
  public final PermissionStatusBinding permissionSettingEntry;

  @NonNull
  public final TextView tvInfo;

  private VodSigninOverDrawBinding(@NonNull LinearLayout rootView,
      @NonNull WeekDayView dailyWeekView, @NonNull PermissionStatusBinding permissionSettingEntry,
      @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.dailyWeekView = dailyWeekView;
    this.permissionSettingEntry = permissionSettingEntry;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VodSigninOverDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the explicit add below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.view_vod_sigin_over_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VodSigninOverDrawBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = ResourceIds.dailyWeekView;
      WeekDayView dailyWeekView = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeekView == null) {
        break missingId;
      }

      id = ResourceIds.permissionSettingEntry;
      View permissionSettingEntry = ViewBindings.findChildViewById(rootView, id);
      if (permissionSettingEntry == null) {
        break missingId;
      }
      // Runs before tv_info is checked. Anything PermissionStatusBinding.bind throws propagates
      // unchanged and skips the missingId report, because id is used only after a break.
      PermissionStatusBinding binding_permissionSettingEntry = PermissionStatusBinding.bind(permissionSettingEntry);

      id = ResourceIds.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The constructor receives binding_permissionSettingEntry, the nested binding, not the raw
      // included view.
      return new VodSigninOverDrawBinding((LinearLayout) rootView, dailyWeekView,
          binding_permissionSettingEntry, tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
