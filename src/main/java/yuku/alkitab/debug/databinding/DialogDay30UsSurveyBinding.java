/*
 * Connects the dialog_day_30_us_survey layout to typed fields for a title image and text, content
 * text, two line views and two text buttons. The inflate overloads create the tree and delegate to
 * bind. bind resolves each child by id in a fixed order and throws for the first one missing, so a
 * returned binding always holds non-null references to all seven children.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.CustomFontTextView;

import kjv.bible.kingjamesbible.R;

public final class DialogDay30UsSurveyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomFontTextView notTv;

  @NonNull
  public final ImageView titleIv;

  @NonNull
  public final CustomFontTextView sureTv;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final CustomFontTextView titleTv;

  @NonNull
  public final CustomFontTextView contentTv;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * view for null.
   */
  private DialogDay30UsSurveyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomFontTextView notTv, @NonNull ImageView titleIv,
      @NonNull CustomFontTextView sureTv, @NonNull View line1, @NonNull View line2,
      @NonNull CustomFontTextView titleTv, @NonNull CustomFontTextView contentTv) {
    this.rootView = rootView;
    this.notTv = notTv;
    this.titleIv = titleIv;
    this.sureTv = sureTv;
    this.line1 = line1;
    this.line2 = line2;
    this.titleTv = titleTv;
    this.contentTv = contentTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDay30UsSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout parameters declared on the XML root are not applied, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout parameters during inflation, and attaching is done separately with
   * addView. A null parent combined with attachToParent set to true fails at that call.
   */
  @NonNull
  public static DialogDay30UsSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_day_30_us_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDay30UsSurveyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each step assigns id, looks the view up, and breaks out of the block on null. The throw
    // below therefore always sees the id of the first absent view.
    missingId: {
      id = R.id.contentTv;
      CustomFontTextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.notTv;
      CustomFontTextView notTv = rootView.findViewById(id);
      if (notTv == null) {
        break missingId;
      }

      id = R.id.sureTv;
      CustomFontTextView sureTv = rootView.findViewById(id);
      if (sureTv == null) {
        break missingId;
      }

      id = R.id.titleIv;
      ImageView titleIv = rootView.findViewById(id);
      if (titleIv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      CustomFontTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast here only after all lookups succeed. A root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view error.
      return new DialogDay30UsSurveyBinding((ConstraintLayout) rootView, notTv, titleIv, sureTv,
          line1, line2, titleTv, contentTv);
    }
    // For example, if contentTv and line1 exist but line2 does not, id equals R.id.line2, and the
    // message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
