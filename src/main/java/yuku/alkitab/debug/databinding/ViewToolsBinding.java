/*
 * Collects typed references to twenty-one required views of a tools layout, including a
 * BubbleSeekBar, two BibleBubbleView widgets, a ConstraintLayout and a Guideline next to plain
 * image and text views. inflate puts the layout's views directly inside a caller-supplied parent
 * and binds that parent, so the parent is the root that getRoot returns. bind resolves every ID in
 * a fixed order and constructs the binding only when each one is found. The first absent ID stops
 * the search with a NullPointerException that carries its resource name. No overload inflates
 * without a parent.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.selravel.home.view.widget.BibleBubbleView;
import com.xw.repo.BubbleSeekBar;

import kjv.bible.kingjamesbible.R;

public final class ViewToolsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BubbleSeekBar bubbleSeekBar;

  @NonNull
  public final TextView close;

  @NonNull
  public final View contentBgView;

  /**
   * A Guideline is a zero-size layout helper, yet bind still requires it to exist.
   */
  @NonNull
  public final Guideline eyesModeLine;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView ivEyesDot;

  /**
   * Typed as BibleBubbleView, so the layout must declare this ID with that class or a subclass, or
   * the assignment in bind fails with a cast error.
   */
  @NonNull
  public final BibleBubbleView ivEyesProtect;

  @NonNull
  public final ImageView ivNightDot;

  @NonNull
  public final BibleBubbleView ivNightMode;

  @NonNull
  public final ImageView ivRight;

  /**
   * Filled from the resource ID rl_font, the only ID in this layout written with an underscore, so
   * the field name does not match it directly.
   */
  @NonNull
  public final View rlFont;

  @NonNull
  public final View rlFontSizeSetting;

  @NonNull
  public final ConstraintLayout rlSelectTheme;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvBlack;

  @NonNull
  public final TextView tvFont;

  /**
   * Declared as ImageView even though the tvBlack and tvFont fields with the same prefix are
   * TextViews; the type must match the view class in the layout.
   */
  @NonNull
  public final ImageView tvWhite;

  @NonNull
  public final ImageView tvWhite2;

  @NonNull
  public final ImageView tvYellow;

  @NonNull
  public final View vLine;

  /**
   * Private, so instances come only from bind, which checks every argument for null first.
   */
  private ViewToolsBinding(@NonNull View rootView, @NonNull BubbleSeekBar bubbleSeekBar,
      @NonNull TextView close, @NonNull View contentBgView, @NonNull Guideline eyesModeLine,
      @NonNull ImageView iv3, @NonNull ImageView iv4, @NonNull ImageView ivEyesDot,
      @NonNull BibleBubbleView ivEyesProtect, @NonNull ImageView ivNightDot,
      @NonNull BibleBubbleView ivNightMode, @NonNull ImageView ivRight, @NonNull View rlFont,
      @NonNull View rlFontSizeSetting, @NonNull ConstraintLayout rlSelectTheme,
      @NonNull View topLine, @NonNull TextView tvBlack, @NonNull TextView tvFont,
      @NonNull ImageView tvWhite, @NonNull ImageView tvWhite2, @NonNull ImageView tvYellow,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.bubbleSeekBar = bubbleSeekBar;
    this.close = close;
    this.contentBgView = contentBgView;
    this.eyesModeLine = eyesModeLine;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.ivEyesDot = ivEyesDot;
    this.ivEyesProtect = ivEyesProtect;
    this.ivNightDot = ivNightDot;
    this.ivNightMode = ivNightMode;
    this.ivRight = ivRight;
    this.rlFont = rlFont;
    this.rlFontSizeSetting = rlFontSizeSetting;
    this.rlSelectTheme = rlSelectTheme;
    this.topLine = topLine;
    this.tvBlack = tvBlack;
    this.tvFont = tvFont;
    this.tvWhite = tvWhite;
    this.tvWhite2 = tvWhite2;
    this.tvYellow = tvYellow;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because parent is both where the views are attached and the root that
    // bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // LayoutInflater attaches the inflated views to a non-null root by default, so the return
    // value is unused and parent is what gets searched.
    inflater.inflate(R.layout.view_tools, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewToolsBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, when the labeled block is left early, it names the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.bubbleSeekBar;
      BubbleSeekBar bubbleSeekBar = rootView.findViewById(id);
      if (bubbleSeekBar == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.contentBgView;
      View contentBgView = rootView.findViewById(id);
      if (contentBgView == null) {
        break missingId;
      }

      id = R.id.eyesModeLine;
      Guideline eyesModeLine = rootView.findViewById(id);
      if (eyesModeLine == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = rootView.findViewById(id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView iv4 = rootView.findViewById(id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.ivEyesDot;
      ImageView ivEyesDot = rootView.findViewById(id);
      if (ivEyesDot == null) {
        break missingId;
      }

      id = R.id.ivEyesProtect;
      BibleBubbleView ivEyesProtect = rootView.findViewById(id);
      if (ivEyesProtect == null) {
        break missingId;
      }

      id = R.id.ivNightDot;
      ImageView ivNightDot = rootView.findViewById(id);
      if (ivNightDot == null) {
        break missingId;
      }

      id = R.id.ivNightMode;
      BibleBubbleView ivNightMode = rootView.findViewById(id);
      if (ivNightMode == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.rl_font;
      View rlFont = rootView.findViewById(id);
      if (rlFont == null) {
        break missingId;
      }

      id = R.id.rlFontSizeSetting;
      View rlFontSizeSetting = rootView.findViewById(id);
      if (rlFontSizeSetting == null) {
        break missingId;
      }

      id = R.id.rlSelectTheme;
      ConstraintLayout rlSelectTheme = rootView.findViewById(id);
      if (rlSelectTheme == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tvBlack;
      TextView tvBlack = rootView.findViewById(id);
      if (tvBlack == null) {
        break missingId;
      }

      id = R.id.tvFont;
      TextView tvFont = rootView.findViewById(id);
      if (tvFont == null) {
        break missingId;
      }

      id = R.id.tvWhite;
      ImageView tvWhite = rootView.findViewById(id);
      if (tvWhite == null) {
        break missingId;
      }

      id = R.id.tvWhite2;
      ImageView tvWhite2 = rootView.findViewById(id);
      if (tvWhite2 == null) {
        break missingId;
      }

      id = R.id.tvYellow;
      ImageView tvYellow = rootView.findViewById(id);
      if (tvYellow == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // Arguments follow the constructor's order exactly; many share a type, so a swapped pair
      // would still compile.
      return new ViewToolsBinding(rootView, bubbleSeekBar, close, contentBgView, eyesModeLine, iv3,
          iv4, ivEyesDot, ivEyesProtect, ivNightDot, ivNightMode, ivRight, rlFont, rlFontSizeSetting,
          rlSelectTheme, topLine, tvBlack, tvFont, tvWhite, tvWhite2, tvYellow, vLine);
    }
    // getResourceName gives the package:type/name form of the missing ID, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
