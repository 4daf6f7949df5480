/*
 * Binds a layout whose root is a SettingPushItemView and which exposes no child views, so binding
 * reduces to a null check and a cast. Inflation always passes through bind, and getRoot returns
 * the cast root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.SettingPushItemView;
import app.resources.LayoutIds;

public final class DailyVerseAlarmItemBinding implements ViewBinding {
  @NonNull
  private final SettingPushItemView rootView;

  private DailyVerseAlarmItemBinding(@NonNull SettingPushItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SettingPushItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyVerseAlarmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_daily_verse_alarm_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyVerseAlarmItemBinding bind(@NonNull View rootView) {
    // The check is explicit despite the annotation. A null root throws NullPointerException with
    // the message rootView, and a root of any other type throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DailyVerseAlarmItemBinding((SettingPushItemView) rootView);
  }
}
