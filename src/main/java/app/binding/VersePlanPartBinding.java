/*
 * Binds view_verse_plan_part, a ConstraintLayout holding two title and content text pairs and an
 * image. inflate builds the layout and bind resolves four TextViews and one ImageView by ID,
 * throwing on the first one missing. The root is stored twice, as rootView and as content, so both
 * fields refer to the same ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class VersePlanPartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, so changes made through either field affect the one layout root.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView insContent;

  @NonNull
  public final TextView insTitle;

  @NonNull
  public final TextView verseContent;

  @NonNull
  public final TextView verseTitle;

  @NonNull
  public final ImageView galvoRia;

  private VersePlanPartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull TextView insContent, @NonNull TextView insTitle,
      @NonNull TextView verseContent, @NonNull TextView verseTitle, @NonNull ImageView galvoRia) {
    this.rootView = rootView;
    this.content = content;
    this.insContent = insContent;
    this.insTitle = insTitle;
    this.verseContent = verseContent;
    this.verseTitle = verseTitle;
    this.galvoRia = galvoRia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The single inflate entry point: callers always choose a parent and an attach mode. With
   * attachToParent true, parent must be non-null or addView throws.
   */
  @NonNull
  public static VersePlanPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root rather than parent, which bind needs as
    // its starting point.
    View root = inflater.inflate(LayoutIds.view_verse_plan_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VersePlanPartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // content is the root itself, taken by cast instead of by ID lookup, so it can never be the
      // missing view. A root of another type throws ClassCastException before any lookup runs.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = ResourceIds.tv_ins_content;
      TextView insContent = ViewBindings.findChildViewById(rootView, id);
      if (insContent == null) {
        break missingId;
      }

      id = ResourceIds.tv_ins_title;
      TextView insTitle = ViewBindings.findChildViewById(rootView, id);
      if (insTitle == null) {
        break missingId;
      }

      id = ResourceIds.tv_verse_content;
      TextView verseContent = ViewBindings.findChildViewById(rootView, id);
      if (verseContent == null) {
        break missingId;
      }

      // verseTitle is read from the ID tv_verse_itle, so the layout must declare exactly this ID
      // or bind throws for this view.
      id = ResourceIds.tv_verse_itle;
      TextView verseTitle = ViewBindings.findChildViewById(rootView, id);
      if (verseTitle == null) {
        break missingId;
      }

      id = ResourceIds.verseImg;
      // The ImageView under verseImg is stored as galvoRia. A view of another type under that ID
      // fails the assignment's cast.
      ImageView galvoRia = ViewBindings.findChildViewById(rootView, id);
      if (galvoRia == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as content, matching the cast done at the start
      // of the block.
      return new VersePlanPartBinding((ConstraintLayout) rootView, content, insContent, insTitle,
          verseContent, verseTitle, galvoRia);
    }
    // Reports the resource name of the first of the five looked-up IDs that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
