/*
 * Binds a quiz option item made of a background image, a content text and a result image. Unlike
 * the other bindings, inflate adds the item's views straight into the caller's container and then
 * binds that container. So the holder's root is the parent itself rather than a new view. bind
 * checks the three children in order and throws on the first one missing.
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

public final class QuizSelectItemBinding implements ViewBinding {
  /**
   * Typed as plain View because the root may be whatever container inflate was given, so no cast
   * is applied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView quizOptionBgIv;

  @NonNull
  public final TextView quizOptionContentTv;

  @NonNull
  public final ImageView quizOptionResultIv;

  private QuizSelectItemBinding(@NonNull View rootView, @NonNull ImageView quizOptionBgIv,
      @NonNull TextView quizOptionContentTv, @NonNull ImageView quizOptionResultIv) {
    this.rootView = rootView;
    this.quizOptionBgIv = quizOptionBgIv;
    this.quizOptionContentTv = quizOptionContentTv;
    this.quizOptionResultIv = quizOptionResultIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required here because the layout's views go directly into it; a null is rejected
    // up front with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so no separate addView step
    // exists.
    inflater.inflate(LayoutIds.layout_quiz_select_item, parent);
    // Binding parent, not the inflate result, makes getRoot return the caller's container, and the
    // three children are searched among everything under it.
    return QuizSelectItemBinding.bind(parent);
  }

  @NonNull
  public static QuizSelectItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ResourceIds.quizOptionBgIv;
      ImageView quizOptionBgIv = ViewBindings.findChildViewById(rootView, id);
      if (quizOptionBgIv == null) {
        break missingId;
      }

      id = ResourceIds.quizOptionContentTv;
      TextView quizOptionContentTv = ViewBindings.findChildViewById(rootView, id);
      if (quizOptionContentTv == null) {
        break missingId;
      }

      id = ResourceIds.quizOptionResultIv;
      ImageView quizOptionResultIv = ViewBindings.findChildViewById(rootView, id);
      if (quizOptionResultIv == null) {
        break missingId;
      }

      return new QuizSelectItemBinding(rootView, quizOptionBgIv, quizOptionContentTv, quizOptionResultIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
