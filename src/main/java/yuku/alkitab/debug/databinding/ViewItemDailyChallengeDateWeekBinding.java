/*
 * Binds the view_item_daily_challenge_date_week layout, whose views are added directly into a
 * caller-supplied parent instead of under a root of their own. inflate therefore requires a
 * parent, inflates into it and binds that parent, so getRoot returns the parent. bind needs all
 * three children and throws naming the first missing id.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import kjv.bible.kingjamesbible.R;

public final class ViewItemDailyChallengeDateWeekBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView quizDateTv;

  @NonNull
  public final ImageView quizStatusIv;

  @NonNull
  public final View weekBgView;

  private ViewItemDailyChallengeDateWeekBinding(@NonNull View rootView,
      @NonNull TextView quizDateTv, @NonNull ImageView quizStatusIv, @NonNull View weekBgView) {
    this.rootView = rootView;
    this.quizDateTv = quizDateTv;
    this.quizStatusIv = quizStatusIv;
    this.weekBgView = weekBgView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemDailyChallengeDateWeekBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent the views would have nowhere to attach, so a null parent fails here with a
    // message naming parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_item_daily_challenge_date_week, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewItemDailyChallengeDateWeekBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its id.
    int id;
    missingId: {
      id = R.id.quizDateTv;
      TextView quizDateTv = rootView.findViewById(id);
      if (quizDateTv == null) {
        break missingId;
      }

      id = R.id.quizStatusIv;
      ImageView quizStatusIv = rootView.findViewById(id);
      if (quizStatusIv == null) {
        break missingId;
      }

      id = R.id.weekBgView;
      View weekBgView = rootView.findViewById(id);
      if (weekBgView == null) {
        break missingId;
      }

      // The root is kept as a plain View because it is whatever container the caller supplied, not
      // a type fixed by the layout.
      return new ViewItemDailyChallengeDateWeekBinding(rootView, quizDateTv, quizStatusIv,
          weekBgView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
