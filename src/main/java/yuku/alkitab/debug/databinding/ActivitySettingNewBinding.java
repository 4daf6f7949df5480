/*
 * Maps the settings screen layout onto typed view references, so callers reach each row, switch
 * item and button through a field instead of searching by ID. Callers start with one of the
 * inflate methods, or with bind on a view that is already inflated; inflate builds the view tree
 * and hands it to bind. bind looks up all twelve child views in a fixed order and stops at the
 * first one that is absent, reporting its resource name in a NullPointerException. A successful
 * run produces a holder of final references whose root is the layout's LinearLayout.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.CustomFontTextView;
import com.selravel.widget.MoreFeaturesItemView;
import com.selravel.widget.SettingItemView;
import com.selravel.widget.SettingPushItemView;
import com.selravel.widget.TopBarView;

import kjv.bible.kingjamesbible.R;

public final class ActivitySettingNewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the view it receives to
   * LinearLayout, so a layout with a different root type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MoreFeaturesItemView aiHelp;

  @NonNull
  public final TextView llAbout;

  @NonNull
  public final TextView llPolicy;

  @NonNull
  public final TextView llService;

  @NonNull
  public final TextView llShare;

  @NonNull
  public final SettingPushItemView planPushView;

  @NonNull
  public final SettingPushItemView quizPushView;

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
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. The final fields keep these references for the life of the binding.
   */
  private ActivitySettingNewBinding(@NonNull LinearLayout rootView,
      @NonNull MoreFeaturesItemView aiHelp, @NonNull TextView llAbout, @NonNull TextView llPolicy,
      @NonNull TextView llService, @NonNull TextView llShare,
      @NonNull SettingPushItemView planPushView, @NonNull SettingPushItemView quizPushView,
      @NonNull SettingItemView selectSoundSiv, @NonNull CustomFontTextView signOutTv,
      @NonNull TopBarView topBarView, @NonNull SettingPushItemView vodMorningPushView,
      @NonNull SettingPushItemView vodNightPushView) {
    this.rootView = rootView;
    this.aiHelp = aiHelp;
    this.llAbout = llAbout;
    this.llPolicy = llPolicy;
    this.llService = llService;
    this.llShare = llShare;
    this.planPushView = planPushView;
    this.quizPushView = quizPushView;
    this.selectSoundSiv = selectSoundSiv;
    this.signOutTv = signOutTv;
    this.topBarView = topBarView;
    this.vodMorningPushView = vodMorningPushView;
    this.vodNightPushView = vodNightPushView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent still lets it build layout params
    // for the root from that container.
    View root = inflater.inflate(R.layout.activity_setting_new, parent, false);
    // Attaching separately keeps a single path for both cases. The view handed to bind is always
    // the layout's own root rather than the parent, which an attaching inflate would return.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingNewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup returned null.
    int id;
    // Every step assigns id before its lookup and breaks on null, so the exception names the first
    // absent view in this order. For example, if llAbout and signOutTv were both missing, only
    // llAbout's ID would be reported.
    missingId: {
      id = R.id.ai_help;
      MoreFeaturesItemView aiHelp = rootView.findViewById(id);
      if (aiHelp == null) {
        break missingId;
      }

      id = R.id.llAbout;
      TextView llAbout = rootView.findViewById(id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.llPolicy;
      TextView llPolicy = rootView.findViewById(id);
      if (llPolicy == null) {
        break missingId;
      }

      id = R.id.llService;
      TextView llService = rootView.findViewById(id);
      if (llService == null) {
        break missingId;
      }

      id = R.id.llShare;
      TextView llShare = rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.planPushView;
      SettingPushItemView planPushView = rootView.findViewById(id);
      if (planPushView == null) {
        break missingId;
      }

      id = R.id.quizPushView;
      SettingPushItemView quizPushView = rootView.findViewById(id);
      if (quizPushView == null) {
        break missingId;
      }

      id = R.id.selectSoundSiv;
      SettingItemView selectSoundSiv = rootView.findViewById(id);
      if (selectSoundSiv == null) {
        break missingId;
      }

      id = R.id.signOutTv;
      CustomFontTextView signOutTv = rootView.findViewById(id);
      if (signOutTv == null) {
        break missingId;
      }

      id = R.id.topBarView;
      TopBarView topBarView = rootView.findViewById(id);
      if (topBarView == null) {
        break missingId;
      }

      id = R.id.vodMorningPushView;
      SettingPushItemView vodMorningPushView = rootView.findViewById(id);
      if (vodMorningPushView == null) {
        break missingId;
      }

      id = R.id.vodNightPushView;
      SettingPushItemView vodNightPushView = rootView.findViewById(id);
      if (vodNightPushView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast here is the one check on the
      // root's type.
      return new ActivitySettingNewBinding((LinearLayout) rootView, aiHelp, llAbout, llPolicy,
          llService, llShare, planPushView, quizPushView, selectSoundSiv, signOutTv, topBarView,
          vodMorningPushView, vodNightPushView);
    }
    // Turns the numeric ID into its full resource name for the message. This String shares its
    // name with the block label, which Java keeps in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
