/*
 * Binds six views of the layout_quiz_judge_view layout into a caller-supplied parent that serves
 * as the binding's root. inflate attaches the layout's views to parent and calls bind on parent.
 * bind looks up three false-prefixed and three true-prefixed views by id and throws a
 * NullPointerException naming the first id it cannot find. getRoot returns whatever view was
 * passed to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.theme;

public final class QuizJudgeViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Each of the six views is looked up by its own id directly under the root. The binding records
   * no containment between, for example, falseCl and falseIv.
   */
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

  private QuizJudgeViewBinding(@NonNull View rootView, @NonNull ConstraintLayout falseCl,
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

  @NonNull
  public static QuizJudgeViewBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id in id.
    int id;
    // If only trueIv is absent, falseCl through trueCl resolve, the block exits at trueIv, and
    // trueTv is never looked up.
    missingId: {
      id = app.resources.ResourceIds.falseCl;
      ConstraintLayout falseCl = ViewBindings.findChildViewById(rootView, id);
      if (falseCl == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.falseIv;
      ImageView falseIv = ViewBindings.findChildViewById(rootView, id);
      if (falseIv == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.falseTv;
      TextView falseTv = ViewBindings.findChildViewById(rootView, id);
      if (falseTv == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.trueCl;
      ConstraintLayout trueCl = ViewBindings.findChildViewById(rootView, id);
      if (trueCl == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.trueIv;
      ImageView trueIv = ViewBindings.findChildViewById(rootView, id);
      if (trueIv == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.trueTv;
      TextView trueTv = ViewBindings.findChildViewById(rootView, id);
      if (trueTv == null) {
        break missingId;
      }

      // rootView is stored uncast, so the root may be any View, including the parent passed to
      // inflate.
      return new QuizJudgeViewBinding(rootView, falseCl, falseIv, falseTv, trueCl, trueIv, trueTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static QuizJudgeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with the message "parent" before any inflation, since the layout's
    // views need a container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so parent, not the returned view,
    // is what gets bound.
    inflater.inflate(app.resources.LayoutIds.layout_quiz_judge_view, parent);
    return bind(parent);
  }
}
