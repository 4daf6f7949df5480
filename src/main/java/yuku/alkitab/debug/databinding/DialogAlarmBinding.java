/*
 * Binds the dialog_alarm layout, exposing two Space views, a plain View, four TextViews, a
 * CustomFontTextView and the ConstraintLayout root. The inflate overloads inflate the layout and
 * pass its root to bind. bind looks up all eight children in a fixed order and only then builds
 * the holder through the private constructor. Any missing child stops binding with a
 * NullPointerException naming its ID, so a finished binding never has a null field.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.CustomFontTextView;

import kjv.bible.kingjamesbible.R;

public final class DialogAlarmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space bottomHolderSpace;

  /**
   * Typed only as View, so bind stores it without a cast and accepts any widget with this ID.
   */
  @NonNull
  public final View contentAreaView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final Space topHolderSpace;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final CustomFontTextView tvTime;

  private DialogAlarmBinding(@NonNull ConstraintLayout rootView, @NonNull Space bottomHolderSpace,
      @NonNull View contentAreaView, @NonNull TextView contentTv, @NonNull TextView titleTv,
      @NonNull Space topHolderSpace, @NonNull TextView tvCancel, @NonNull TextView tvDone,
      @NonNull CustomFontTextView tvTime) {
    this.rootView = rootView;
    this.bottomHolderSpace = bottomHolderSpace;
    this.contentAreaView = contentAreaView;
    this.contentTv = contentTv;
    this.titleTv = titleTv;
    this.topHolderSpace = topHolderSpace;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false makes the inflater return the layout root itself, which bind casts to
    // ConstraintLayout. A given parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_alarm, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachment is requested with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlarmBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks here with id holding its ID, so the message names the first
    // missing view in this order.
    missingId: {
      id = R.id.bottomHolderSpace;
      Space bottomHolderSpace = (Space) rootView.findViewById(id);
      if (bottomHolderSpace == null) {
        break missingId;
      }

      id = R.id.contentAreaView;
      View contentAreaView = rootView.findViewById(id);
      if (contentAreaView == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = (TextView) rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.topHolderSpace;
      Space topHolderSpace = (Space) rootView.findViewById(id);
      if (topHolderSpace == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDone;
      TextView tvDone = (TextView) rootView.findViewById(id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tvTime;
      // The cast fails with ClassCastException if the view with this ID is not a
      // CustomFontTextView, which is separate from the missing-view error.
      CustomFontTextView tvTime = (CustomFontTextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // All eight lookups succeeded. The root cast throws ClassCastException if the layout root is
      // not a ConstraintLayout.
      return new DialogAlarmBinding((ConstraintLayout) rootView, bottomHolderSpace, contentAreaView,
          contentTv, titleTv, topHolderSpace, tvCancel, tvDone, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
