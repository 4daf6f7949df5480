/*
 * Binds the views of the dialog_change_notification_sound layout: four SelectItemView rows, a
 * close TextView, a divider and the root ConstraintLayout. inflate builds a standalone root and
 * hands it to bind. bind resolves six children by id in field order, reuses the root as the layout
 * field, and builds the instance. The first missing id ends the search with a NullPointerException
 * naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.selravel.velberia.view.widget.SelectItemView;

public final class ChangeNotificationSoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SelectItemView bellSoundSiv;

  @NonNull
  public final SelectItemView chruchBellSoundSiv;

  @NonNull
  public final TextView closeTv;

  /**
   * Typed only as View, so code that needs a specific widget class must cast it.
   */
  @NonNull
  public final View dividerLineView;

  @NonNull
  public final SelectItemView halleluyahSoundSiv;

  /**
   * Always the same object as the root returned by getRoot, because bind casts rootView itself
   * rather than looking up a child.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final SelectItemView systemSoundSiv;

  private ChangeNotificationSoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull SelectItemView bellSoundSiv, @NonNull SelectItemView chruchBellSoundSiv,
      @NonNull TextView closeTv, @NonNull View dividerLineView,
      @NonNull SelectItemView halleluyahSoundSiv, @NonNull ConstraintLayout layout,
      @NonNull SelectItemView systemSoundSiv) {
    this.rootView = rootView;
    this.bellSoundSiv = bellSoundSiv;
    this.chruchBellSoundSiv = chruchBellSoundSiv;
    this.closeTv = closeTv;
    this.dividerLineView = dividerLineView;
    this.halleluyahSoundSiv = halleluyahSoundSiv;
    this.layout = layout;
    this.systemSoundSiv = systemSoundSiv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeNotificationSoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeNotificationSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind gets the new root; attachToParent true requires a
    // non-null parent, or addView throws.
    View root = inflater.inflate(LayoutIds.dialog_change_notification_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeNotificationSoundBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing child; its id is then reported.
    int id;
    missingId: {
      id = ResourceIds.bellSoundSiv;
      SelectItemView bellSoundSiv = ViewBindings.findChildViewById(rootView, id);
      if (bellSoundSiv == null) {
        break missingId;
      }

      id = ResourceIds.chruchBellSoundSiv;
      SelectItemView chruchBellSoundSiv = ViewBindings.findChildViewById(rootView, id);
      if (chruchBellSoundSiv == null) {
        break missingId;
      }

      id = ResourceIds.closeTv;
      TextView closeTv = ViewBindings.findChildViewById(rootView, id);
      if (closeTv == null) {
        break missingId;
      }

      id = ResourceIds.dividerLineView;
      View dividerLineView = ViewBindings.findChildViewById(rootView, id);
      if (dividerLineView == null) {
        break missingId;
      }

      id = ResourceIds.halleluyahSoundSiv;
      SelectItemView halleluyahSoundSiv = ViewBindings.findChildViewById(rootView, id);
      if (halleluyahSoundSiv == null) {
        break missingId;
      }

      // No lookup is made for layout: the root is used for it, and the cast throws
      // ClassCastException right away if the root is not a ConstraintLayout, before systemSoundSiv
      // is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ResourceIds.systemSoundSiv;
      SelectItemView systemSoundSiv = ViewBindings.findChildViewById(rootView, id);
      if (systemSoundSiv == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so the root and layout arguments refer
      // to one object.
      return new ChangeNotificationSoundBinding((ConstraintLayout) rootView, bellSoundSiv,
          chruchBellSoundSiv, closeTv, dividerLineView, halleluyahSoundSiv, layout, systemSoundSiv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
