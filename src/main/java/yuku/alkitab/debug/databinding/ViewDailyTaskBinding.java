/*
 * Binds the view_daily_task layout, three ImageViews and a TextView, to typed fields. There is no
 * detached inflate: inflate adds the layout's views directly into a required parent and binds that
 * parent, so getRoot returns the caller's own ViewGroup. bind can also wrap any existing view tree
 * containing the four IDs and throws if any is missing.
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

public final class ViewDailyTaskBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final ImageView ivMorning;

  @NonNull
  public final ImageView stateIv;

  @NonNull
  public final TextView tvTitle;

  private ViewDailyTaskBinding(@NonNull View rootView, @NonNull ImageView arrowIv,
      @NonNull ImageView ivMorning, @NonNull ImageView stateIv, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.ivMorning = ivMorning;
    this.stateIv = stateIv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDailyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent, before the inflater is reached.
    Objects.requireNonNull(parent, "parent");
    // With a root given and no attach flag, the inflater attaches the views to parent and returns
    // parent, so the result is not needed.
    inflater.inflate(R.layout.view_daily_task, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDailyTaskBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.arrowIv;
      ImageView arrowIv = rootView.findViewById(id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.ivMorning;
      ImageView ivMorning = rootView.findViewById(id);
      if (ivMorning == null) {
        break missingId;
      }

      id = R.id.stateIv;
      ImageView stateIv = rootView.findViewById(id);
      if (stateIv == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewDailyTaskBinding(rootView, arrowIv, ivMorning, stateIv, tvTitle);
    }
    // id is the ID looked up last, which is the first of arrowIv, ivMorning, stateIv and tvTitle
    // found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
