/*
 * Gives typed access to the seven identified views of the dialog_day_30_us_survey layout, whose
 * root is a ConstraintLayout. Both inflate overloads feed into bind. bind resolves each id in
 * declaration order and constructs the binding only if all seven are present. A missing view
 * aborts with a NullPointerException carrying the id's resource name, so a partly filled binding
 * is never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.theme;
import com.selravel.widget.CustomFontTextView;

public final class DaySurveyDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomFontTextView contentTv;

  /**
   * line1 and line2 are typed as plain View, so only generic View operations are available on them
   * without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final CustomFontTextView notTv;

  @NonNull
  public final CustomFontTextView sureTv;

  /**
   * The only image view here. The other named children are text views or plain views.
   */
  @NonNull
  public final ImageView titleIv;

  @NonNull
  public final CustomFontTextView titleTv;

  private DaySurveyDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomFontTextView contentTv, @NonNull View line1, @NonNull View line2,
      @NonNull CustomFontTextView notTv, @NonNull CustomFontTextView sureTv,
      @NonNull ImageView titleIv, @NonNull CustomFontTextView titleTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.line1 = line1;
    this.line2 = line2;
    this.notTv = notTv;
    this.sureTv = sureTv;
    this.titleIv = titleIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaySurveyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root is detached and has no layout params from a parent
    // until the caller supplies one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaySurveyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout params from parent,
    // while leaving the actual add to the explicit addView below.
    View root = inflater.inflate(app.resources.LayoutIds.dialog_day_30_us_survey, parent, false);
    // With attachToParent true, a null parent throws a NullPointerException at addView before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaySurveyDialogBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id in id.
    int id;
    // Lookups proceed contentTv, line1, line2, notTv, sureTv, titleIv, titleTv. If both notTv and
    // titleTv were absent, the exception names notTv, because the block exits at the first
    // failure.
    missingId: {
      id = app.resources.ResourceIds.contentTv;
      CustomFontTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.notTv;
      CustomFontTextView notTv = ViewBindings.findChildViewById(rootView, id);
      if (notTv == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.sureTv;
      CustomFontTextView sureTv = ViewBindings.findChildViewById(rootView, id);
      if (sureTv == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.titleIv;
      ImageView titleIv = ViewBindings.findChildViewById(rootView, id);
      if (titleIv == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.titleTv;
      CustomFontTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all seven lookups succeed. A root of another
      // class throws ClassCastException, not the missing-view exception.
      return new DaySurveyDialogBinding((ConstraintLayout) rootView, contentTv, line1, line2, notTv,
          sureTv, titleIv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
