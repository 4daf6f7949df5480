/*
 * Ties the dialog_daily_share layout to typed fields for its image, icon, reference text, verse
 * text, divider and spacer. inflate builds the tree from the layout and passes the root to bind.
 * bind fetches each child by id and stops at the first one that is absent, throwing with that
 * view's resource name; otherwise it returns a holder. The root ConstraintLayout also serves as
 * containerCl, so getRoot and that field return the same view.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selravel.quote.view.DividerView;
import com.selravel.widget.CustomFontTextView;

import kjv.bible.kingjamesbible.R;

public final class DialogDailyShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the root for both arguments.
   */
  @NonNull
  public final ConstraintLayout containerCl;

  @NonNull
  public final View bottomBgVIew;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final RoundedImageView imgIv;

  @NonNull
  public final Space endLine;

  @NonNull
  public final TextView refTv;

  @NonNull
  public final DividerView strokeLiveView;

  @NonNull
  public final CustomFontTextView verseTv;

  private DialogDailyShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerCl, @NonNull View bottomBgVIew,
      @NonNull ImageView iconIv, @NonNull RoundedImageView imgIv, @NonNull Space endLine,
      @NonNull TextView refTv, @NonNull DividerView strokeLiveView,
      @NonNull CustomFontTextView verseTv) {
    this.rootView = rootView;
    this.containerCl = containerCl;
    this.bottomBgVIew = bottomBgVIew;
    this.iconIv = iconIv;
    this.imgIv = imgIv;
    this.endLine = endLine;
    this.refTv = refTv;
    this.strokeLiveView = strokeLiveView;
    this.verseTv = verseTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDailyShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout parameters declared on the XML root are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDailyShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the root afterwards keeps the parent's layout parameters on
    // the root, while the attach decision stays with attachToParent. If attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_daily_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDailyShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block, skips the return, and falls through to the
    // throw with id set to the missing view's id.
    missingId: {
      id = R.id.bottomBgVIew;
      View bottomBgVIew = rootView.findViewById(id);
      if (bottomBgVIew == null) {
        break missingId;
      }

      // This view comes from the root rather than a lookup. The cast throws ClassCastException if
      // the root is not a ConstraintLayout, before any of the later lookups run.
      ConstraintLayout containerCl = (ConstraintLayout) rootView;

      id = R.id.endLine;
      Space endLine = rootView.findViewById(id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.iconIv;
      ImageView iconIv = rootView.findViewById(id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.imgIv;
      RoundedImageView imgIv = rootView.findViewById(id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.refTv;
      TextView refTv = rootView.findViewById(id);
      if (refTv == null) {
        break missingId;
      }

      id = R.id.strokeLiveView;
      DividerView strokeLiveView = rootView.findViewById(id);
      if (strokeLiveView == null) {
        break missingId;
      }

      id = R.id.verseTv;
      CustomFontTextView verseTv = rootView.findViewById(id);
      if (verseTv == null) {
        break missingId;
      }

      // containerCl is passed twice: once as the root and once as the container field.
      return new DialogDailyShareBinding(containerCl, containerCl, bottomBgVIew,
          iconIv, imgIv, endLine, refTv, strokeLiveView, verseTv);
    }
    // For example, if bottomBgVIew and endLine are found but iconIv is not, id holds R.id.iconIv,
    // and getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
