/*
 * Holds references to the seven child views of the view_ongoing_plan layout. inflate puts the
 * layout's views straight into a required parent and binds that parent, so getRoot returns the
 * caller's view rather than a new one. bind looks up each id in a fixed order; it builds the
 * binding only when all seven are found and otherwise throws naming the first missing id.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import kjv.bible.kingjamesbible.R;

public final class ViewOngoingPlanBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView finishIv;

  @NonNull
  public final View finishIvBgView;

  @NonNull
  public final ProgressBar prbProgress;

  @NonNull
  public final ImageView rivFigure;

  @NonNull
  public final TextView tvOngoingPlanDays;

  @NonNull
  public final TextView tvOngoingPlanName;

  @NonNull
  public final TextView tvStatus;

  private ViewOngoingPlanBinding(@NonNull View rootView, @NonNull ImageView finishIv,
      @NonNull View finishIvBgView, @NonNull ProgressBar prbProgress, @NonNull ImageView rivFigure,
      @NonNull TextView tvOngoingPlanDays, @NonNull TextView tvOngoingPlanName,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.finishIv = finishIv;
    this.finishIvBgView = finishIvBgView;
    this.prbProgress = prbProgress;
    this.rivFigure = rivFigure;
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
  public static ViewOngoingPlanBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a message naming parent, before any inflation.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent this overload attaches the new views to it; the return value is not
    // needed because bind searches parent.
    inflater.inflate(R.layout.view_ongoing_plan, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewOngoingPlanBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its id.
    int id;
    missingId: {
      id = R.id.finishIv;
      ImageView finishIv = rootView.findViewById(id);
      if (finishIv == null) {
        break missingId;
      }

      id = R.id.finishIvBgView;
      View finishIvBgView = rootView.findViewById(id);
      if (finishIvBgView == null) {
        break missingId;
      }

      // Several ids from here on are snake_case while their fields are camelCase, so the layout
      // defines prb_progress, riv_figure and the tv_ ids, not prbProgress, rivFigure or the tv
      // field names.
      id = R.id.prb_progress;
      ProgressBar prbProgress = rootView.findViewById(id);
      if (prbProgress == null) {
        break missingId;
      }

      id = R.id.riv_figure;
      ImageView rivFigure = rootView.findViewById(id);
      if (rivFigure == null) {
        break missingId;
      }

      id = R.id.tv_ongoing_plan_days;
      TextView tvOngoingPlanDays = rootView.findViewById(id);
      if (tvOngoingPlanDays == null) {
        break missingId;
      }

      id = R.id.tv_ongoing_plan_name;
      TextView tvOngoingPlanName = rootView.findViewById(id);
      if (tvOngoingPlanName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only after all seven lookups return non-null; if, say, tv_status alone is missing,
      // six lookups pass, id stays R.id.tv_status and the throw below names it.
      return new ViewOngoingPlanBinding(rootView, finishIv, finishIvBgView, prbProgress, rivFigure,
          tvOngoingPlanDays, tvOngoingPlanName, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
