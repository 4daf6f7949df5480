/*
 * Keeps typed references to the seven child views of the activity_vod_reminder layout, filled once
 * by bind. Callers either use an inflate method, which inflates the layout without attaching,
 * optionally adds it to a parent and then binds it, or call bind on a view that already holds the
 * layout. bind checks the ids in a fixed order and throws on the first one it cannot find, so a
 * returned instance has no null fields.
 */
package kjv.bible.kingjamesbible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kjv.bible.kingjamesbible.R;

/**
 * Binds the verse reminder screen (activity_vod_reminder): the morning row with its title and
 * time, and the night section with its row, title and time.
 */
public final class ActivityVodReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout morningItem;

  @NonNull
  public final TextView morningTime;

  @NonNull
  public final TextView morningTitle;

  @NonNull
  public final LinearLayout nightItem;

  @NonNull
  public final LinearLayout nightSection;

  @NonNull
  public final TextView nightTime;

  @NonNull
  public final TextView nightTitle;

  /**
   * Reached only from bind, after all seven lookups have succeeded.
   */
  private ActivityVodReminderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout morningItem, @NonNull TextView morningTime, @NonNull TextView morningTitle, @NonNull LinearLayout nightItem, @NonNull LinearLayout nightSection, @NonNull TextView nightTime, @NonNull TextView nightTitle) {
    this.rootView = rootView;
    this.morningItem = morningItem;
    this.morningTime = morningTime;
    this.morningTitle = morningTitle;
    this.nightItem = nightItem;
    this.nightSection = nightSection;
    this.nightTime = nightTime;
    this.nightTitle = nightTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVodReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVodReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, because attaching here would make inflate return the parent, and
    // bind would then search from the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.activity_vod_reminder, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVodReminderBinding bind(@NonNull View rootView) {
    // Holds the last id tried; after a break it identifies the missing view for the error message.
    int id;
    missingId: {
      id = R.id.morningItem;
      LinearLayout morningItem = ViewBindings.findChildViewById(rootView, id);
      if (morningItem == null) {
        break missingId;
      }

      id = R.id.morningTime;
      TextView morningTime = ViewBindings.findChildViewById(rootView, id);
      if (morningTime == null) {
        break missingId;
      }

      id = R.id.morningTitle;
      TextView morningTitle = ViewBindings.findChildViewById(rootView, id);
      if (morningTitle == null) {
        break missingId;
      }

      id = R.id.nightItem;
      LinearLayout nightItem = ViewBindings.findChildViewById(rootView, id);
      if (nightItem == null) {
        break missingId;
      }

      id = R.id.nightSection;
      LinearLayout nightSection = ViewBindings.findChildViewById(rootView, id);
      if (nightSection == null) {
        break missingId;
      }

      id = R.id.nightTime;
      TextView nightTime = ViewBindings.findChildViewById(rootView, id);
      if (nightTime == null) {
        break missingId;
      }

      id = R.id.nightTitle;
      TextView nightTitle = ViewBindings.findChildViewById(rootView, id);
      if (nightTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new ActivityVodReminderBinding((LinearLayout) rootView, morningItem, morningTime, morningTitle, nightItem, nightSection, nightTime, nightTitle);
    }
    // Names the missing view by its resource entry; for example, the message ends in
    // id/nightSection when that section is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
