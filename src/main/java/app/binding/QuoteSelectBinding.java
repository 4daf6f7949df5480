/*
 * Binds an already inflated view holding five QuoteSelectItem children to typed fields over its
 * ConstraintLayout root. There is no inflate method here, so the layout must be inflated elsewhere
 * and passed to bind. bind looks the five children up in order and throws with the resource name
 * of the first absent id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;

import com.selravel.quote.view.QuoteSelectItem;

public final class QuoteSelectBinding implements ViewBinding {
  /**
   * Set from the cast in bind, so the view given to bind must itself be a ConstraintLayout.
   */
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

  private QuoteSelectBinding(@NonNull ConstraintLayout rootView, @NonNull QuoteSelectItem faithQsi,
      @NonNull QuoteSelectItem happyQsi, @NonNull QuoteSelectItem justLookQsi,
      @NonNull QuoteSelectItem lifeQsi, @NonNull QuoteSelectItem sadQsi) {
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
  public static QuoteSelectBinding bind(@NonNull View view) {
    // Required children are looked up in turn; id keeps the one reported when missing.
    int id;
    // Children are checked in the order faith, happy, justLook, life, sad. If both happyQsi and
    // sadQsi were missing, the break at happyQsi leaves id there and only that one is reported.
    missingId: {
      id = ResourceIds.faithQsi;
      QuoteSelectItem faithQsi = ViewBindings.findChildViewById(view, id);
      if (faithQsi == null) {
        break missingId;
      }

      id = ResourceIds.happyQsi;
      QuoteSelectItem happyQsi = ViewBindings.findChildViewById(view, id);
      if (happyQsi == null) {
        break missingId;
      }

      id = ResourceIds.justLookQsi;
      QuoteSelectItem justLookQsi = ViewBindings.findChildViewById(view, id);
      if (justLookQsi == null) {
        break missingId;
      }

      id = ResourceIds.lifeQsi;
      QuoteSelectItem lifeQsi = ViewBindings.findChildViewById(view, id);
      if (lifeQsi == null) {
        break missingId;
      }

      id = ResourceIds.sadQsi;
      QuoteSelectItem sadQsi = ViewBindings.findChildViewById(view, id);
      if (sadQsi == null) {
        break missingId;
      }

      // The cast happens only after all five children are found, so a wrong root type surfaces as
      // a ClassCastException rather than the missing-view message.
      return new QuoteSelectBinding((ConstraintLayout) view, faithQsi, happyQsi, justLookQsi,
          lifeQsi, sadQsi);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
