/*
 * Holds typed references to the six child views of the adapter_expandable_header layout so callers
 * avoid repeated lookups. Both inflate overloads build the view tree and pass its root to bind,
 * which finds each child by ID and builds the holder through the private constructor. bind can
 * also be called on its own with a view that is already inflated. After construction the
 * references never change.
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

import com.wang.avi.AVLoadingIndicatorView;

import kjv.bible.kingjamesbible.R;

public final class AdapterExpandableHeaderBinding implements ViewBinding {
  /**
   * bind casts the view it receives to RelativeLayout, so a layout with another root type fails
   * with ClassCastException rather than a missing-view error.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView filesSize;

  @NonNull
  public final ImageView foldImg;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final AVLoadingIndicatorView loading;

  @NonNull
  public final ImageView selectedAllBook;

  @NonNull
  public final TextView tvExpandableHeader;

  private AdapterExpandableHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView filesSize, @NonNull ImageView foldImg, @NonNull ImageView ivState,
      @NonNull AVLoadingIndicatorView loading, @NonNull ImageView selectedAllBook,
      @NonNull TextView tvExpandableHeader) {
    this.rootView = rootView;
    this.filesSize = filesSize;
    this.foldImg = foldImg;
    this.ivState = ivState;
    this.loading = loading;
    this.selectedAllBook = selectedAllBook;
    this.tvExpandableHeader = tvExpandableHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterExpandableHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterExpandableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout's own root, which
    // bind needs, while a non-null parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.adapter_expandable_header, parent, false);
    if (attachToParent) {
      // Asking to attach with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterExpandableHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id holding the ID that was not found. Lookups
    // run in a fixed order, so only the first missing view is reported.
    missingId: {
      id = R.id.filesSize;
      TextView filesSize = (TextView) rootView.findViewById(id);
      if (filesSize == null) {
        break missingId;
      }

      id = R.id.foldImg;
      ImageView foldImg = (ImageView) rootView.findViewById(id);
      if (foldImg == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = (ImageView) rootView.findViewById(id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.loading;
      AVLoadingIndicatorView loading = (AVLoadingIndicatorView) rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.selectedAllBook;
      ImageView selectedAllBook = (ImageView) rootView.findViewById(id);
      if (selectedAllBook == null) {
        break missingId;
      }

      id = R.id.tv_expandable_header;
      TextView tvExpandableHeader = (TextView) rootView.findViewById(id);
      if (tvExpandableHeader == null) {
        break missingId;
      }

      return new AdapterExpandableHeaderBinding((RelativeLayout) rootView, filesSize, foldImg,
          ivState, loading, selectedAllBook, tvExpandableHeader);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
