/*
 * Binds the views of the dialog_podcast_purchase layout: a close icon, the item, price, title and
 * purchase texts, and the RelativeLayout root. inflate produces a detached tree, optionally
 * attaches it, and passes it to bind. bind checks five children by ID before building the binding,
 * and rootRl and getRoot share the root object.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class DialogPodcastPurchaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView item;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView purchaseNow;

  @NonNull
  public final RelativeLayout rootRl;

  @NonNull
  public final TextView title;

  private DialogPodcastPurchaseBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull TextView item, @NonNull TextView price, @NonNull TextView purchaseNow,
      @NonNull RelativeLayout rootRl, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.item = item;
    this.price = price;
    this.purchaseNow = purchaseNow;
    this.rootRl = rootRl;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPodcastPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPodcastPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the returned view the layout root, not parent. addView then
    // attaches it, and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_podcast_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPodcastPurchaseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null; id keeps the failing ID for the
    // exception after the block.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.item;
      TextView item = rootView.findViewById(id);
      if (item == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.purchaseNow;
      TextView purchaseNow = rootView.findViewById(id);
      if (purchaseNow == null) {
        break missingId;
      }

      // rootRl is the root itself, so it has no lookup and no null check; a root of another type
      // throws ClassCastException.
      RelativeLayout rootRl = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DialogPodcastPurchaseBinding((RelativeLayout) rootView, close, item, price,
          purchaseNow, rootRl, title);
    }
    // Only a break reaches here; the message carries the resource name of the missing view, in the
    // form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
