/*
 * Binds the view_quote_select layout: a ConstraintLayout root with five QuoteSelectItem children.
 * Both inflate overloads create the layout detached, add it to parent only when asked, and then
 * call bind on the new root. bind fetches the ids in the order faith, happy, justLook, life, sad.
 * It reports the first absent one by resource name in a NullPointerException, and otherwise casts
 * the root and stores all five views.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selravel.quote.view.QuoteSelectItem;

import kjv.bible.kingjamesbible.R;

public final class ViewQuoteSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QuoteSelectItem faithQsi;

  @NonNull
  public final QuoteSelectItem happyQsi;

  @NonNull
  public final QuoteSelectItem justLookQsi;

  @NonNull
  public final QuoteSelectItem lifeQsi;

  @NonNull
  public final QuoteSelectItem sadQsi;

  private ViewQuoteSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull QuoteSelectItem faithQsi, @NonNull QuoteSelectItem happyQsi,
      @NonNull QuoteSelectItem justLookQsi, @NonNull QuoteSelectItem lifeQsi,
      @NonNull QuoteSelectItem sadQsi) {
    this.rootView = rootView;
    this.faithQsi = faithQsi;
    this.happyQsi = happyQsi;
    this.justLookQsi = justLookQsi;
    this.lifeQsi = lifeQsi;
    this.sadQsi = sadQsi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuoteSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent for layout parameters and nothing
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuoteSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching in this same call would make inflate return parent instead of the layout root, and
    // bind would search the wrong view. For that reason, adding the root to parent is done
    // separately below.
    View root = inflater.inflate(R.layout.view_quote_select, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuoteSelectBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each lookup sets id before it is tested, so after a break id holds exactly the failed
    // lookup. For example, if lifeQsi is absent, id is R.id.lifeQsi and sadQsi is never searched.
    missingId: {
      id = R.id.faithQsi;
      QuoteSelectItem faithQsi = rootView.findViewById(id);
      if (faithQsi == null) {
        break missingId;
      }

      id = R.id.happyQsi;
      QuoteSelectItem happyQsi = rootView.findViewById(id);
      if (happyQsi == null) {
        break missingId;
      }

      id = R.id.justLookQsi;
      QuoteSelectItem justLookQsi = rootView.findViewById(id);
      if (justLookQsi == null) {
        break missingId;
      }

      id = R.id.lifeQsi;
      QuoteSelectItem lifeQsi = rootView.findViewById(id);
      if (lifeQsi == null) {
        break missingId;
      }

      id = R.id.sadQsi;
      QuoteSelectItem sadQsi = rootView.findViewById(id);
      if (sadQsi == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout. The cast runs only
      // after all five items were found.
      return new ViewQuoteSelectBinding((ConstraintLayout) rootView, faithQsi, happyQsi, justLookQsi,
          lifeQsi, sadQsi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
