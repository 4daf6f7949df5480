/*
 * Looks up the views of the activity_vod_amen_prayer layout by id and holds them as typed fields
 * for the prayer screen. inflate turns the layout into views and passes the root to bind. bind
 * collects sixteen required views into an array in a fixed order, binds the amenLayout include as
 * its own nested binding, and hands both to the private constructor. Any missing view stops
 * binding with an exception naming its resource.
 */
package bible.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravel.newhome.vodview.head.VodHeadView;

import kjv.bible.kingjamesbible.R;

/**
 * Binds the prayer step screen (activity_vod_amen_prayer): the countdown layer with its pulse,
 * icon, title and skip button over the verse header, prayer text, content and amen text, with a
 * back and sound bar on top.
 */
public final class ActivityVodAmenPrayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView prayerBackground;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final VodHeadView vodHeader;

  @NonNull
  public final TextView prayerText;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final LayoutVodAmenPrayerTextBinding amenLayout;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView soundButton;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final View pulseView;

  @NonNull
  public final ImageView prayIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final ImageView closeButton;

  /**
   * views must follow the order of the ids array in bind. amenLayout is not in that array, so
   * topBar is views[6] although it is declared after amenLayout.
   */
  private ActivityVodAmenPrayerBinding(@NonNull FrameLayout rootView, @NonNull View[] views,
      @NonNull LayoutVodAmenPrayerTextBinding amenLayout) {
    this.rootView = rootView;
    this.prayerBackground = (ImageView) views[0];
    this.scrollView = (NestedScrollView) views[1];
    this.contentLayout = (LinearLayout) views[2];
    this.vodHeader = (VodHeadView) views[3];
    this.prayerText = (TextView) views[4];
    this.contentContainer = (FrameLayout) views[5];
    this.amenLayout = amenLayout;
    this.topBar = (LinearLayout) views[6];
    this.backButton = (ImageView) views[7];
    this.soundButton = (ImageView) views[8];
    this.loadingLayout = (FrameLayout) views[9];
    this.pulseView = (View) views[10];
    this.prayIcon = (ImageView) views[11];
    this.titleText = (TextView) views[12];
    this.countdownText = (TextView) views[13];
    this.skipButton = (TextView) views[14];
    this.closeButton = (ImageView) views[15];
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVodAmenPrayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params until it is
    // added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVodAmenPrayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand, so the parent's layout params are applied
    // either way; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_vod_amen_prayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVodAmenPrayerBinding bind(@NonNull View rootView) {
    // Positions here must match the casts in the constructor: ids[10] is pulseView, cast to View
    // from views[10]. Reordering one list without the other mis-casts fields.
    int[] ids = {R.id.prayerBackground, R.id.scrollView, R.id.contentLayout, R.id.vodHeader, R.id.prayerText, R.id.contentContainer, R.id.topBar, R.id.backButton, R.id.soundButton, R.id.loadingLayout, R.id.pulseView, R.id.prayIcon, R.id.titleText, R.id.countdownText, R.id.skipButton, R.id.closeButton};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // Every listed view is required, and the first id with no match ends binding.
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // amenLayout is bound through LayoutVodAmenPrayerTextBinding rather than cast, so it is looked
    // up apart from the array.
    View amenLayout = ViewBindings.findChildViewById(rootView, R.id.amenLayout);
    if (amenLayout == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.amenLayout)));
    }
    // The root itself must be a FrameLayout, or this cast throws ClassCastException.
    return new ActivityVodAmenPrayerBinding((FrameLayout) rootView, views,
        LayoutVodAmenPrayerTextBinding.bind(amenLayout));
  }
}
