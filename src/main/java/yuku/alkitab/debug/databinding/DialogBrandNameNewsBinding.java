/*
 * Binds the dialog_brand_name_news layout to typed fields. inflate loads the layout and hands the
 * root to bind. bind looks up each child by id and builds an instance whose fields stay fixed
 * afterwards, or throws if any child is absent.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.CustomFontTextView;

import kjv.bible.kingjamesbible.R;

public final class DialogBrandNameNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomFontTextView contentTv;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final CustomFontTextView notTv;

  @NonNull
  public final CustomFontTextView sureTv;

  @NonNull
  public final ImageView titleIv;

  @NonNull
  public final CustomFontTextView titleTv;

  private DialogBrandNameNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomFontTextView contentTv, @NonNull View line1, @NonNull View line2,
      @NonNull CustomFontTextView notTv, @NonNull CustomFontTextView sureTv,
      @NonNull ImageView titleIv, @NonNull CustomFontTextView titleTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.line1 = line1;
    this.line2 = line2;
    this.notTv = notTv;
    this.sureTv = sureTv;
    this.titleIv = titleIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBrandNameNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBrandNameNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added to the parent afterwards, so root is the
    // layout itself rather than the parent. A null parent with attachToParent true makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_brand_name_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBrandNameNewsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the first child that was
    // not found.
    int id;
    // Every failed lookup breaks out of this labelled block, so the constructor runs only when all
    // seven children exist.
    missingId: {
      id = R.id.contentTv;
      CustomFontTextView contentTv = rootView.findViewById(R.id.contentTv);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(R.id.line1);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(R.id.line2);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.notTv;
      CustomFontTextView notTv = rootView.findViewById(R.id.notTv);
      if (notTv == null) {
        break missingId;
      }

      id = R.id.sureTv;
      CustomFontTextView sureTv = rootView.findViewById(R.id.sureTv);
      if (sureTv == null) {
        break missingId;
      }

      id = R.id.titleIv;
      ImageView titleIv = rootView.findViewById(R.id.titleIv);
      if (titleIv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      CustomFontTextView titleTv = rootView.findViewById(R.id.titleTv);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogBrandNameNewsBinding((ConstraintLayout) rootView, contentTv, line1, line2,
          notTv, sureTv, titleIv, titleTv);
    }
    // Turns the numeric id into its resource name so the error message says which view is missing,
    // e.g. a layout lacking sureTv reports the sureTv name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
