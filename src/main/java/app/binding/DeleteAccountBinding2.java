/*
 * Wraps an inflated activity_delete_account layout in a ViewBinding whose fields point at its
 * children. Both inflate overloads inflate with attachToRoot false, add the result to the parent
 * themselves only when asked, then pass it to bind. bind looks up each required child by id and
 * either builds the binding or throws. The root LinearLayout is also exposed as content, so root
 * and content are one object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravel.widget.TopBarView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class DeleteAccountBinding2 implements ViewBinding {
   @NonNull
  private final LinearLayout rootView;

   @NonNull
  public final LinearLayout content;

   @NonNull
  public final TextView deleteBtn;

   @NonNull
  public final TextView deleteContent;

   @NonNull
  public final TopBarView topBar;

  /**
   * Private, so every instance comes from bind, which has already confirmed each argument is
   * non-null; content receives the same LinearLayout as rootView.
   */
  private DeleteAccountBinding2(@NonNull LinearLayout rootView, @NonNull TextView deleteBtn,
      @NonNull TextView deleteContent, @NonNull LinearLayout content, @NonNull TopBarView topBar) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.deleteContent = deleteContent;
    this.content = content;
    this.topBar = topBar;
  }

  @Override
   @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

   @NonNull
  public static DeleteAccountBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

   @NonNull
  public static DeleteAccountBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view; the add is done below only when asked, and parent must then be
    // non-null.
    View root = inflater.inflate(LayoutIds.activity_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

   @NonNull
  public static DeleteAccountBinding2 bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = ResourceIds.deleteBtn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = ResourceIds.deleteContent;
      TextView deleteContent = ViewBindings.findChildViewById(rootView, id);
      if (deleteContent == null) {
        break missingId;
      }

      // The root itself is the content view, so it is cast rather than searched for; a root that
      // is not a LinearLayout fails here with ClassCastException, after both text lookups have
      // succeeded.
      LinearLayout content = (LinearLayout) rootView;

      id = ResourceIds.topBarView;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new DeleteAccountBinding2(content, deleteBtn, deleteContent, content, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
