/*
 * Binds the view_mark_complete_item layout, a RelativeLayout root with two required children.
 * inflate builds the view detached, attaches it to the parent only when asked, then calls bind,
 * which looks up the line view and the text view in that order and throws naming the first one
 * absent.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.CustomFontTextView;

import kjv.bible.kingjamesbible.R;

public final class ViewMarkCompleteItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View markCompleteLineView;

  @NonNull
  public final CustomFontTextView readComplete;

  private ViewMarkCompleteItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View markCompleteLineView, @NonNull CustomFontTextView readComplete) {
    this.rootView = rootView;
    this.markCompleteLineView = markCompleteLineView;
    this.readComplete = readComplete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarkCompleteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarkCompleteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params, so root is the inflated
    // RelativeLayout; attaching with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.view_mark_complete_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarkCompleteItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its id.
    int id;
    missingId: {
      id = R.id.markCompleteLineView;
      View markCompleteLineView = rootView.findViewById(id);
      if (markCompleteLineView == null) {
        break missingId;
      }

      id = R.id.readComplete;
      // A view with this id that is not a CustomFontTextView causes ClassCastException at this
      // assignment rather than the missing-view error.
      CustomFontTextView readComplete = rootView.findViewById(id);
      if (readComplete == null) {
        break missingId;
      }

      return new ViewMarkCompleteItemBinding((RelativeLayout) rootView, markCompleteLineView,
          readComplete);
    }
    // For example, if readComplete is absent, id still holds R.id.readComplete, and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
