/*
 * Binds three child views of the view_item_daily_challenge_date_week layout. The layout's views
 * are inflated straight into a caller-supplied parent rather than keeping a root of their own.
 * inflate adds the layout's children to parent and then binds parent itself, so getRoot returns
 * that parent. bind can also be applied on its own to a view that already holds these children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.theme;

public final class DailyChallengeDateWeekBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView quizDateTv;

  @NonNull
  public final ImageView quizStatusIv;

  /**
   * Typed as plain View, so only generic View operations are available on it without a cast.
   */
  @NonNull
  public final View weekBgView;

  private DailyChallengeDateWeekBinding(@NonNull View rootView, @NonNull TextView quizDateTv,
      @NonNull ImageView quizStatusIv, @NonNull View weekBgView) {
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
  public static DailyChallengeDateWeekBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id in id.
    int id;
    missingId: {
      id = app.resources.ResourceIds.quizDateTv;
      TextView quizDateTv = ViewBindings.findChildViewById(rootView, id);
      if (quizDateTv == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.quizStatusIv;
      ImageView quizStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (quizStatusIv == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.weekBgView;
      View weekBgView = ViewBindings.findChildViewById(rootView, id);
      if (weekBgView == null) {
        break missingId;
      }

      return new DailyChallengeDateWeekBinding(rootView, quizDateTv, quizStatusIv, weekBgView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DailyChallengeDateWeekBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is checked despite its @NonNull annotation because the layout needs a container to
    // receive its views. A null parent fails immediately with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. That is why bind is then
    // called on parent rather than on the returned view, and why there is no overload without a
    // parent.
    inflater.inflate(app.resources.LayoutIds.view_item_daily_challenge_date_week, parent);
    return bind(parent);
  }
}
