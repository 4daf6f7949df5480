/*
 * Binds six views of the layout_quiz_free_level_result layout, whose views are inflated directly
 * into a caller-supplied parent. inflate attaches the layout's children to parent and then binds
 * parent, so getRoot returns that parent, typed only as View. bind checks each id in order and
 * throws a NullPointerException naming the first absent one. It can also be called directly on a
 * view that already contains these children.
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

import app.resources.theme;
import com.minovex.animator.ValueUpdateAnimateView;

public final class QuizFreeLevelResultBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView resultBannerIv;

  @NonNull
  public final TextView resultBtnTv;

  /**
   * Typed as plain View, so only generic View operations are available on it.
   */
  @NonNull
  public final View resultContentArea;

  @NonNull
  public final TextView resultDescTv;

  /**
   * Typed as ValueUpdateAnimateView from the com.minovex.animator package. If the layout places a
   * different class under this id, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ValueUpdateAnimateView resultLightIv;

  @NonNull
  public final ImageView resultStatusIv;

  private QuizFreeLevelResultBinding(@NonNull View rootView,
      @NonNull ImageView resultBannerIv, @NonNull TextView resultBtnTv,
      @NonNull View resultContentArea, @NonNull TextView resultDescTv,
      @NonNull ValueUpdateAnimateView resultLightIv, @NonNull ImageView resultStatusIv) {
    this.rootView = rootView;
    this.resultBannerIv = resultBannerIv;
    this.resultBtnTv = resultBtnTv;
    this.resultContentArea = resultContentArea;
    this.resultDescTv = resultDescTv;
    this.resultLightIv = resultLightIv;
    this.resultStatusIv = resultStatusIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizFreeLevelResultBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id in id.
    int id;
    // Lookups run resultBannerIv, resultBtnTv, resultContentArea, resultDescTv, resultLightIv,
    // resultStatusIv. If only resultDescTv is absent, three lookups succeed and the exception
    // names resultDescTv.
    missingId: {
      id = app.resources.ResourceIds.resultBannerIv;
      ImageView resultBannerIv = ViewBindings.findChildViewById(rootView, id);
      if (resultBannerIv == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.resultBtnTv;
      TextView resultBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (resultBtnTv == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.resultContentArea;
      View resultContentArea = ViewBindings.findChildViewById(rootView, id);
      if (resultContentArea == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.resultDescTv;
      TextView resultDescTv = ViewBindings.findChildViewById(rootView, id);
      if (resultDescTv == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.resultLightIv;
      ValueUpdateAnimateView resultLightIv = ViewBindings.findChildViewById(rootView, id);
      if (resultLightIv == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.resultStatusIv;
      ImageView resultStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (resultStatusIv == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View is accepted as root, including the parent
      // that inflate supplies.
      return new QuizFreeLevelResultBinding(rootView, resultBannerIv, resultBtnTv,
          resultContentArea, resultDescTv, resultLightIv, resultStatusIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static QuizFreeLevelResultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is checked despite @NonNull because the layout needs a container to receive its
    // views. A null parent fails fast with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the inflated views to parent. Binding parent afterwards is
    // what lets bind find them as its children.
    inflater.inflate(app.resources.LayoutIds.layout_quiz_free_level_result, parent);
    return bind(parent);
  }
}
