/*
 * Binds a fragment layout with eighteen required children to typed, final fields under a
 * LinearLayout root. The children include a NestedScrollView, a RecyclerView, two ConstraintLayout
 * groups, a divider View, four images, eight plain text views and one CustomFontTextView. Both
 * inflate overloads produce a detached or parent-attached root and pass it to bind. bind resolves
 * every ID in declaration order and builds the holder only when all of them are found.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravel.widget.CustomFontTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class DailyTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clReading;

  @NonNull
  public final View dividerLineView;

  /**
   * Looked up under the iv_indicator resource ID. Several fields here use names that differ from
   * their IDs, so trace them through bind rather than matching names against the layout.
   */
  @NonNull
  public final ImageView indicatorIv;

  @NonNull
  public final ImageView listeningTimeIv;

  @NonNull
  public final ImageView otherTimeIv;

  @NonNull
  public final ImageView readingTimeIv;

  @NonNull
  public final TextView listeningTimeUnitTv;

  @NonNull
  public final ConstraintLayout llListening;

  /**
   * Looked up under the nes_ScrollView resource ID. It is bound as a sibling field, so the views
   * inside it are reached through their own fields, not through this one.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView otherTimeUnitTv;

  @NonNull
  public final TextView readTimeUnitTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView totalTimeUnitTv;

  /**
   * Looked up under the tv_cal_time resource ID.
   */
  @NonNull
  public final TextView calTimeTv;

  @NonNull
  public final TextView tvListeningTime;

  @NonNull
  public final TextView tvOtherTime;

  @NonNull
  public final TextView tvReadingTime;

  /**
   * Typed as the library's CustomFontTextView, so the layout must declare that class, or a
   * subclass, for this ID or the lookup cast fails.
   */
  @NonNull
  public final CustomFontTextView tvTotalTime;

  private DailyTimeBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clReading,
      @NonNull View dividerLineView, @NonNull ImageView indicatorIv,
      @NonNull ImageView listeningTimeIv, @NonNull ImageView otherTimeIv,
      @NonNull ImageView readingTimeIv, @NonNull TextView listeningTimeUnitTv,
      @NonNull ConstraintLayout llListening, @NonNull NestedScrollView scrollView,
      @NonNull TextView otherTimeUnitTv, @NonNull TextView readTimeUnitTv,
      @NonNull RecyclerView recyclerView, @NonNull TextView totalTimeUnitTv,
      @NonNull TextView calTimeTv, @NonNull TextView tvListeningTime,
      @NonNull TextView tvOtherTime, @NonNull TextView tvReadingTime,
      @NonNull CustomFontTextView tvTotalTime) {
    this.rootView = rootView;
    this.clReading = clReading;
    this.dividerLineView = dividerLineView;
    this.indicatorIv = indicatorIv;
    this.listeningTimeIv = listeningTimeIv;
    this.otherTimeIv = otherTimeIv;
    this.readingTimeIv = readingTimeIv;
    this.listeningTimeUnitTv = listeningTimeUnitTv;
    this.llListening = llListening;
    this.scrollView = scrollView;
    this.otherTimeUnitTv = otherTimeUnitTv;
    this.readTimeUnitTv = readTimeUnitTv;
    this.recyclerView = recyclerView;
    this.totalTimeUnitTv = totalTimeUnitTv;
    this.calTimeTv = calTimeTv;
    this.tvListeningTime = tvListeningTime;
    this.tvOtherTime = tvOtherTime;
    this.tvReadingTime = tvReadingTime;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyTimeBinding bind(@NonNull View rootView) {
    // Across eighteen sequential lookups, id always ends on the first ID that came back null. For
    // example, if the twelfth lookup, recyclerView, returns null, the eleven views already found
    // are discarded, totalTimeUnitTv and the later views are never tried, and the message names
    // the recyclerView resource.
    int id;
    missingId: {
      id = ResourceIds.clReading;
      ConstraintLayout clReading = ViewBindings.findChildViewById(rootView, id);
      if (clReading == null) {
        break missingId;
      }

      id = ResourceIds.dividerLineView;
      View dividerLineView = ViewBindings.findChildViewById(rootView, id);
      if (dividerLineView == null) {
        break missingId;
      }

      id = ResourceIds.iv_indicator;
      ImageView indicatorIv = ViewBindings.findChildViewById(rootView, id);
      if (indicatorIv == null) {
        break missingId;
      }

      id = ResourceIds.iv_listening_time;
      ImageView listeningTimeIv = ViewBindings.findChildViewById(rootView, id);
      if (listeningTimeIv == null) {
        break missingId;
      }

      id = ResourceIds.iv_other_time;
      ImageView otherTimeIv = ViewBindings.findChildViewById(rootView, id);
      if (otherTimeIv == null) {
        break missingId;
      }

      id = ResourceIds.iv_reading_time;
      ImageView readingTimeIv = ViewBindings.findChildViewById(rootView, id);
      if (readingTimeIv == null) {
        break missingId;
      }

      id = ResourceIds.listeningTimeUnitTv;
      TextView listeningTimeUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (listeningTimeUnitTv == null) {
        break missingId;
      }

      id = ResourceIds.llListening;
      ConstraintLayout llListening = ViewBindings.findChildViewById(rootView, id);
      if (llListening == null) {
        break missingId;
      }

      // Every lookup starts from the same root and searches each child's subtree, so views nested
      // inside the scroll container are found just like top-level ones.
      id = ResourceIds.nes_ScrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.otherTimeUnitTv;
      TextView otherTimeUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (otherTimeUnitTv == null) {
        break missingId;
      }

      id = ResourceIds.readTimeUnitTv;
      TextView readTimeUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (readTimeUnitTv == null) {
        break missingId;
      }

      id = ResourceIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.totalTimeUnitTv;
      TextView totalTimeUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeUnitTv == null) {
        break missingId;
      }

      id = ResourceIds.tv_cal_time;
      TextView calTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (calTimeTv == null) {
        break missingId;
      }

      id = ResourceIds.tvListeningTime;
      TextView tvListeningTime = ViewBindings.findChildViewById(rootView, id);
      if (tvListeningTime == null) {
        break missingId;
      }

      id = ResourceIds.tvOtherTime;
      TextView tvOtherTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherTime == null) {
        break missingId;
      }

      id = ResourceIds.tvReadingTime;
      TextView tvReadingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReadingTime == null) {
        break missingId;
      }

      id = ResourceIds.tvTotalTime;
      CustomFontTextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // The LinearLayout cast must match the layout's top element. getRoot returns this same typed
      // object, so callers can use it without casting.
      return new DailyTimeBinding((LinearLayout) rootView, clReading, dividerLineView,
          indicatorIv, listeningTimeIv, otherTimeIv, readingTimeIv, listeningTimeUnitTv,
          llListening, scrollView, otherTimeUnitTv, readTimeUnitTv, recyclerView, totalTimeUnitTv,
          calTimeTv, tvListeningTime, tvOtherTime, tvReadingTime, tvTotalTime);
    }
    // Runs only when the labeled block was left early. getResourceName turns the stored numeric id
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DailyTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a standalone root with no parent, so no layout parameters are derived from XML until
    // the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off during inflation even with a parent, which only lends its layout
    // parameters. The explicit addView follows only when attachToParent is true, and a null parent
    // then throws.
    View root = inflater.inflate(LayoutIds.fragment_daily_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
