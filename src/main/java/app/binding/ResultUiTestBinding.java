/*
 * Binds the result-page test layout. Its RelativeLayout root holds ad containers and text, back
 * and close controls, a bottom content area, a Lottie head animation, a status bar and a
 * VodSignView. Inflation routes through bind, which resolves nine required children in a set
 * order. It either constructs the binding or throws with the name of the first ID that resolved to
 * no view. The binding stores those references and exposes the root through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.selravel.result.widget.VodSignView;
import com.selravel.widget.StatusBarView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * 结果页界面测试。
 */
public final class ResultUiTestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * adContainer and adParent are both FrameLayouts found under different IDs. The constructor call
   * in bind must keep them in this order, because the compiler cannot tell them apart.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout adParent;

  @NonNull
  public final TextView adText;

  /**
   * backButton is a TextView while closeButton is an ImageView. Changing either view's type in the
   * layout requires changing the matching field type here, or bind fails with ClassCastException.
   */
  @NonNull
  public final TextView backButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout bottomContent;

  @NonNull
  public final LottieAnimationView headAnimation;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final VodSignView vodSign;

  private ResultUiTestBinding(@NonNull RelativeLayout root, @NonNull FrameLayout adContainer,
      @NonNull FrameLayout adParent, @NonNull TextView adText, @NonNull TextView backButton,
      @NonNull ImageView closeButton, @NonNull LinearLayout bottomContent,
      @NonNull LottieAnimationView headAnimation, @NonNull StatusBarView statusBar,
      @NonNull VodSignView vodSign) {
    this.root = root;
    this.adContainer = adContainer;
    this.adParent = adParent;
    this.adText = adText;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.bottomContent = bottomContent;
    this.headAnimation = headAnimation;
    this.statusBar = statusBar;
    this.vodSign = vodSign;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ResultUiTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root built without any parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultUiTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. If attachToParent is true and parent is null, the call ends in
    // NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.activity_result_ui_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultUiTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = ResourceIds.adContainerParent;
      FrameLayout adParent = ViewBindings.findChildViewById(rootView, id);
      if (adParent == null) {
        break missingId;
      }

      id = ResourceIds.adTv;
      TextView adText = ViewBindings.findChildViewById(rootView, id);
      if (adText == null) {
        break missingId;
      }

      id = ResourceIds.backBtn;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds.ivClose;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ResourceIds.resultBottomContent;
      LinearLayout bottomContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomContent == null) {
        break missingId;
      }

      id = ResourceIds.resultHeadLv;
      LottieAnimationView headAnimation = ViewBindings.findChildViewById(rootView, id);
      if (headAnimation == null) {
        break missingId;
      }

      // statusBar comes from ResourceIds.v. The field name and the ID differ, so search by ID when
      // editing the layout.
      id = ResourceIds.v;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = ResourceIds.vodSignView;
      VodSignView vodSign = ViewBindings.findChildViewById(rootView, id);
      if (vodSign == null) {
        break missingId;
      }

      return new ResultUiTestBinding((RelativeLayout) rootView, adContainer, adParent, adText,
          backButton, closeButton, bottomContent, headAnimation, statusBar, vodSign);
    }
    // id here is the last ID assigned before the break. For example, it is
    // ResourceIds.resultHeadLv when the Lottie view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
