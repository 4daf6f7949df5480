/*
 * Binds a layout whose contents inflate directly into a caller's container. Two image views and a
 * text view are found beneath that parent and held in typed fields, and getRoot hands back the
 * parent itself. There is no overload that builds a standalone root, so callers must always supply
 * a non-null ViewGroup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class DayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView finishAmenIv;

  @NonNull
  public final ImageView noFinishAmenIv;

  @NonNull
  public final TextView tvDay;

  private DayBinding(@NonNull View rootView, @NonNull ImageView finishAmenIv,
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
  public static DayBinding bind(@NonNull View rootView) {
    // If tvDay is missing, the two images already found are dropped and the error names the tvDay
    // resource.
    int id;
    missingId: {
      id = ResourceIds.finishAmenIv;
      ImageView finishAmenIv = ViewBindings.findChildViewById(rootView, id);
      if (finishAmenIv == null) {
        break missingId;
      }

      id = ResourceIds.noFinishAmenIv;
      ImageView noFinishAmenIv = ViewBindings.findChildViewById(rootView, id);
      if (noFinishAmenIv == null) {
        break missingId;
      }

      id = ResourceIds.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      return new DayBinding(rootView, finishAmenIv, noFinishAmenIv, tvDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DayBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Enforces the non-null contract at run time, since the annotation alone does not, and does so
    // before the parent receives any children.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The children join parent right away, so they remain there even if the following bind throws.
    inflater.inflate(LayoutIds.view_day, parent);
    return bind(parent);
  }
}
