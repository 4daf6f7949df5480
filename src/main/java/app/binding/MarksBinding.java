/*
 * Binds a three-child layout, two images and a text view, that is inflated straight into a
 * caller's ViewGroup. inflate attaches the contents to that parent, then bind searches the parent
 * and keeps it as the root, so the holder never owns a separate top view.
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

public final class MarksBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView marksDotIv;

  @NonNull
  public final ImageView marksIv;

  @NonNull
  public final TextView marksTv;

  private MarksBinding(@NonNull View rootView, @NonNull ImageView marksDotIv,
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

  @NonNull
  public static MarksBinding bind(@NonNull View rootView) {
    // The lookups run in order, so if marksDotIv resolves but marksIv does not, marksTv is skipped
    // and the error names the marksIv resource.
    int id;
    missingId: {
      id = ResourceIds.marksDotIv;
      ImageView marksDotIv = ViewBindings.findChildViewById(rootView, id);
      if (marksDotIv == null) {
        break missingId;
      }

      id = ResourceIds.marksIv;
      ImageView marksIv = ViewBindings.findChildViewById(rootView, id);
      if (marksIv == null) {
        break missingId;
      }

      id = ResourceIds.marksTv;
      TextView marksTv = ViewBindings.findChildViewById(rootView, id);
      if (marksTv == null) {
        break missingId;
      }

      return new MarksBinding(rootView, marksDotIv, marksIv, marksTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MarksBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Throws with the parameter name before inflation, because the annotation does not enforce
    // non-null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the inflated children to parent immediately, so bind then searches them together with
    // any children the parent already had.
    inflater.inflate(LayoutIds.layout_marks, parent);
    return bind(parent);
  }
}
