/*
 * Ties the activity_setting_new layout to one object that holds its LinearLayout root and eighteen
 * typed child views. Either inflate overload inflates the layout and hands the new root to bind.
 * bind looks up every child by resource ID in a fixed order and builds the binding only when all
 * of them are found. The first lookup that returns null ends the chain with an exception naming
 * that ID, so a caller gets either a fully populated binding or none. Instances keep no state
 * beyond these final view references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.theme;
import com.selravel.widget.CustomFontTextView;
import com.selravel.widget.MoreFeaturesItemView;
import com.selravel.widget.SettingItemView;
import com.selravel.widget.SettingPushItemView;
import com.selravel.widget.TopBarView;

/**
 * Every public field is final and set once by the private constructor, so a binding keeps pointing
 * at the views bind found for as long as it exists.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot. Its type is LinearLayout because
   * bind casts the inflated root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MoreFeaturesItemView aiHelp;

  @NonNull
  public final SettingItemView dailyVerseAlarmSiv;

  @NonNull
  public final TextView deleteAccount;

  @NonNull
  public final TextView llAbout;

  @NonNull
  public final TextView llPolicy;

  @NonNull
  public final TextView llPrivacyPreference;

  @NonNull
  public final TextView llService;

  @NonNull
  public final TextView llShare;

  @NonNull
  public final ConstraintLayout ongoingBarSettingRow;

  @NonNull
  public final ImageView ongoingBarSwitch;

  @NonNull
  public final SettingPushItemView planPushView;

  @NonNull
  public final SettingPushItemView quizPushView;

  @NonNull
  public final SettingItemView selectBatterySiv;

  @NonNull
  public final SettingItemView selectSoundSiv;

  @NonNull
  public final CustomFontTextView signOutTv;

  @NonNull
  public final TopBarView topBarView;

  @NonNull
  public final SettingPushItemView vodMorningPushView;

  @NonNull
  public final SettingPushItemView vodNightPushView;

  /**
   * Private, so bind is the only way to build an instance. Several parameters share a type, such
   * as the six TextViews and four SettingPushItemViews. Swapping two of them in the call from bind
   * would still compile but would wire the wrong views, so argument order must match the field
   * order.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull MoreFeaturesItemView aiHelp, @NonNull SettingItemView dailyVerseAlarmSiv,
      @NonNull TextView deleteAccount, @NonNull TextView llAbout, @NonNull TextView llPolicy,
      @NonNull TextView llPrivacyPreference, @NonNull TextView llService,
      @NonNull TextView llShare, @NonNull ConstraintLayout ongoingBarSettingRow,
      @NonNull ImageView ongoingBarSwitch, @NonNull SettingPushItemView planPushView,
      @NonNull SettingPushItemView quizPushView, @NonNull SettingItemView selectBatterySiv,
      @NonNull SettingItemView selectSoundSiv, @NonNull CustomFontTextView signOutTv,
      @NonNull TopBarView topBarView, @NonNull SettingPushItemView vodMorningPushView,
      @NonNull SettingPushItemView vodNightPushView) {
    this.rootView = rootView;
    this.aiHelp = aiHelp;
    this.dailyVerseAlarmSiv = dailyVerseAlarmSiv;
    this.deleteAccount = deleteAccount;
    this.llAbout = llAbout;
    this.llPolicy = llPolicy;
    this.llPrivacyPreference = llPrivacyPreference;
    this.llService = llService;
    this.llShare = llShare;
    this.ongoingBarSettingRow = ongoingBarSettingRow;
    this.ongoingBarSwitch = ongoingBarSwitch;
    this.planPushView = planPushView;
    this.quizPushView = quizPushView;
    this.selectBatterySiv = selectBatterySiv;
    this.selectSoundSiv = selectSoundSiv;
    this.signOutTv = signOutTv;
    this.topBarView = topBarView;
    this.vodMorningPushView = vodMorningPushView;
    this.vodNightPushView = vodNightPushView;
  }

  /**
   * Returns the same LinearLayout that bind cast and stored, so the caller can hand it to an
   * activity or container as the screen's content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater creates no layout params for the root and nothing gets
   * attached, so the caller must place the returned root itself.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, or parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater build the root's LayoutParams from the parent's type.
    // Passing false keeps the result as the layout root itself rather than the parent, which bind
    // needs as its starting view.
    View root = inflater.inflate(app.resources.LayoutIds.activity_setting_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a LinearLayout. A missing child throws
   * NullPointerException, and a root of another class throws ClassCastException at the final cast.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the ID of
    // the lookup that failed for the error path below.
    int id;
    // Every break jumps past the return straight to the error path. Reaching the end of the block
    // means all eighteen lookups succeeded.
    missingId: {
      id = app.resources.ResourceIds.ai_help;
      // The generic result is assigned to the declared widget type, so a view with this ID but
      // another class fails here with ClassCastException instead of returning null.
      MoreFeaturesItemView aiHelp = ViewBindings.findChildViewById(rootView, id);
      if (aiHelp == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.dailyVerseAlarmSiv;
      SettingItemView dailyVerseAlarmSiv = ViewBindings.findChildViewById(rootView, id);
      if (dailyVerseAlarmSiv == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.deleteAccount;
      TextView deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.llAbout;
      TextView llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      // Example: if the layout has ai_help through llAbout but no llPolicy, the break runs with id
      // equal to ResourceIds.llPolicy, and llPrivacyPreference and later IDs are never searched.
      id = app.resources.ResourceIds.llPolicy;
      TextView llPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPolicy == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.llPrivacyPreference;
      TextView llPrivacyPreference = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyPreference == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.llService;
      TextView llService = ViewBindings.findChildViewById(rootView, id);
      if (llService == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.llShare;
      TextView llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.ongoingBarSettingRow;
      ConstraintLayout ongoingBarSettingRow = ViewBindings.findChildViewById(rootView, id);
      if (ongoingBarSettingRow == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.ongoingBarSwitch;
      ImageView ongoingBarSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ongoingBarSwitch == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.planPushView;
      SettingPushItemView planPushView = ViewBindings.findChildViewById(rootView, id);
      if (planPushView == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.quizPushView;
      SettingPushItemView quizPushView = ViewBindings.findChildViewById(rootView, id);
      if (quizPushView == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.selectBatterySiv;
      SettingItemView selectBatterySiv = ViewBindings.findChildViewById(rootView, id);
      if (selectBatterySiv == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.selectSoundSiv;
      SettingItemView selectSoundSiv = ViewBindings.findChildViewById(rootView, id);
      if (selectSoundSiv == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.signOutTv;
      CustomFontTextView signOutTv = ViewBindings.findChildViewById(rootView, id);
      if (signOutTv == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.topBarView;
      TopBarView topBarView = ViewBindings.findChildViewById(rootView, id);
      if (topBarView == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.vodMorningPushView;
      SettingPushItemView vodMorningPushView = ViewBindings.findChildViewById(rootView, id);
      if (vodMorningPushView == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.vodNightPushView;
      SettingPushItemView vodNightPushView = ViewBindings.findChildViewById(rootView, id);
      if (vodNightPushView == null) {
        break missingId;
      }

      // The root is cast only here, after every child has been found, so a missing view is
      // reported before a wrong root type.
      return new ActivitySettingBinding((LinearLayout) rootView, aiHelp, dailyVerseAlarmSiv,
          deleteAccount, llAbout, llPolicy, llPrivacyPreference, llService, llShare,
          ongoingBarSettingRow, ongoingBarSwitch, planPushView, quizPushView, selectBatterySiv,
          selectSoundSiv, signOutTv, topBarView, vodMorningPushView, vodNightPushView);
    }
    // getResourceName returns the full package:type/entry form, so the message reads "Missing
    // required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
