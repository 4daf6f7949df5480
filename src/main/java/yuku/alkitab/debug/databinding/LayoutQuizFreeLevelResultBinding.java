/*
 * Binds the six views of layout_quiz_free_level_result: banner and status images, a button text, a
 * content area, a description text and a ValueUpdateAnimateView. inflate attaches the layout to a
 * caller-supplied parent and binds that parent, so parent becomes the root. bind searches for each
 * ID in a fixed order. It returns only when all six are found; otherwise it throws, naming the
 * first one that is missing.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.minovex.animator.ValueUpdateAnimateView;

import java.util.Objects;

import kjv.bible.kingjamesbible.R;

public final class LayoutQuizFreeLevelResultBinding implements ViewBinding {

  /**
   * For bindings made through inflate, this is the parent that received the layout's views, not a
   * view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView resultBannerIv;

  @NonNull
  public final TextView resultBtnTv;

  /**
   * Typed as plain View, so any view class under this ID satisfies the lookup.
   */
  @NonNull
  public final View resultContentArea;

  @NonNull
  public final TextView resultDescTv;

  /**
   * A com.minovex.animator class. The assignment from findViewById casts to it, so a view of
   * another class under this ID raises ClassCastException rather than the missing-ID exception.
   */
  @NonNull
  public final ValueUpdateAnimateView resultLightIv;

  @NonNull
  public final ImageView resultStatusIv;

  private LayoutQuizFreeLevelResultBinding(@NonNull View rootView,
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

  /**
   * Order matters only for which ID is reported. If both resultDescTv and resultStatusIv are
   * absent, resultDescTv is checked first, so the message names it and the later lookups never
   * run.
   */
  @NonNull
  public static LayoutQuizFreeLevelResultBinding bind(@NonNull View rootView) {
    // id ends up holding the first view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.resultBannerIv;
      ImageView resultBannerIv = rootView.findViewById(id);
      if (resultBannerIv == null) {
        break missingId;
      }

      id = R.id.resultBtnTv;
      TextView resultBtnTv = rootView.findViewById(id);
      if (resultBtnTv == null) {
        break missingId;
      }

      id = R.id.resultContentArea;
      View resultContentArea = rootView.findViewById(id);
      if (resultContentArea == null) {
        break missingId;
      }

      id = R.id.resultDescTv;
      TextView resultDescTv = rootView.findViewById(id);
      if (resultDescTv == null) {
        break missingId;
      }

      id = R.id.resultLightIv;
      ValueUpdateAnimateView resultLightIv = rootView.findViewById(id);
      if (resultLightIv == null) {
        break missingId;
      }

      id = R.id.resultStatusIv;
      ImageView resultStatusIv = rootView.findViewById(id);
      if (resultStatusIv == null) {
        break missingId;
      }

      return new LayoutQuizFreeLevelResultBinding(rootView, resultBannerIv, resultBtnTv,
          resultContentArea, resultDescTv, resultLightIv, resultStatusIv);
    }
    // id holds the last ID assigned before the break, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The layout's views go straight into parent, and parent is then bound. Another view in parent
   * that has one of these IDs could be returned in place of the new one.
   */
  @NonNull
  public static LayoutQuizFreeLevelResultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_quiz_free_level_result, parent);
    return bind(parent);
  }
}
