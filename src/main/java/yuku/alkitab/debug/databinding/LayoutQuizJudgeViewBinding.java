/*
 * Binds the six views of the quiz judge layout, two ConstraintLayouts, two ImageViews and two
 * TextViews, onto final fields. The layout is inflated straight into a caller-supplied parent, so
 * that parent is the root this binding holds. inflate attaches the layout's children to the parent
 * and passes the parent to bind. bind looks up each id below it and fails on the first id it
 * cannot find.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import kjv.bible.kingjamesbible.R;

@SuppressWarnings("all")
public final class LayoutQuizJudgeViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout falseCl;

  @NonNull
  public final ImageView falseIv;

  @NonNull
  public final TextView falseTv;

  @NonNull
  public final ConstraintLayout trueCl;

  @NonNull
  public final ImageView trueIv;

  @NonNull
  public final TextView trueTv;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so a
   * half-filled binding cannot exist.
   */
  private LayoutQuizJudgeViewBinding(@NonNull View rootView, @NonNull ConstraintLayout falseCl,
      @NonNull ImageView falseIv, @NonNull TextView falseTv, @NonNull ConstraintLayout trueCl,
      @NonNull ImageView trueIv, @NonNull TextView trueTv) {
    this.rootView = rootView;
    this.falseCl = falseCl;
    this.falseIv = falseIv;
    this.falseTv = falseTv;
    this.trueCl = trueCl;
    this.trueIv = trueIv;
    this.trueTv = trueTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is required because this overload attaches the inflated views to it, and bind then
   * searches that same parent for them.
   */
  @NonNull
  public static LayoutQuizJudgeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_quiz_judge_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutQuizJudgeViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // Lookups run in field order, so if several views are missing, only the first one reached is
    // reported.
    missingId: {
      id = R.id.falseCl;
      ConstraintLayout falseCl = rootView.findViewById(id);
      if (falseCl == null) {
        break missingId;
      }

      id = R.id.falseIv;
      ImageView falseIv = rootView.findViewById(id);
      if (falseIv == null) {
        break missingId;
      }

      id = R.id.falseTv;
      TextView falseTv = rootView.findViewById(id);
      if (falseTv == null) {
        break missingId;
      }

      id = R.id.trueCl;
      ConstraintLayout trueCl = rootView.findViewById(id);
      if (trueCl == null) {
        break missingId;
      }

      id = R.id.trueIv;
      ImageView trueIv = rootView.findViewById(id);
      if (trueIv == null) {
        break missingId;
      }

      id = R.id.trueTv;
      TextView trueTv = rootView.findViewById(id);
      if (trueTv == null) {
        break missingId;
      }

      return new LayoutQuizJudgeViewBinding(rootView, falseCl, falseIv, falseTv, trueCl, trueIv,
          trueTv);
    }
    // For example, if falseCl and falseIv are found but falseTv is absent, id still holds
    // R.id.falseTv, and the message ends with a name of the form package:id/falseTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
