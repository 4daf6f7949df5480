/*
 * Holds the settings screen's rows, each looked up once by id when the layout is inflated. inflate
 * builds the tree from activity_setting_new_rows and can add it to a parent. It hands the root to
 * the private constructor, which fills every public field with findViewById. The screen then reads
 * the fields and getRoot.
 */
package generated.view.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

/** The views of SettingNewActivity's layout (activity_setting_new_rows) that the screen looks up. */
public final class ActivitySettingNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View aboutView;

  @NonNull
  public final View backView;

  @NonNull
  public final View feedbackView;

  @NonNull
  public final TextView morningReminderTime;

  @NonNull
  public final TextView morningReminderTitle;

  @NonNull
  public final View morningReminderView;

  @NonNull
  public final TextView nightReminderTime;

  @NonNull
  public final TextView nightReminderTitle;

  @NonNull
  public final View nightReminderView;

  @NonNull
  public final TextView planReminderTime;

  @NonNull
  public final View planReminderView;

  @NonNull
  public final View privacyView;

  @NonNull
  public final View shareView;

  @NonNull
  public final View signOutView;

  @NonNull
  public final View termsView;

  /**
   * Fields are filled in one pass from the inflated root. findViewById gives null for an id the
   * layout doesn't contain, and nothing here checks for it.
   */
  private ActivitySettingNewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.aboutView = rootView.findViewById(R.id.about_view);
    this.backView = rootView.findViewById(R.id.back_view);
    this.feedbackView = rootView.findViewById(R.id.feedback_view);
    this.morningReminderTime = rootView.findViewById(R.id.morning_reminder_time);
    this.morningReminderTitle = rootView.findViewById(R.id.morning_reminder_title);
    this.morningReminderView = rootView.findViewById(R.id.morning_reminder_view);
    this.nightReminderTime = rootView.findViewById(R.id.night_reminder_time);
    this.nightReminderTitle = rootView.findViewById(R.id.night_reminder_title);
    this.nightReminderView = rootView.findViewById(R.id.night_reminder_view);
    this.planReminderTime = rootView.findViewById(R.id.plan_reminder_time);
    this.planReminderView = rootView.findViewById(R.id.plan_reminder_view);
    this.privacyView = rootView.findViewById(R.id.privacy_view);
    this.shareView = rootView.findViewById(R.id.share_view);
    this.signOutView = rootView.findViewById(R.id.sign_out_view);
    this.termsView = rootView.findViewById(R.id.terms_view);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a tree attached to nothing; the caller places it.
   */
  @NonNull
  public static ActivitySettingNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand below makes inflate return the layout's own root
    // rather than the parent, while still taking layout params from a given parent.
    View root = inflater.inflate(R.layout.activity_setting_new_rows, parent, false);
    // When this is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
    return new ActivitySettingNewBinding((LinearLayout) root);
  }
}
