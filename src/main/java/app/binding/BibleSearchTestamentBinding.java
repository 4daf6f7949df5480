/*
 * Wraps an inflated radio-group layout, giving typed, non-null access to its three radio buttons
 * and to the group itself. Callers either inflate the layout through an inflate overload or pass
 * an existing view to bind. Both paths end in bind, which checks every required child before the
 * private constructor runs, so a returned binding never holds a null field. The root must be a
 * RadioGroup, and getRoot and radioGroup both return that same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class BibleSearchTestamentBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final AppCompatRadioButton allRadioButton;

  @NonNull
  public final AppCompatRadioButton ntRadioButton;

  @NonNull
  public final AppCompatRadioButton otRadioButton;

  @NonNull
  public final RadioGroup radioGroup;

  private BibleSearchTestamentBinding(@NonNull RadioGroup rootView,
      @NonNull AppCompatRadioButton allRadioButton, @NonNull AppCompatRadioButton ntRadioButton,
      @NonNull AppCompatRadioButton otRadioButton, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.allRadioButton = allRadioButton;
    this.ntRadioButton = ntRadioButton;
    this.otRadioButton = otRadioButton;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static BibleSearchTestamentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BibleSearchTestamentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent with attach set to false, so the parent can supply layout
    // parameters without the view being added yet. The add happens explicitly below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_bible_search_testament, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BibleSearchTestamentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break out of this labeled block skips the constructor and lands at the throw below, with
    // id still holding the lookup that failed. For example, if allRb is found but ntRb is not, the
    // message names ntRb.
    missingId: {
      id = ResourceIds.allRb;
      AppCompatRadioButton allRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (allRadioButton == null) {
        break missingId;
      }

      id = ResourceIds.ntRb;
      AppCompatRadioButton ntRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (ntRadioButton == null) {
        break missingId;
      }

      id = ResourceIds.otRb;
      AppCompatRadioButton otRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (otRadioButton == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById searches only the root's
      // children. A root of another type fails here with ClassCastException.
      RadioGroup radioGroup = (RadioGroup) rootView;

      return new BibleSearchTestamentBinding((RadioGroup) rootView, allRadioButton, ntRadioButton,
          otRadioButton, radioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
