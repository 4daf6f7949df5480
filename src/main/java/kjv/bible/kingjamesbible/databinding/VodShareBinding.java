/*
 * Inflates or wraps the daily verse share screen and binds the card's views along with the
 * included action row. The inflate paths build the view, attach it if asked, then call bind. Bind
 * finds the card views in order, then finds the included row and hands it to
 * VodShareActionsBinding.bind. A failure at either level throws with the missing id's name.
 */
package kjv.bible.kingjamesbible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kjv.bible.kingjamesbible.R;

/**
 * Binds the daily verse share screen (vod_share): the captured card (image, verse, divider,
 * reference) and the included row of share actions.
 */
public final class VodShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The container around the image, verse, divider and reference.
   */
  @NonNull
  public final LinearLayout shareContent;

  @NonNull
  public final ImageView vodImage;

  @NonNull
  public final TextView verseText;

  @NonNull
  public final View verseDivider;

  @NonNull
  public final TextView referenceText;

  /**
   * A nested binding, so its buttons are reached as shareActions.closeButton and so on.
   */
  @NonNull
  public final VodShareActionsBinding shareActions;

  private VodShareBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout shareContent,
      @NonNull ImageView vodImage, @NonNull TextView verseText, @NonNull View verseDivider,
      @NonNull TextView referenceText, @NonNull VodShareActionsBinding shareActions) {
    this.rootView = rootView;
    this.shareContent = shareContent;
    this.vodImage = vodImage;
    this.verseText = verseText;
    this.verseDivider = verseDivider;
    this.referenceText = referenceText;
    this.shareActions = shareActions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VodShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the screen without a parent and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VodShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the flag below decides whether it is added to the parent.
    View root = inflater.inflate(R.layout.vod_share, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VodShareBinding bind(@NonNull View rootView) {
    // Tracks the last id tried, so only ids checked in this method are reported.
    int id;
    missingId: {
      id = R.id.shareContent;
      LinearLayout shareContent = ViewBindings.findChildViewById(rootView, id);
      if (shareContent == null) {
        break missingId;
      }

      id = R.id.vodImage;
      ImageView vodImage = ViewBindings.findChildViewById(rootView, id);
      if (vodImage == null) {
        break missingId;
      }

      id = R.id.verseText;
      TextView verseText = ViewBindings.findChildViewById(rootView, id);
      if (verseText == null) {
        break missingId;
      }

      id = R.id.verseDivider;
      View verseDivider = ViewBindings.findChildViewById(rootView, id);
      if (verseDivider == null) {
        break missingId;
      }

      id = R.id.referenceText;
      TextView referenceText = ViewBindings.findChildViewById(rootView, id);
      if (referenceText == null) {
        break missingId;
      }

      // The include's id must match here; if it does not, this method fails before the row's own
      // ids are checked.
      id = R.id.shareActions;
      View shareActions = ViewBindings.findChildViewById(rootView, id);
      if (shareActions == null) {
        break missingId;
      }
      // Can throw on its own, naming an id inside the action row rather than one from this screen.
      VodShareActionsBinding binding_shareActions = VodShareActionsBinding.bind(shareActions);

      // The root must be a RelativeLayout for this cast to succeed; otherwise it throws
      // ClassCastException.
      return new VodShareBinding((RelativeLayout) rootView, shareContent, vodImage, verseText,
          verseDivider, referenceText, binding_shareActions);
    }
    // Only ids checked in this method reach this line; a failure inside the action row is thrown
    // by the nested bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
