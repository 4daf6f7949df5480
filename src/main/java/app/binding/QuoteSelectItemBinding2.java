/*
 * Holds typed references to a quote option row with a background view, an image, a title and two
 * Space spacers. It offers only bind, so the view tree must already be inflated by other code
 * before this holder is made. bind resolves five required children and casts the given root to
 * ConstraintLayout, and getRoot hands that root back.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;

public final class QuoteSelectItemBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View quoteAnswerBgView;

  @NonNull
  public final ImageView selectQuoteIv;

  @NonNull
  public final TextView selectQuoteTitle;

  /**
   * Spacers are required like any other child: a layout without this Space makes bind throw rather
   * than leaving the field empty.
   */
  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  private QuoteSelectItemBinding2(@NonNull ConstraintLayout rootView,
      @NonNull View quoteAnswerBgView, @NonNull ImageView selectQuoteIv,
      @NonNull TextView selectQuoteTitle, @NonNull Space space1, @NonNull Space space2) {
    this.rootView = rootView;
    this.quoteAnswerBgView = quoteAnswerBgView;
    this.selectQuoteIv = selectQuoteIv;
    this.selectQuoteTitle = selectQuoteTitle;
    this.space1 = space1;
    this.space2 = space2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only factory here, so callers pass an existing inflated view, such as one from a list row,
   * and get typed access to its children.
   */
  @NonNull
  public static QuoteSelectItemBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Checked first, so when this background view is absent the error names it even if later
      // children are missing too.
      id = ResourceIds.quoteAnswerBgView;
      View quoteAnswerBgView = ViewBindings.findChildViewById(rootView, id);
      if (quoteAnswerBgView == null) {
        break missingId;
      }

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

      id = ResourceIds.space1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = ResourceIds.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      // Reaching this line means all five children exist; the root still has to be a
      // ConstraintLayout or the cast throws ClassCastException.
      return new QuoteSelectItemBinding2((ConstraintLayout) rootView, quoteAnswerBgView, selectQuoteIv,
          selectQuoteTitle, space1, space2);
    }
    // id holds the ID of the last failed lookup, since each step assigns id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
