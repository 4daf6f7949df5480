/*
 * Binds the tools panel, whose views are inflated into a caller-supplied container rather than
 * under a root of their own. inflate appends the layout to parent and binds against that parent,
 * so getRoot returns the container. bind finds twenty-one required descendants in a fixed order,
 * then passes them to the constructor in its own parameter order. They include a seek bar, a
 * guideline, two BibleBubbleView controls, several image and text views and plain line views. A
 * lookup that returns null stops the search and raises an exception naming that ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravel.home.view.widget.BibleBubbleView;
import com.xw.repo.BubbleSeekBar;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * 工具视图布局。
 */
public final class ToolsViewBinding implements ViewBinding {
  /**
   * Holds the container passed to inflate, not a view from this layout, because inflate binds
   * against the container it filled.
   */
  @NonNull
  private final View root;

  @NonNull
  public final View contentBackground;

  @NonNull
  public final BubbleSeekBar bubbleSeekBar;

  @NonNull
  public final TextView closeButton;

  /**
   * A Guideline is a constraint helper rather than visible content, yet bind requires it like any
   * other child.
   */
  @NonNull
  public final Guideline eyesModeGuideline;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final ImageView eyesDotImage;

  @NonNull
  public final BibleBubbleView eyesProtectView;

  @NonNull
  public final ImageView nightDotImage;

  @NonNull
  public final BibleBubbleView nightModeView;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final View fontRow;

  @NonNull
  public final View fontSizeRow;

  @NonNull
  public final ConstraintLayout themeRow;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView blackText;

  @NonNull
  public final TextView fontText;

  /**
   * Typed ImageView although it is found under ResourceIds.tvWhite. The layout element with that
   * ID must be an ImageView, or bind throws ClassCastException; the same holds for whiteImageTwo.
   */
  @NonNull
  public final ImageView whiteImage;

  @NonNull
  public final ImageView whiteImageTwo;

  @NonNull
  public final ImageView yellowImage;

  @NonNull
  public final View lineView;

  /**
   * Takes twenty-two parameters, and many share a type such as ImageView or View. The call at the
   * end of bind must list them in exactly this order, which differs from the lookup order, or
   * views bind to the wrong fields without any compile error.
   */
  private ToolsViewBinding(@NonNull View root, @NonNull View contentBackground,
      @NonNull BubbleSeekBar bubbleSeekBar, @NonNull TextView closeButton,
      @NonNull Guideline eyesModeGuideline, @NonNull ImageView thirdImage,
      @NonNull ImageView fourthImage, @NonNull ImageView eyesDotImage,
      @NonNull BibleBubbleView eyesProtectView, @NonNull ImageView nightDotImage,
      @NonNull BibleBubbleView nightModeView, @NonNull ImageView rightImage,
      @NonNull View fontRow, @NonNull View fontSizeRow, @NonNull ConstraintLayout themeRow,
      @NonNull View topLine, @NonNull TextView blackText, @NonNull TextView fontText,
      @NonNull ImageView whiteImage, @NonNull ImageView whiteImageTwo,
      @NonNull ImageView yellowImage, @NonNull View lineView) {
    // The order of assignments here does not matter; only the parameter order matters to the
    // caller.
    this.root = root;
    this.bubbleSeekBar = bubbleSeekBar;
    this.closeButton = closeButton;
    this.contentBackground = contentBackground;
    this.eyesModeGuideline = eyesModeGuideline;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.eyesDotImage = eyesDotImage;
    this.eyesProtectView = eyesProtectView;
    this.nightDotImage = nightDotImage;
    this.nightModeView = nightModeView;
    this.rightImage = rightImage;
    this.fontRow = fontRow;
    this.fontSizeRow = fontSizeRow;
    this.themeRow = themeRow;
    this.topLine = topLine;
    this.blackText = blackText;
    this.fontText = fontText;
    this.whiteImage = whiteImage;
    this.whiteImageTwo = whiteImageTwo;
    this.yellowImage = yellowImage;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ToolsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a container there is nothing to inflate into or bind against, so a null parent stops
    // here.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the layout's children to parent and
    // returns parent, so the return value is not needed.
    inflater.inflate(LayoutIds.view_tools, parent);
    return bind(parent);
  }

