/*
 * Wraps an already inflated row of share actions by finding its close button and four share
 * buttons. There is no inflate method here: the row only comes from bind, which VodShareBinding
 * calls on its included view. Bind checks the close button first, then the share buttons in order,
 * and throws on the first one missing.
 */
package kjv.bible.kingjamesbible.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kjv.bible.kingjamesbible.R;

/**
 * Binds the share screen's row of actions (vod_share_actions): four share targets and close.
 */
public final class VodShareActionsBinding implements ViewBinding {
  /**
   * The row's own root, which is the view handed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView firstShareButton;

  @NonNull
  public final TextView secondShareButton;

  @NonNull
  public final TextView thirdShareButton;

  @NonNull
  public final TextView fourthShareButton;

  private VodShareActionsBinding(@NonNull LinearLayout rootView, @NonNull TextView closeButton,
      @NonNull TextView firstShareButton, @NonNull TextView secondShareButton,
      @NonNull TextView thirdShareButton, @NonNull TextView fourthShareButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.firstShareButton = firstShareButton;
    this.secondShareButton = secondShareButton;
    this.thirdShareButton = thirdShareButton;
    this.fourthShareButton = fourthShareButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The only entry point; the caller supplies the row that is already inflated.
   */
  @NonNull
  public static VodShareActionsBinding bind(@NonNull View rootView) {
    // Holds the id being checked so the error names the right view.
    int id;
    missingId: {
      // Checked before the share buttons, so a row missing both close and first reports close.
      id = R.id.closeButton;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.firstShareButton;
      TextView firstShareButton = ViewBindings.findChildViewById(rootView, id);
      if (firstShareButton == null) {
        break missingId;
      }

      id = R.id.secondShareButton;
      TextView secondShareButton = ViewBindings.findChildViewById(rootView, id);
      if (secondShareButton == null) {
        break missingId;
      }

      id = R.id.thirdShareButton;
      TextView thirdShareButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdShareButton == null) {
        break missingId;
      }

      id = R.id.fourthShareButton;
      TextView fourthShareButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthShareButton == null) {
        break missingId;
      }

      // Needs the row to be a LinearLayout, or the cast throws ClassCastException.
      return new VodShareActionsBinding((LinearLayout) rootView, closeButton, firstShareButton,
          secondShareButton, thirdShareButton, fourthShareButton);
    }
    // Looks up the name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
