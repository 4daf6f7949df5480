/*
 * Binds the view_ongoing_plan layout into typed references for a figure image, the plan name, a
 * day count, a status text, a progress bar, and a finish icon with its background view. Unlike a
 * layout bound by its own root, inflate adds the layout's content straight into the given parent
 * and then binds the parent itself, so getRoot returns that parent. bind can also be called on any
 * view whose children carry these ids.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class ViewOngoingPlanBinding implements ViewBinding {
  /**
   * A plain View because it is the parent container passed in, not a view created from this
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView finishIv;

  @NonNull
  public final View finishIvBgView;

  /**
   * Found under the prb_progress id.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Found under the riv_figure id.
   */
  @NonNull
  public final ImageView riv;

  @NonNull
  public final TextView tvOngoingPlanDays;

  @NonNull
  public final TextView tvOngoingPlanName;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private so that only bind creates instances, after all seven lookups succeed.
   */
  private ViewOngoingPlanBinding(@NonNull View rootView, @NonNull ImageView finishIv,
      @NonNull View finishIvBgView, @NonNull ProgressBar progressBar, @NonNull ImageView riv,
      @NonNull TextView tvOngoingPlanDays, @NonNull TextView tvOngoingPlanName,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.finishIv = finishIv;
    this.finishIvBgView = finishIvBgView;
    this.progressBar = progressBar;
    this.riv = riv;
    this.tvOngoingPlanDays = tvOngoingPlanDays;
    this.tvOngoingPlanName = tvOngoingPlanName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOngoingPlanBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // The first failed lookup breaks out with id still set to the id searched, which the message
    // below names. For example, a missing tv_status is reported only after the six earlier views
    // were found.
    missingId: {
      id = ResourceIds.finishIv;
      ImageView finishIv = ViewBindings.findChildViewById(rootView, id);
      if (finishIv == null) {
        break missingId;
      }

      id = ResourceIds.finishIvBgView;
      View finishIvBgView = ViewBindings.findChildViewById(rootView, id);
      if (finishIvBgView == null) {
        break missingId;
      }

      id = ResourceIds.prb_progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.riv_figure;
      ImageView riv = ViewBindings.findChildViewById(rootView, id);
      if (riv == null) {
        break missingId;
      }

      id = ResourceIds.tv_ongoing_plan_days;
      TextView tvOngoingPlanDays = ViewBindings.findChildViewById(rootView, id);
      if (tvOngoingPlanDays == null) {
        break missingId;
      }

      id = ResourceIds.tv_ongoing_plan_name;
      TextView tvOngoingPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvOngoingPlanName == null) {
        break missingId;
      }

      id = ResourceIds.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // No cast is needed: the root is stored as whatever View was passed in.
      return new ViewOngoingPlanBinding(rootView, finishIv, finishIvBgView, progressBar, riv,
          tvOngoingPlanDays, tvOngoingPlanName, tvStatus);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewOngoingPlanBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation does not stop a null at run time. This check fails before inflating,
    // with a message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so the lookups in bind
    // search parent's children. Its return value is not needed, because it is parent itself.
    inflater.inflate(LayoutIds.view_ongoing_plan, parent);
    return bind(parent);
  }
}
