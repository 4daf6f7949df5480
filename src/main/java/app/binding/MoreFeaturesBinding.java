/*
 * Binds four required children of the layout_more_features layout, whose contents inflate adds
 * into a caller-supplied parent. Because bind then receives that parent, getRoot returns the
 * parent itself and no cast is applied, so the root can be any View type.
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

public final class MoreFeaturesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView featureArrowIv;

  @NonNull
  public final ImageView featureDotIv;

  @NonNull
  public final ImageView featureIconIv;

  @NonNull
  public final TextView featureTitleTv;

  /**
   * The constructor only stores references; every null check happens in bind before it is called.
   */
  private MoreFeaturesBinding(@NonNull View rootView, @NonNull ImageView featureArrowIv,
      @NonNull ImageView featureDotIv, @NonNull ImageView featureIconIv,
      @NonNull TextView featureTitleTv) {
    this.rootView = rootView;
    this.featureArrowIv = featureArrowIv;
    this.featureDotIv = featureDotIv;
    this.featureIconIv = featureIconIv;
    this.featureTitleTv = featureTitleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout's views must be attached to a real parent, so this explicit check throws before
    // inflation with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this overload attaches, adding the layout's views to parent; binding
    // parent then finds them among its children.
    inflater.inflate(LayoutIds.layout_more_features, parent);
    return bind(parent);
  }

  @NonNull
  public static MoreFeaturesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing child; its id is then reported.
    int id;
    missingId: {
      id = ResourceIds.featureArrowIv;
      ImageView featureArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (featureArrowIv == null) {
        break missingId;
      }

      id = ResourceIds.featureDotIv;
      ImageView featureDotIv = ViewBindings.findChildViewById(rootView, id);
      if (featureDotIv == null) {
        break missingId;
      }

      id = ResourceIds.featureIconIv;
      ImageView featureIconIv = ViewBindings.findChildViewById(rootView, id);
      if (featureIconIv == null) {
        break missingId;
      }

      id = ResourceIds.featureTitleTv;
      TextView featureTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (featureTitleTv == null) {
        break missingId;
      }

      // rootView is stored uncast, matching the plain View type of the root field.
      return new MoreFeaturesBinding(rootView, featureArrowIv, featureDotIv, featureIconIv,
          featureTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