  @NonNull
  public static ToolsViewBinding bind(@NonNull View rootView) {
    int id;
    // If, say, ivNightDot is absent, the break leaves id set to ResourceIds.ivNightDot. The twelve
    // later lookups are skipped, and the message names that ID.
    missingId: {
      id = ResourceIds.bubbleSeekBar;
      // Lookups search the children of rootView, the container passed to inflate. If that
      // container already holds a view with the same ID ahead of the inflated views, that earlier
      // view is matched instead.
      BubbleSeekBar bubbleSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (bubbleSeekBar == null) {
        break missingId;
      }

      id = ResourceIds.close;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ResourceIds.contentBgView;
      View contentBackground = ViewBindings.findChildViewById(rootView, id);
      if (contentBackground == null) {
        break missingId;
      }

      id = ResourceIds.eyesModeLine;
      Guideline eyesModeGuideline = ViewBindings.findChildViewById(rootView, id);
      if (eyesModeGuideline == null) {
        break missingId;
      }

      id = ResourceIds.iv3;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = ResourceIds.iv4;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = ResourceIds.ivEyesDot;
      ImageView eyesDotImage = ViewBindings.findChildViewById(rootView, id);
      if (eyesDotImage == null) {
        break missingId;
      }

      id = ResourceIds.ivEyesProtect;
      BibleBubbleView eyesProtectView = ViewBindings.findChildViewById(rootView, id);
      if (eyesProtectView == null) {
        break missingId;
      }

      id = ResourceIds.ivNightDot;
      ImageView nightDotImage = ViewBindings.findChildViewById(rootView, id);
      if (nightDotImage == null) {
        break missingId;
      }

      id = ResourceIds.ivNightMode;
      BibleBubbleView nightModeView = ViewBindings.findChildViewById(rootView, id);
      if (nightModeView == null) {
        break missingId;
      }

      id = ResourceIds.ivRight;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = ResourceIds.rl_font;
      View fontRow = ViewBindings.findChildViewById(rootView, id);
      if (fontRow == null) {
        break missingId;
      }

      id = ResourceIds.rlFontSizeSetting;
      View fontSizeRow = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeRow == null) {
        break missingId;
      }

      id = ResourceIds.rlSelectTheme;
      ConstraintLayout themeRow = ViewBindings.findChildViewById(rootView, id);
      if (themeRow == null) {
        break missingId;
      }

      id = ResourceIds.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = ResourceIds.tvBlack;
      TextView blackText = ViewBindings.findChildViewById(rootView, id);
      if (blackText == null) {
        break missingId;
      }

      id = ResourceIds.tvFont;
      TextView fontText = ViewBindings.findChildViewById(rootView, id);
      if (fontText == null) {
        break missingId;
      }

      id = ResourceIds.tvWhite;
      ImageView whiteImage = ViewBindings.findChildViewById(rootView, id);
      if (whiteImage == null) {
        break missingId;
      }

      id = ResourceIds.tvWhite2;
      ImageView whiteImageTwo = ViewBindings.findChildViewById(rootView, id);
      if (whiteImageTwo == null) {
        break missingId;
      }

      id = ResourceIds.tvYellow;
      ImageView yellowImage = ViewBindings.findChildViewById(rootView, id);
      if (yellowImage == null) {
        break missingId;
      }

      id = ResourceIds.vLine;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // contentBackground is passed before bubbleSeekBar even though it was looked up after it,
      // which matches the constructor's parameter list.
      return new ToolsViewBinding(rootView, contentBackground, bubbleSeekBar, closeButton,
          eyesModeGuideline, thirdImage, fourthImage, eyesDotImage, eyesProtectView, nightDotImage,
          nightModeView, rightImage, fontRow, fontSizeRow, themeRow, topLine, blackText, fontText,
          whiteImage, whiteImageTwo, yellowImage, lineView);
    }
    // getResourceName turns the stored ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
