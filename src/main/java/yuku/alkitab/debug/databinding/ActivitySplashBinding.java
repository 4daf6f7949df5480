/*
 * Wraps the splash layout, whose root view is itself a SplashTestView and has no child lookups.
 * bind checks the given view for null, casts it, and stores that same object as both the root and
 * the splashTestView field.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravel.activity.widget.SplashTestView;

import kjv.bible.kingjamesbible.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final SplashTestView rootView;

  @NonNull
  public final SplashTestView splashTestView;

  private ActivitySplashBinding(@NonNull SplashTestView rootView,
      @NonNull SplashTestView splashTestView) {
    this.rootView = rootView;
    this.splashTestView = splashTestView;
  }

  @Override
  @NonNull
  public SplashTestView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The null check is explicit because there is no findViewById call that would fail first. A
    // null root is reported with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a SplashTestView, so bind must receive
    // the layout's root itself.
    SplashTestView splashTestView = (SplashTestView) rootView;

    return new ActivitySplashBinding((SplashTestView) rootView, splashTestView);
  }
}
