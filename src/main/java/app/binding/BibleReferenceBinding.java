/*
 * Binds three TextViews found under a parent view, for a layout that inflate adds straight into
 * that parent. inflate inflates the layout into the given parent and then hands the parent itself
 * to bind, so the parent becomes the binding's root. bind can also be called alone on any view
 * that already holds the three children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class BibleReferenceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView bibleReference1;

  @NonNull
  public final TextView bibleReference2;

  @NonNull
  public final TextView chargeTv;

  private BibleReferenceBinding(@NonNull View rootView, @NonNull TextView bibleReference1,
      @NonNull TextView bibleReference2, @NonNull TextView chargeTv) {
    this.rootView = rootView;
    this.bibleReference1 = bibleReference1;
    this.bibleReference2 = bibleReference2;
    this.chargeTv = chargeTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BibleReferenceBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    // id always holds the ID being tried, so after a break it names the child that was not found.
    missingId: {
      id = ResourceIds.bibleReference1;
      TextView bibleReference1 = ViewBindings.findChildViewById(rootView, id);
      if (bibleReference1 == null) {
        break missingId;
      }

      id = ResourceIds.bibleReference2;
      TextView bibleReference2 = ViewBindings.findChildViewById(rootView, id);
      if (bibleReference2 == null) {
        break missingId;
      }

      id = ResourceIds.chargeTv;
      TextView chargeTv = ViewBindings.findChildViewById(rootView, id);
      if (chargeTv == null) {
        break missingId;
      }

      return new BibleReferenceBinding(rootView, bibleReference1, bibleReference2, chargeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BibleReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating because the layout is added to parent and parent becomes the root;
    // a null parent fails here with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent because parent is non-null.
    inflater.inflate(LayoutIds.view_bible_reference, parent);
    return bind(parent);
  }
}
