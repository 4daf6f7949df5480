/*
 * bind looks up six child views by id in a fixed order and stops at the first one missing,
 * throwing a NullPointerException that names its resource. inflate adds the merge layout's views
 * to parent and binds parent itself, so getRoot returns that parent.
 */
package ui.layout.generated.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.selravel.widget.SwitchTextView;

import kjv.bible.kingjamesbible.R;

/**
 * Binds the splash text view (splash_test_view, a merge layout): its Lottie background, date,
 * subtitle and faith-days counter.
 */
public final class SplashTestViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView dayUnitText;

  @NonNull
  public final LinearLayout faithDaysLayout;

  @NonNull
  public final SwitchTextView faithDaysRoller;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView subtitleText;

  private SplashTestViewBinding(@NonNull View rootView,
      @NonNull TextView dateText,
      @NonNull TextView dayUnitText,
      @NonNull LinearLayout faithDaysLayout,
      @NonNull SwitchTextView faithDaysRoller,
      @NonNull LottieAnimationView lottieView,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.dayUnitText = dayUnitText;
    this.faithDaysLayout = faithDaysLayout;
    this.faithDaysRoller = faithDaysRoller;
    this.lottieView = lottieView;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The layout is a merge: its views land in parent, which the binding then binds. */
  @NonNull
  public static SplashTestViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it cannot be inflated without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, which a merge layout requires.
    inflater.inflate(R.layout.splash_test_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SplashTestViewBinding bind(@NonNull View rootView) {
    // Holds the id under lookup, so after a break it names the view that was not found.
    int id;
    // Any break skips the return and falls through to the throw below the block.
    missingId: {
      id = R.id.dateText;
      // Searches rootView's descendants for the id.
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.dayUnitText;
      TextView dayUnitText = ViewBindings.findChildViewById(rootView, id);
      if (dayUnitText == null) {
        break missingId;
      }

      id = R.id.faithDaysLayout;
      LinearLayout faithDaysLayout = ViewBindings.findChildViewById(rootView, id);
      if (faithDaysLayout == null) {
        break missingId;
      }

      id = R.id.faithDaysRoller;
      SwitchTextView faithDaysRoller = ViewBindings.findChildViewById(rootView, id);
      if (faithDaysRoller == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Reached only when all six views were found.
      return new SplashTestViewBinding(rootView, dateText, dayUnitText, faithDaysLayout, faithDaysRoller, lottieView, subtitleText);
    }
    // The message carries the full resource name, ending in e.g. "id/dateText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
