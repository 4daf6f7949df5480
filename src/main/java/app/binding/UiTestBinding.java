/*
 * Binds the activity_ui_test layout, rooted in a NestedScrollView, to eleven of its descendants:
 * text views, image views, a plain divider view and a LottieAnimationView. Either inflate overload
 * creates the layout detached, optionally adds it to a parent, and passes the created root to
 * bind. bind resolves each id in order and either builds the holder or throws naming the first id
 * not found, so a binding never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.airbnb.lottie.LottieAnimationView;

public final class UiTestBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView brownShadowText;

  @NonNull
  public final TextView brownText;

  @NonNull
  public final ImageView bubbleIv;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final ImageView dotIv;

  @NonNull
  public final TextView greenShadowText;

  @NonNull
  public final TextView greenText;

  @NonNull
  public final TextView hollowText;

  @NonNull
  public final LottieAnimationView resultHeadLottie;

  @NonNull
  public final TextView whiteText;

  @NonNull
  public final TextView whiteText2;

  private UiTestBinding(@NonNull NestedScrollView rootView, @NonNull TextView brownShadowText,
      @NonNull TextView brownText, @NonNull ImageView bubbleIv, @NonNull View dividerLine,
      @NonNull ImageView dotIv, @NonNull TextView greenShadowText, @NonNull TextView greenText,
      @NonNull TextView hollowText, @NonNull LottieAnimationView resultHeadLottie,
      @NonNull TextView whiteText, @NonNull TextView whiteText2) {
    this.rootView = rootView;
    this.brownShadowText = brownShadowText;
    this.brownText = brownText;
    this.bubbleIv = bubbleIv;
    this.dividerLine = dividerLine;
    this.dotIv = dotIv;
    this.greenShadowText = greenShadowText;
    this.greenText = greenText;
    this.hollowText = hollowText;
    this.resultHeadLottie = resultHeadLottie;
    this.whiteText = whiteText;
    this.whiteText2 = whiteText2;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the layout is created without container
    // layout params and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot must be false for inflate to return the layout's own root. With true, the call
    // would return parent, and bind would cast the wrong view.
    View root = inflater.inflate(LayoutIds.activity_ui_test, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiTestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.brownShadowTv;
      TextView brownShadowText = ViewBindings.findChildViewById(rootView, id);
      if (brownShadowText == null) {
        break missingId;
      }

      id = ResourceIds.brownTv;
      TextView brownText = ViewBindings.findChildViewById(rootView, id);
      if (brownText == null) {
        break missingId;
      }

      id = ResourceIds.bubbleIv;
      ImageView bubbleIv = ViewBindings.findChildViewById(rootView, id);
      if (bubbleIv == null) {
        break missingId;
      }

      id = ResourceIds.dividerLineView;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = ResourceIds.dotIv;
      ImageView dotIv = ViewBindings.findChildViewById(rootView, id);
      if (dotIv == null) {
        break missingId;
      }

      id = ResourceIds.greenShadowTv;
      TextView greenShadowText = ViewBindings.findChildViewById(rootView, id);
      if (greenShadowText == null) {
        break missingId;
      }

      id = ResourceIds.greenTv;
      TextView greenText = ViewBindings.findChildViewById(rootView, id);
      if (greenText == null) {
        break missingId;
      }

      id = ResourceIds.hollowTv;
      TextView hollowText = ViewBindings.findChildViewById(rootView, id);
      if (hollowText == null) {
        break missingId;
      }

      id = ResourceIds.resultHeadLv;
      // The lookup checks only the id. The LottieAnimationView type is enforced by the cast at
      // this assignment, which throws ClassCastException on a mismatch.
      LottieAnimationView resultHeadLottie = ViewBindings.findChildViewById(rootView, id);
      if (resultHeadLottie == null) {
        break missingId;
      }

      id = ResourceIds.whiteTv;
      TextView whiteText = ViewBindings.findChildViewById(rootView, id);
      if (whiteText == null) {
        break missingId;
      }

      id = ResourceIds.whiteTv1;
      // whiteText2 is found under ResourceIds.whiteTv1, so the field name and the id name differ.
      // Searching the layout for the field name will not locate this view.
      TextView whiteText2 = ViewBindings.findChildViewById(rootView, id);
      if (whiteText2 == null) {
        break missingId;
      }

      // Eight of the arguments are TextViews, so their order must match the constructor's
      // parameters exactly; a swap would compile and bind the wrong text views. The root cast
      // throws ClassCastException if the layout root is not a NestedScrollView.
      return new UiTestBinding((NestedScrollView) rootView, brownShadowText, brownText, bubbleIv,
          dividerLine, dotIv, greenShadowText, greenText, hollowText, resultHeadLottie, whiteText,
          whiteText2);
    }
    // Reached only through a break, so id names the lookup that returned null. For example, a
    // layout that lacks dotIv but has the four earlier views yields a message with dotIv's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
