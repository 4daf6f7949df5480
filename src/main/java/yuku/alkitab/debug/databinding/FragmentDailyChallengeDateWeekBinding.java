/*
 * Gives typed references to the twelve named views of the fragment_daily_challenge_date_week
 * layout, whose root must be a ConstraintLayout. Both inflate overloads build that layout and hand
 * its root to bind. bind looks up each view by id in a fixed order and either wraps all of them in
 * a new binding or throws for the first one absent. The fields are final and set only by the
 * private constructor, so a new view tree needs a new bind call rather than updating an old
 * binding.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.minovex.animator.ValueUpdateAnimateView;
import com.selravel.quiz.view.widget.DailyChallengeDateWeekView;
import com.selravel.widget.CustomFontTextView;
import com.selravel.widget.StatusBarView;

import kjv.bible.kingjamesbible.R;

public final class FragmentDailyChallengeDateWeekBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the other fields it is not looked up but is the view that bind was
   * given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView awardIv;

  @NonNull
  public final NestedScrollView dailyChallengeDV;

  @NonNull
  public final DailyChallengeDateWeekView dailyWeekView;

  @NonNull
  public final CustomFontTextView dateWeekTv;

  @NonNull
  public final ValueUpdateAnimateView image;

  @NonNull
  public final ImageView nextMonthIv;

  @NonNull
  public final ImageView preMonthIv;

  @NonNull
  public final View quizAwardContentBgView;

  @NonNull
  public final LinearLayout textView3;

  @NonNull
  public final CustomFontTextView textView5;

  @NonNull
  public final LinearLayout tips2;

  @NonNull
  public final StatusBarView view;

  private FragmentDailyChallengeDateWeekBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView awardIv, @NonNull NestedScrollView dailyChallengeDV,
      @NonNull DailyChallengeDateWeekView dailyWeekView, @NonNull CustomFontTextView dateWeekTv,
      @NonNull ValueUpdateAnimateView image, @NonNull ImageView nextMonthIv,
      @NonNull ImageView preMonthIv, @NonNull View quizAwardContentBgView,
      @NonNull LinearLayout textView3, @NonNull CustomFontTextView textView5,
      @NonNull LinearLayout tips2, @NonNull StatusBarView view) {
    this.rootView = rootView;
    this.awardIv = awardIv;
    this.dailyChallengeDV = dailyChallengeDV;
    this.dailyWeekView = dailyWeekView;
    this.dateWeekTv = dateWeekTv;
    this.image = image;
    this.nextMonthIv = nextMonthIv;
    this.preMonthIv = preMonthIv;
    this.quizAwardContentBgView = quizAwardContentBgView;
    this.textView3 = textView3;
    this.textView5 = textView5;
    this.tips2 = tips2;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDailyChallengeDateWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller owns placing the returned root in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true and parent is null, parent.addView throws a NullPointerException
   * before bind is reached.
   */
  @NonNull
  public static FragmentDailyChallengeDateWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and parent only supplies layout params. The
    // explicit addView below does the attaching once inflation has finished.
    View root = inflater.inflate(R.layout.fragment_daily_challenge_date_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all twelve ids resolve under rootView. The closing cast also
   * requires rootView to be a ConstraintLayout.
   */
  @NonNull
  public static FragmentDailyChallengeDateWeekBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // The lookups run in this order and the first failure skips the rest, so the order decides
      // which id an error names when several are missing.
      id = R.id.awardIv;
      ImageView awardIv = rootView.findViewById(id);
      if (awardIv == null) {
        break missingId;
      }

      id = R.id.dailyChallengeDV;
      NestedScrollView dailyChallengeDV = rootView.findViewById(id);
      if (dailyChallengeDV == null) {
        break missingId;
      }

      id = R.id.dailyWeekView;
      DailyChallengeDateWeekView dailyWeekView = rootView.findViewById(id);
      if (dailyWeekView == null) {
        break missingId;
      }

      id = R.id.dateWeekTv;
      CustomFontTextView dateWeekTv = rootView.findViewById(id);
      if (dateWeekTv == null) {
        break missingId;
      }

      id = net.aihelp.R.id.image;
      ValueUpdateAnimateView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.nextMonthIv;
      ImageView nextMonthIv = rootView.findViewById(id);
      if (nextMonthIv == null) {
        break missingId;
      }

      id = R.id.preMonthIv;
      ImageView preMonthIv = rootView.findViewById(id);
      if (preMonthIv == null) {
        break missingId;
      }

      id = R.id.quizAwardContentBgView;
      View quizAwardContentBgView = rootView.findViewById(id);
      if (quizAwardContentBgView == null) {
        break missingId;
      }

      id = R.id.textView3;
      LinearLayout textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView5;
      CustomFontTextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tips2;
      LinearLayout tips2 = rootView.findViewById(id);
      if (tips2 == null) {
        break missingId;
      }

      id = R.id.view;
      StatusBarView view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a missing view is reported before a
      // wrong root type would be.
      return new FragmentDailyChallengeDateWeekBinding((ConstraintLayout) rootView, awardIv,
          dailyChallengeDV, dailyWeekView, dateWeekTv, image, nextMonthIv, preMonthIv,
          quizAwardContentBgView, textView3, textView5, tips2, view);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message. A
    // missing tips2, for example, is reported by that name rather than by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
