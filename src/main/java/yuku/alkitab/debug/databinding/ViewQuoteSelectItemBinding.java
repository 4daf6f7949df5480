/*
 * Binds the view_quote_select_item layout. Its views are inflated directly into a parent the
 * caller must supply, rather than under a root of their own. inflate attaches the layout to parent
 * and binds against parent, so getRoot returns that parent. bind finds an ImageView and a
 * TextView, or throws a NullPointerException naming the missing id.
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

public final class ViewQuoteSelectItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView selectQuoteIv;

  @NonNull
  public final TextView selectQuoteTitle;

  private ViewQuoteSelectItemBinding(@NonNull View rootView, @NonNull ImageView selectQuoteIv,
      @NonNull TextView selectQuoteTitle) {
    this.rootView = rootView;
    this.selectQuoteIv = selectQuoteIv;
    this.selectQuoteTitle = selectQuoteTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuoteSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here, before anything is inflated, with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent immediately and returns parent, so the result is
    // not needed.
    inflater.inflate(R.layout.view_quote_select_item, parent);
    // Binding against parent means the lookups cover all of parent's descendants, not only the
    // views added by this inflate.
    return bind(parent);
  }

  @NonNull
  public static ViewQuoteSelectItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.selectQuoteIv;
      ImageView selectQuoteIv = rootView.findViewById(id);
      if (selectQuoteIv == null) {
        break missingId;
      }

      id = R.id.selectQuoteTitle;
      TextView selectQuoteTitle = rootView.findViewById(id);
      if (selectQuoteTitle == null) {
        break missingId;
      }

      // The root is kept as a plain View, so no cast is needed.
      return new ViewQuoteSelectItemBinding(rootView, selectQuoteIv, selectQuoteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
