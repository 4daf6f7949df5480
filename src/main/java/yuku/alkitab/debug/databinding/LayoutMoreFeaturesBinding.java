/*
 * Binds the four views of layout_more_features: an arrow, a dot and an icon image, plus a title
 * text. The static inflate adds the layout into a parent the caller supplies and then calls bind
 * on that parent. bind searches for each ID in order and throws, naming the first absent one, so a
 * returned binding always has all four views.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import kjv.bible.kingjamesbible.R;

public final class LayoutMoreFeaturesBinding implements ViewBinding {

  /**
   * For inflate-made bindings, the parent that received the layout's views.
   */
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

  private LayoutMoreFeaturesBinding(@NonNull View rootView, @NonNull ImageView featureArrowIv,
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

  /**
   * findViewById searches the whole subtree of rootView. If featureIconIv is missing, the arrow
   * and dot are found, id is left at R.id.featureIconIv, and featureTitleTv is never searched.
   */
  @NonNull
  public static LayoutMoreFeaturesBinding bind(@NonNull View rootView) {
    // id ends up holding the first view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.featureArrowIv;
      ImageView featureArrowIv = rootView.findViewById(id);
      if (featureArrowIv == null) {
        break missingId;
      }

      id = R.id.featureDotIv;
      ImageView featureDotIv = rootView.findViewById(id);
      if (featureDotIv == null) {
        break missingId;
      }

      id = R.id.featureIconIv;
      ImageView featureIconIv = rootView.findViewById(id);
      if (featureIconIv == null) {
        break missingId;
      }

      id = R.id.featureTitleTv;
      TextView featureTitleTv = rootView.findViewById(id);
      if (featureTitleTv == null) {
        break missingId;
      }

      return new LayoutMoreFeaturesBinding(rootView, featureArrowIv, featureDotIv, featureIconIv,
          featureTitleTv);
    }
    // The throw is reached only through a break, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * There is no detached variant: parent is required and ends up as the binding's root.
   */
  @NonNull
  public static LayoutMoreFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws before inflating, with "parent" as the message.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_more_features, parent);
    return bind(parent);
  }
}
