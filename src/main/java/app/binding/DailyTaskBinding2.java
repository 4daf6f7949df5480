/*
 * Binds a layout whose contents are inflated straight into a caller-supplied parent instead of
 * getting their own root. inflate adds the children to that parent and then binds the parent
 * itself, so getRoot returns the caller's ViewGroup. The four required children, three images and
 * a text view, are looked up beneath it in a fixed order.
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

public final class DailyTaskBinding2 implements ViewBinding {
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

  private DailyTaskBinding2(@NonNull View rootView, @NonNull ImageView arrowIv,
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
  public static DailyTaskBinding2 bind(@NonNull View rootView) {
    // Names the failed lookup in the message. For example, if arrowIv and ivMorning resolve but
    // stateIv does not, the error names the stateIv resource and tvTitle is never searched.
    int id;
    missingId: {
      id = ResourceIds.arrowIv;
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = ResourceIds.ivMorning;
      ImageView ivMorning = ViewBindings.findChildViewById(rootView, id);
      if (ivMorning == null) {
        break missingId;
      }

      id = ResourceIds.stateIv;
      ImageView stateIv = ViewBindings.findChildViewById(rootView, id);
      if (stateIv == null) {
        break missingId;
      }

      id = ResourceIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DailyTaskBinding2(rootView, arrowIv, ivMorning, stateIv, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DailyTaskBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so this check fails fast with the parameter
    // name before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new children to the non-null parent at once, so they
    // stay attached even if bind then throws.
    inflater.inflate(LayoutIds.view_daily_task, parent);
    // Binds the parent, so the lookups search all of the parent's children, not only the ones just
    // added.
    return bind(parent);
  }
}
