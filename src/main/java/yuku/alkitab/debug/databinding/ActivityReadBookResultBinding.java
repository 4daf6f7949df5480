/*
 * Gives typed access to the views of the activity_read_book_result layout, which include a
 * progress bar, a Lottie animation view and several custom-font text views. inflate creates the
 * layout without attaching it, adds it to the parent only on request, and then calls bind. bind
 * resolves each id under the root and builds the binding only when all nine views are found. A
 * missing id ends the lookups at once, and bind throws a NullPointerException carrying that id's
 * resource name.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.selravel.widget.CustomFontTextView;

import kjv.bible.kingjamesbible.R;

public final class ActivityReadBookResultBinding implements ViewBinding {
  /**
   * bind casts its argument to RelativeLayout, so this layout's top element must be a
   * RelativeLayout or binding fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View imageMaskView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressLl;

  @NonNull
  public final LottieAnimationView readBookResultLv;

  @NonNull
  public final CustomFontTextView tvInfo;

  @NonNull
  public final TextView tvNextChapter;

  @NonNull
  public final CustomFontTextView tvProgressText;

  @NonNull
  public final CustomFontTextView tvTitle;

  /**
   * Private. Only bind calls it, after confirming that all nine views exist.
   */
  private ActivityReadBookResultBinding(@NonNull RelativeLayout rootView,
      @NonNull View imageMaskView, @NonNull ImageView ivClose, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout progressLl, @NonNull LottieAnimationView readBookResultLv,
      @NonNull CustomFontTextView tvInfo, @NonNull TextView tvNextChapter,
      @NonNull CustomFontTextView tvProgressText, @NonNull CustomFontTextView tvTitle) {
    this.rootView = rootView;
    this.imageMaskView = imageMaskView;
    this.ivClose = ivClose;
    this.progressBar = progressBar;
    this.progressLl = progressLl;
    this.readBookResultLv = readBookResultLv;
    this.tvInfo = tvInfo;
    this.tvNextChapter = tvNextChapter;
    this.tvProgressText = tvProgressText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attach, so the root gets no parent layout params and the caller must
   * place it in a hierarchy.
   */
  @NonNull
  public static ActivityReadBookResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadBookResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_read_book_result, parent, false);
    // This is the only place parent.addView is reached, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step sets id first and leaves the labelled block on a null result, so the code after the
   * block always sees the id that failed.
   */
  @NonNull
  public static ActivityReadBookResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageMaskView;
      View imageMaskView = rootView.findViewById(id);
      if (imageMaskView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // The same R class as the import, written with its full package, so the id resolves exactly
      // as the others do.
      id = kjv.bible.kingjamesbible.R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressLl;
      LinearLayout progressLl = rootView.findViewById(id);
      if (progressLl == null) {
        break missingId;
      }

      id = R.id.readBookResultLv;
      LottieAnimationView readBookResultLv = rootView.findViewById(id);
      if (readBookResultLv == null) {
        break missingId;
      }

      id = R.id.tv_info;
      CustomFontTextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvNextChapter;
      TextView tvNextChapter = rootView.findViewById(id);
      if (tvNextChapter == null) {
        break missingId;
      }

      id = R.id.tv_progress_text;
      CustomFontTextView tvProgressText = rootView.findViewById(id);
      if (tvProgressText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomFontTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments must follow the parameter order. Three of them are CustomFontTextView, so
      // swapping any of them would still compile while binding the wrong view.
      return new ActivityReadBookResultBinding((RelativeLayout) rootView, imageMaskView, ivClose,
          progressBar, progressLl, readBookResultLv, tvInfo, tvNextChapter, tvProgressText,
          tvTitle);
    }
    // Only reached through a break. For example, if tv_info is absent, id still equals
    // R.id.tv_info here and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
