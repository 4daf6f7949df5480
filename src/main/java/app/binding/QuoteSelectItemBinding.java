/*
 * Binds a select-quote item's image and title, which are inflated straight into a given parent, so
 * the parent itself serves as the root. inflate adds the layout's views to the parent and then
 * binds against that parent.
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

public final class QuoteSelectItemBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent was passed to inflate or bind, not a
   * view created here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView selectQuoteIv;

  @NonNull
  public final TextView selectQuoteTitle;

  private QuoteSelectItemBinding(@NonNull View rootView, @NonNull ImageView selectQuoteIv,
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
  public static QuoteSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at run time, so a null parent is rejected here with a
    // named exception instead of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent, so the
    // lookups in bind must search parent.
    inflater.inflate(LayoutIds.view_quote_select_item, parent);
    return bind(parent);
  }

  @NonNull
  public static QuoteSelectItemBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; id keeps the one reported when missing.
    int id;
    missingId: {
      id = ResourceIds.selectQuoteIv;
      ImageView selectQuoteIv = ViewBindings.findChildViewById(rootView, id);
      if (selectQuoteIv == null) {
        break missingId;
      }

      id = ResourceIds.selectQuoteTitle;
      TextView selectQuoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectQuoteTitle == null) {
        break missingId;
      }

      return new QuoteSelectItemBinding(rootView, selectQuoteIv, selectQuoteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
