/*
 * Gives typed, final access to the activity_podcast_detail layout: a RelativeLayout root and
 * fourteen child views. These include a NestedScrollView, a SeekBar and three CustomFontTextView
 * fields alongside plain TextViews. inflate produces the view tree, and bind resolves each child
 * by ID in a fixed order. bind either returns a complete instance or throws with the name of the
 * first missing ID. The constructor is private, so no instance exists with a null field.
 */
package yuku.alkitab.debug.databinding;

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

import com.selravel.widget.CustomFontTextView;
import com.selravel.widget.TopBarView;

import kjv.bible.kingjamesbible.R;

public final class ActivityPodcastDetailBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout here, so getRoot returns that type rather than the
   * ConstraintLayout used by the plan bindings.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ImageView imgvPlayControl;

  @NonNull
  public final NestedScrollView nesScrollView;

  @NonNull
  public final SeekBar sebAudioSeek;

  @NonNull
  public final RelativeLayout titleBgRl;

  @NonNull
  public final TopBarView topBarView;

  @NonNull
  public final CustomFontTextView txtvDevotionContent;

  @NonNull
  public final TextView txtvDevotionDate;

  @NonNull
  public final CustomFontTextView txtvDevotionRefer;

  @NonNull
  public final TextView txtvDevotionTitle;

  @NonNull
  public final CustomFontTextView txtvDevotionVerse;

  @NonNull
  public final TextView txtvLeftTime;

  @NonNull
  public final TextView txtvRightTime;

  @NonNull
  public final TextView vodDisclaimTv;

  /**
   * The fourteen children follow the root in the same order bind looks them up. The arguments are
   * positional, so reordering one list without the other swaps same-typed views with no compile
   * error.
   */
  private ActivityPodcastDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull ImageView imgvPlayControl,
      @NonNull NestedScrollView nesScrollView, @NonNull SeekBar sebAudioSeek,
      @NonNull RelativeLayout titleBgRl, @NonNull TopBarView topBarView,
      @NonNull CustomFontTextView txtvDevotionContent, @NonNull TextView txtvDevotionDate,
      @NonNull CustomFontTextView txtvDevotionRefer, @NonNull TextView txtvDevotionTitle,
      @NonNull CustomFontTextView txtvDevotionVerse, @NonNull TextView txtvLeftTime,
      @NonNull TextView txtvRightTime, @NonNull TextView vodDisclaimTv) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.imgvPlayControl = imgvPlayControl;
    this.nesScrollView = nesScrollView;
    this.sebAudioSeek = sebAudioSeek;
    this.titleBgRl = titleBgRl;
    this.topBarView = topBarView;
    this.txtvDevotionContent = txtvDevotionContent;
    this.txtvDevotionDate = txtvDevotionDate;
    this.txtvDevotionRefer = txtvDevotionRefer;
    this.txtvDevotionTitle = txtvDevotionTitle;
    this.txtvDevotionVerse = txtvDevotionVerse;
    this.txtvLeftTime = txtvLeftTime;
    this.txtvRightTime = txtvRightTime;
    this.vodDisclaimTv = vodDisclaimTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPodcastDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, since no parent is passed and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPodcastDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach set to false lets the inflater read layout params from
    // parent, while bind always receives this layout's own root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_podcast_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPodcastDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // On a break, id holds the ID whose lookup just returned null, because each assignment comes
    // before its findViewById.
    missingId: {
      id = R.id.bottomContainer;
      LinearLayout bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      // Field names drop the underscores of the resource names, so R.id.imgv_PlayControl becomes
      // imgvPlayControl, and a search for one name will not find the other verbatim.
      id = R.id.imgv_PlayControl;
      ImageView imgvPlayControl = rootView.findViewById(id);
      if (imgvPlayControl == null) {
        break missingId;
      }

      id = R.id.nes_ScrollView;
      NestedScrollView nesScrollView = rootView.findViewById(id);
      if (nesScrollView == null) {
        break missingId;
      }

      id = R.id.sebAudioSeek;
      SeekBar sebAudioSeek = rootView.findViewById(id);
      if (sebAudioSeek == null) {
        break missingId;
      }

      id = R.id.titleBgRl;
      RelativeLayout titleBgRl = rootView.findViewById(id);
      if (titleBgRl == null) {
        break missingId;
      }

      id = R.id.topBarView;
      TopBarView topBarView = rootView.findViewById(id);
      if (topBarView == null) {
        break missingId;
      }

      // Three of the text fields are CustomFontTextView and the rest TextView. Each lookup casts
      // to its declared type, so the layout must use the same class for that ID, or a
      // ClassCastException is thrown.
      id = R.id.txtv_DevotionContent;
      CustomFontTextView txtvDevotionContent = rootView.findViewById(id);
      if (txtvDevotionContent == null) {
        break missingId;
      }

      id = R.id.txtv_DevotionDate;
      TextView txtvDevotionDate = rootView.findViewById(id);
      if (txtvDevotionDate == null) {
        break missingId;
      }

      id = R.id.txtv_DevotionRefer;
      CustomFontTextView txtvDevotionRefer = rootView.findViewById(id);
      if (txtvDevotionRefer == null) {
        break missingId;
      }

      id = R.id.txtv_DevotionTitle;
      TextView txtvDevotionTitle = rootView.findViewById(id);
      if (txtvDevotionTitle == null) {
        break missingId;
      }

      id = R.id.txtv_DevotionVerse;
      CustomFontTextView txtvDevotionVerse = rootView.findViewById(id);
      if (txtvDevotionVerse == null) {
        break missingId;
      }

      id = R.id.txtv_LeftTime;
      TextView txtvLeftTime = rootView.findViewById(id);
      if (txtvLeftTime == null) {
        break missingId;
      }

      id = R.id.txtv_RightTime;
      TextView txtvRightTime = rootView.findViewById(id);
      if (txtvRightTime == null) {
        break missingId;
      }

      id = R.id.vodDisclaimTv;
      TextView vodDisclaimTv = rootView.findViewById(id);
      if (vodDisclaimTv == null) {
        break missingId;
      }

      // Only reached once all fourteen lookups succeed; the cast requires rootView to be a
      // RelativeLayout.
      return new ActivityPodcastDetailBinding((RelativeLayout) rootView, bottomContainer,
          imgvPlayControl, nesScrollView, sebAudioSeek, titleBgRl, topBarView, txtvDevotionContent,
          txtvDevotionDate, txtvDevotionRefer, txtvDevotionTitle, txtvDevotionVerse, txtvLeftTime,
          txtvRightTime, vodDisclaimTv);
    }
    // For example, with vodDisclaimTv absent and the rest present, the error ends in
    // :id/vodDisclaimTv, the last ID checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
