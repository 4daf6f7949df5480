/*
 * Binds a setting-row layout that is inflated straight into a caller's container instead of under
 * its own root. inflate adds the layout's views to parent and then binds against parent itself, so
 * the binding's root is that container. bind needs an image and two text views among the
 * container's descendants.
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

/**
 * 设置项布局。
 */
public final class SettingItemBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final TextView titleText;

  private SettingItemBinding(@NonNull View root, @NonNull ImageView image,
      @NonNull TextView resultText, @NonNull TextView titleText) {
    this.root = root;
    this.image = image;
    this.resultText = resultText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This path cannot work without a container to inflate into, so a null parent is rejected
    // before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's views become parent's children,
    // and parent is what gets bound.
    inflater.inflate(LayoutIds.layout_setting_item, parent);
    return bind(parent);
  }

  @NonNull
  public static SettingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.iv3;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.resultTv;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = ResourceIds.titleTv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any container type can serve as the
      // root.
      return new SettingItemBinding(rootView, image, resultText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
