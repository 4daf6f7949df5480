/*
 * Wraps the activity_daily_verse_alarm layout, exposing its ConstraintLayout root plus three views
 * found by id. inflate creates the tree, attaches it to a parent only if asked, and hands the root
 * to bind. bind performs each lookup in order and throws a NullPointerException naming the first
 * missing id. The fields are final, so the binding cannot be re-pointed at another tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.theme;
import com.selravel.widget.TopBarView;

public final class DailyVerseAlarmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout alarmRows;

  @NonNull
  public final ScrollView alarmScrollView;

  @NonNull
  public final TopBarView topBarView;

  private DailyVerseAlarmBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout alarmRows, @NonNull ScrollView alarmScrollView,
      @NonNull TopBarView topBarView) {
    this.rootView = rootView;
    this.alarmRows = alarmRows;
    this.alarmScrollView = alarmScrollView;
    this.topBarView = topBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyVerseAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root keeps default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyVerseAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. attachToParent is applied by hand below so that the
    // inflated root, not parent, is what reaches bind.
    View root = inflater.inflate(app.resources.LayoutIds.activity_daily_verse_alarm, parent, false);
    // With attachToParent true, a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyVerseAlarmBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id in id.
    int id;
    // Lookups run alarmRows, alarmScrollView, topBarView. If alarmScrollView and topBarView are
    // both absent, the message names alarmScrollView, because the block exits at the first
    // failure.
    missingId: {
      id = app.resources.ResourceIds.alarmRows;
      LinearLayout alarmRows = ViewBindings.findChildViewById(rootView, id);
      if (alarmRows == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.alarmScrollView;
      ScrollView alarmScrollView = ViewBindings.findChildViewById(rootView, id);
      if (alarmScrollView == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.topBarView;
      TopBarView topBarView = ViewBindings.findChildViewById(rootView, id);
      if (topBarView == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all three lookups succeed. A root of the
      // wrong type therefore surfaces as ClassCastException rather than as a missing-view message.
      return new DailyVerseAlarmBinding((ConstraintLayout) rootView, alarmRows, alarmScrollView,
          topBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
