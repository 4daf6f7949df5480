/*
 * Binds the three views of layout_marks: two images and a text. inflate places the layout's views
 * inside a caller-supplied parent and binds that parent. bind either returns a binding holding all
 * three views or throws, naming the first ID it could not find.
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

public final class LayoutMarksBinding implements ViewBinding {

  /**
   * When the binding comes from inflate, this is the parent passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView marksDotIv;

  @NonNull
  public final ImageView marksIv;

  @NonNull
  public final TextView marksTv;

  private LayoutMarksBinding(@NonNull View rootView, @NonNull ImageView marksDotIv,
      @NonNull ImageView marksIv, @NonNull TextView marksTv) {
    this.rootView = rootView;
    this.marksDotIv = marksDotIv;
    this.marksIv = marksIv;
    this.marksTv = marksTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order marksDotIv, marksIv, marksTv. If only marksTv is absent, the first
   * two succeed, id holds R.id.marksTv, and the message names it.
   */
  @NonNull
  public static LayoutMarksBinding bind(@NonNull View rootView) {
    // id ends up holding the first view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.marksDotIv;
      ImageView marksDotIv = rootView.findViewById(id);
      if (marksDotIv == null) {
        break missingId;
      }

      id = R.id.marksIv;
      ImageView marksIv = rootView.findViewById(id);
      if (marksIv == null) {
        break missingId;
      }

      id = R.id.marksTv;
      TextView marksTv = rootView.findViewById(id);
      if (marksTv == null) {
        break missingId;
      }

      return new LayoutMarksBinding(rootView, marksDotIv, marksIv, marksTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The views are inflated straight into parent. Binding parent means getRoot returns parent, not
   * a view from the layout.
   */
  @NonNull
  public static LayoutMarksBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_marks, parent);
    return bind(parent);
  }
}
