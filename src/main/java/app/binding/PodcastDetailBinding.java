/*
 * Binds an activity layout whose root must be a RelativeLayout and which holds fourteen required
 * child views: containers, a play control image, a scroll view, an audio SeekBar, a top bar,
 * devotion text views, left and right time labels and a disclaimer. The one-argument inflate
 * builds it unattached, and the three-argument form can add it to a parent. Both end in bind,
 * which finds every child, throws on the first absent one, and returns a binding whose public
 * final fields hold the views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravel.widget.CustomFontTextView;
import com.selravel.widget.TopBarView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class PodcastDetailBinding implements ViewBinding {
  /**
   * Kept as RelativeLayout, the type bind casts the root to, so getRoot returns that type without
   * a further cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ImageView playControlImage;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SeekBar audioSeekBar;

  @NonNull
  public final RelativeLayout titleBackground;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final CustomFontTextView devotionContent;

  @NonNull
  public final TextView devotionDate;

  @NonNull
  public final CustomFontTextView devotionRefer;

  @NonNull
  public final TextView devotionTitle;

  @NonNull
  public final CustomFontTextView devotionVerse;

  @NonNull
  public final TextView leftTime;

  @NonNull
  public final TextView rightTime;

  @NonNull
  public final TextView disclaimer;

  /**
   * Private: only bind calls it, and only once all fourteen views are non-null.
   */
  private PodcastDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull ImageView playControlImage,
      @NonNull NestedScrollView scrollView, @NonNull SeekBar audioSeekBar,
      @NonNull RelativeLayout titleBackground, @NonNull TopBarView topBar,
      @NonNull CustomFontTextView devotionContent, @NonNull TextView devotionDate,
      @NonNull CustomFontTextView devotionRefer, @NonNull TextView devotionTitle,
      @NonNull CustomFontTextView devotionVerse, @NonNull TextView leftTime,
      @NonNull TextView rightTime, @NonNull TextView disclaimer) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.playControlImage = playControlImage;
    this.scrollView = scrollView;
    this.audioSeekBar = audioSeekBar;
    this.titleBackground = titleBackground;
    this.topBar = topBar;
    this.devotionContent = devotionContent;
    this.devotionDate = devotionDate;
    this.devotionRefer = devotionRefer;
    this.devotionTitle = devotionTitle;
    this.devotionVerse = devotionVerse;
    this.leftTime = leftTime;
    this.rightTime = rightTime;
    this.disclaimer = disclaimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the root gets no layout params from a
   * parent, and nothing is attached.
   */
  @NonNull
  public static PodcastDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent, when given, only supplies layout params for the
    // root, and attaching is done by the next step.
    View root = inflater.inflate(LayoutIds.activity_podcast_detail, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // ResourceIds.bottomContainer is read here as a LinearLayout, while PodcastDownloadBinding
      // reads the same ID as a ConstraintLayout, so the view type each layout puts under this ID
      // decides which binding can bind it.
      id = ResourceIds.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = ResourceIds.imgv_PlayControl;
      ImageView playControlImage = ViewBindings.findChildViewById(rootView, id);
      if (playControlImage == null) {
        break missingId;
      }

      id = ResourceIds.nes_ScrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The SeekBar, like every other child, must exist; a layout lacking it fails here with its
      // resource name rather than yielding a binding with a null field.
      id = ResourceIds.sebAudioSeek;
      SeekBar audioSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (audioSeekBar == null) {
        break missingId;
      }

      id = ResourceIds.titleBgRl;
      RelativeLayout titleBackground = ViewBindings.findChildViewById(rootView, id);
      if (titleBackground == null) {
        break missingId;
      }

      id = ResourceIds.topBarView;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = ResourceIds.txtv_DevotionContent;
      CustomFontTextView devotionContent = ViewBindings.findChildViewById(rootView, id);
      if (devotionContent == null) {
        break missingId;
      }

      id = ResourceIds.txtv_DevotionDate;
      TextView devotionDate = ViewBindings.findChildViewById(rootView, id);
      if (devotionDate == null) {
        break missingId;
      }

      id = ResourceIds.txtv_DevotionRefer;
      CustomFontTextView devotionRefer = ViewBindings.findChildViewById(rootView, id);
      if (devotionRefer == null) {
        break missingId;
      }

      id = ResourceIds.txtv_DevotionTitle;
      TextView devotionTitle = ViewBindings.findChildViewById(rootView, id);
      if (devotionTitle == null) {
        break missingId;
      }

      id = ResourceIds.txtv_DevotionVerse;
      CustomFontTextView devotionVerse = ViewBindings.findChildViewById(rootView, id);
      if (devotionVerse == null) {
        break missingId;
      }

      id = ResourceIds.txtv_LeftTime;
      TextView leftTime = ViewBindings.findChildViewById(rootView, id);
      if (leftTime == null) {
        break missingId;
      }

      id = ResourceIds.txtv_RightTime;
      TextView rightTime = ViewBindings.findChildViewById(rootView, id);
      if (rightTime == null) {
        break missingId;
      }

      id = ResourceIds.vodDisclaimTv;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens only after all lookups succeed; a root of another
      // type throws ClassCastException here.
      return new PodcastDetailBinding((RelativeLayout) rootView, bottomContainer, playControlImage,
          scrollView, audioSeekBar, titleBackground, topBar, devotionContent, devotionDate,
          devotionRefer, devotionTitle, devotionVerse, leftTime, rightTime, disclaimer);
    }
    // id still holds the ID of the lookup that broke out. For example, if devotionDate is missing,
    // the message names it and none of the six later IDs are tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
