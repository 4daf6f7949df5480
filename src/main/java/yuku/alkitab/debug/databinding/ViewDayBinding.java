/*
 * Binds the view_day layout, two ImageViews and a TextView, to typed fields. inflate requires a
 * parent, adds the layout's views straight into it and binds that parent, so getRoot is the
 * caller's ViewGroup rather than a new root. bind looks up finishAmenIv, noFinishAmenIv and tvDay
 * in that order and throws on the first one missing.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import kjv.bible.kingjamesbible.R;

public final class ViewDayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView finishAmenIv;

  @NonNull
  public final ImageView noFinishAmenIv;

  @NonNull
  public final TextView tvDay;

  private ViewDayBinding(@NonNull View rootView, @NonNull ImageView finishAmenIv,
      @NonNull ImageView noFinishAmenIv, @NonNull TextView tvDay) {
    this.rootView = rootView;
    this.finishAmenIv = finishAmenIv;
    this.noFinishAmenIv = noFinishAmenIv;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_day, parent);
    // bind searches the whole parent, so if parent already held a view with one of these IDs,
    // findViewById may return that earlier view instead.
    return bind(parent);
  }

  @NonNull
  public static ViewDayBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.finishAmenIv;
      ImageView finishAmenIv = rootView.findViewById(id);
      if (finishAmenIv == null) {
        break missingId;
      }

      id = R.id.noFinishAmenIv;
      ImageView noFinishAmenIv = rootView.findViewById(id);
      if (noFinishAmenIv == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      return new ViewDayBinding(rootView, finishAmenIv, noFinishAmenIv, tvDay);
    }
    // For example, a tree holding finishAmenIv but not noFinishAmenIv reports noFinishAmenIv,
    // since id is set before each lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
