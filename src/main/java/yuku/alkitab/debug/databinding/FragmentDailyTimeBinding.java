/*
 * Gives typed access to the eighteen named views of the fragment_daily_time layout, whose root is
 * a LinearLayout. The inflate overloads create the layout and pass its root to bind. bind resolves
 * each id under that root in declaration order and builds the binding only when none is missing.
 * Four of the text views, the ones ending in Time, each pair with a matching UnitTv view by name.
 * The binding itself holds only references and sets no text, images or listeners; callers fill the
 * views through the public fields.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.CustomFontTextView;

import kjv.bible.kingjamesbible.R;

public final class FragmentDailyTimeBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns a LinearLayout and the root handed to bind must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clReading;

  @NonNull
  public final View dividerLineView;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final ImageView ivListeningTime;

  @NonNull
  public final ImageView ivOtherTime;

  @NonNull
  public final ImageView ivReadingTime;

  @NonNull
  public final TextView listeningTimeUnitTv;

  @NonNull
  public final ConstraintLayout llListening;

  /**
   * Found through the mixed-case id nes_ScrollView, so a rename of that id in the layout must be
   * matched in bind.
   */
  @NonNull
  public final NestedScrollView nesScrollView;

  @NonNull
  public final TextView otherTimeUnitTv;

  @NonNull
  public final TextView readTimeUnitTv;

  /**
   * Uses the same id name as the list in FragmentDailyTaskBinding. findViewById searches only
   * beneath the root it is called on, so the two layouts do not interfere.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView totalTimeUnitTv;

  @NonNull
  public final TextView tvCalTime;

  @NonNull
  public final TextView tvListeningTime;

  @NonNull
  public final TextView tvOtherTime;

  @NonNull
  public final TextView tvReadingTime;

  @NonNull
  public final CustomFontTextView tvTotalTime;

  private FragmentDailyTimeBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clReading, @NonNull View dividerLineView,
      @NonNull ImageView ivIndicator, @NonNull ImageView ivListeningTime,
      @NonNull ImageView ivOtherTime, @NonNull ImageView ivReadingTime,
      @NonNull TextView listeningTimeUnitTv, @NonNull ConstraintLayout llListening,
      @NonNull NestedScrollView nesScrollView, @NonNull TextView otherTimeUnitTv,
      @NonNull TextView readTimeUnitTv, @NonNull RecyclerView recyclerView,
      @NonNull TextView totalTimeUnitTv, @NonNull TextView tvCalTime,
      @NonNull TextView tvListeningTime, @NonNull TextView tvOtherTime,
      @NonNull TextView tvReadingTime, @NonNull CustomFontTextView tvTotalTime) {
    this.rootView = rootView;
    this.clReading = clReading;
    this.dividerLineView = dividerLineView;
    this.ivIndicator = ivIndicator;
    this.ivListeningTime = ivListeningTime;
    this.ivOtherTime = ivOtherTime;
    this.ivReadingTime = ivReadingTime;
    this.listeningTimeUnitTv = listeningTimeUnitTv;
    this.llListening = llListening;
    this.nesScrollView = nesScrollView;
    this.otherTimeUnitTv = otherTimeUnitTv;
    this.readTimeUnitTv = readTimeUnitTv;
    this.recyclerView = recyclerView;
    this.totalTimeUnitTv = totalTimeUnitTv;
    this.tvCalTime = tvCalTime;
    this.tvListeningTime = tvListeningTime;
    this.tvOtherTime = tvOtherTime;
    this.tvReadingTime = tvReadingTime;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root unattached for the caller to add.
   */
  @NonNull
  public static FragmentDailyTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, and the optional addView that follows attaches
    // instead. bind therefore sees the layout root in both cases. A null parent with
    // attachToParent true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_daily_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each call repeats eighteen searches of the subtree, so keeping the returned binding avoids
   * doing them again for the same tree. Any missing id ends the method with an exception instead
   * of a partial binding.
   */
  @NonNull
  public static FragmentDailyTimeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.clReading;
      ConstraintLayout clReading = rootView.findViewById(id);
      if (clReading == null) {
        break missingId;
      }

      id = R.id.dividerLineView;
      View dividerLineView = rootView.findViewById(id);
      if (dividerLineView == null) {
        break missingId;
      }

      id = R.id.iv_indicator;
      ImageView ivIndicator = rootView.findViewById(id);
      if (ivIndicator == null) {
        break missingId;
      }

      id = R.id.iv_listening_time;
      ImageView ivListeningTime = rootView.findViewById(id);
      if (ivListeningTime == null) {
        break missingId;
      }

      id = R.id.iv_other_time;
      ImageView ivOtherTime = rootView.findViewById(id);
      if (ivOtherTime == null) {
        break missingId;
      }

      id = R.id.iv_reading_time;
      ImageView ivReadingTime = rootView.findViewById(id);
      if (ivReadingTime == null) {
        break missingId;
      }

      id = R.id.listeningTimeUnitTv;
      TextView listeningTimeUnitTv = rootView.findViewById(id);
      if (listeningTimeUnitTv == null) {
        break missingId;
      }

      id = R.id.llListening;
      ConstraintLayout llListening = rootView.findViewById(id);
      if (llListening == null) {
        break missingId;
      }

      id = R.id.nes_ScrollView;
      NestedScrollView nesScrollView = rootView.findViewById(id);
      if (nesScrollView == null) {
        break missingId;
      }

      id = R.id.otherTimeUnitTv;
      TextView otherTimeUnitTv = rootView.findViewById(id);
      if (otherTimeUnitTv == null) {
        break missingId;
      }

      id = R.id.readTimeUnitTv;
      TextView readTimeUnitTv = rootView.findViewById(id);
      if (readTimeUnitTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.totalTimeUnitTv;
      TextView totalTimeUnitTv = rootView.findViewById(id);
      if (totalTimeUnitTv == null) {
        break missingId;
      }

      id = R.id.tv_cal_time;
      TextView tvCalTime = rootView.findViewById(id);
      if (tvCalTime == null) {
        break missingId;
      }

      id = R.id.tvListeningTime;
      TextView tvListeningTime = rootView.findViewById(id);
      if (tvListeningTime == null) {
        break missingId;
      }

      id = R.id.tvOtherTime;
      TextView tvOtherTime = rootView.findViewById(id);
      if (tvOtherTime == null) {
        break missingId;
      }

      id = R.id.tvReadingTime;
      TextView tvReadingTime = rootView.findViewById(id);
      if (tvReadingTime == null) {
        break missingId;
      }

      id = R.id.tvTotalTime;
      CustomFontTextView tvTotalTime = rootView.findViewById(id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, after all lookups. A root of another type therefore fails
      // with ClassCastException only once every view has been found.
      return new FragmentDailyTimeBinding((LinearLayout) rootView, clReading, dividerLineView,
          ivIndicator, ivListeningTime, ivOtherTime, ivReadingTime, listeningTimeUnitTv,
          llListening, nesScrollView, otherTimeUnitTv, readTimeUnitTv, recyclerView,
          totalTimeUnitTv, tvCalTime, tvListeningTime, tvOtherTime, tvReadingTime, tvTotalTime);
    }
    // Reports the first missing id in lookup order. If both clReading and tvTotalTime were absent,
    // the message names clReading, because the block exits at the first null and id keeps that
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
