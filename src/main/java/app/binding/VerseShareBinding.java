/*
 * Binds a layout whose RelativeLayout root holds two containers, a divider, a custom-font text
 * view, a reference label and a nested included view. inflate builds the layout detached, attaches
 * it only on request, and calls bind. bind looks up each child in order. It wraps the included
 * view with ShareBinding.bind as soon as it is found, so shareView holds a nested binding rather
 * than a raw View. The first missing id is reported in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravel.quote.view.DividerView;
import com.selravel.widget.CustomFontTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class VerseShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout shareBorderBackground;

  /**
   * A nested binding over the included subtree rather than the view itself.
   */
  @NonNull
  public final ShareBinding shareView;

  @NonNull
  public final DividerView strokeDivider;

  @NonNull
  public final CustomFontTextView contentText;

  @NonNull
  public final TextView refText;

  private VerseShareBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout container,
      @NonNull LinearLayout shareBorderBackground, @NonNull ShareBinding shareView,
      @NonNull DividerView strokeDivider, @NonNull CustomFontTextView contentText,
      @NonNull TextView refText) {
    this.root = rootView;
    this.container = container;
    this.shareBorderBackground = shareBorderBackground;
    this.shareView = shareView;
    this.strokeDivider = strokeDivider;
    this.contentText = contentText;
    this.refText = refText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static VerseShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerseShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the binding's root the new RelativeLayout; if attachToParent is
    // true and parent is null, addView throws.
    View root = inflater.inflate(LayoutIds.activity_verse_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerseShareBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing view is reported by its id.
    int id;
    missingId: {
      id = ResourceIds.ll_container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.shareBorderBg;
      LinearLayout shareBorderBackground = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shareBorderBackground == null) {
        break missingId;
      }

      id = ResourceIds.shareView;
      View shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }
      // This runs only after shareView was found. Anything ShareBinding.bind throws leaves this
      // method directly instead of going through the missing-id message, and the remaining lookups
      // are then skipped.
      ShareBinding binding_shareView = ShareBinding.bind(shareView);

      id = ResourceIds.strokeLiveView;
      DividerView strokeDivider = (DividerView) ViewBindings.findChildViewById(rootView, id);
      if (strokeDivider == null) {
        break missingId;
      }

      id = ResourceIds.tv_content;
      CustomFontTextView contentText = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = ResourceIds.tv_ref;
      TextView refText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (refText == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only here, after every lookup and the nested bind have
      // succeeded.
      return new VerseShareBinding((RelativeLayout) rootView, container, shareBorderBackground,
          binding_shareView, strokeDivider, contentText, refText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
