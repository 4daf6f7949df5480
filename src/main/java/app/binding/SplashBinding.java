/*
 * Binds a layout whose root is itself a SplashTestView, exposing that view twice: as the
 * ViewBinding root and as the public field splashTestView. bind performs no child lookups, only a
 * null check and a cast, and both inflate overloads end there.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravel.activity.widget.SplashTestView;
import app.resources.LayoutIds;

public final class SplashBinding implements ViewBinding {
  @NonNull
  private final SplashTestView rootView;

  @NonNull
  public final SplashTestView splashTestView;

  private SplashBinding(@NonNull SplashTestView rootView, @NonNull SplashTestView splashTestView) {
    this.rootView = rootView;
    this.splashTestView = splashTestView;
  }

  @Override
  @NonNull
  public SplashTestView getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView; any root that is not a
    // SplashTestView throws ClassCastException at the cast that follows.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object as the root; it is cast rather than looked up, since findChildViewById never
    // matches the root itself.
    SplashTestView splashTestView = (SplashTestView) rootView;

    return new SplashBinding((SplashTestView) rootView, splashTestView);
  }
}
