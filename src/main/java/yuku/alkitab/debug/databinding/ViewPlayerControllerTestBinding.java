/*
 * Binds the views of the player-controller layout to typed fields, so callers can reach each
 * control without calling findViewById themselves. inflate puts the layout's content straight into
 * a caller's parent. bind then looks up every required child under that parent in a fixed order
 * and stops at the first one that is absent. When all 27 are found, one immutable instance holds
 * the parent as root plus a final reference to each child. Otherwise a NullPointerException names
 * the missing id.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import kjv.bible.kingjamesbible.R;

public final class ViewPlayerControllerTestBinding implements ViewBinding {
  /**
   * The root is the parent passed to inflate, or whatever view was given to bind, not a view
   * created from the layout; getRoot returns it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView audioCancel;

  @NonNull
  public final ImageView audioHeadBgIv;

  @NonNull
  public final ImageView audioPlayAnimatorIv;

  /**
   * This field and the next two hold the ViewStub placeholders themselves. Once a stub is
   * inflated, Android replaces it in the hierarchy with the inflated content, so the field keeps
   * pointing at the stub and not at that content.
   */
  @NonNull
  public final ViewStub audioSoundChangeView;

  @NonNull
  public final ViewStub audioSpeedView;

  @NonNull
  public final ViewStub audioTimerView;

  @NonNull
  public final ImageView batchDownload;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final ConstraintLayout clAudioPlay;

  @NonNull
  public final TextView closeTv;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivTimer;

  @NonNull
  public final TextView leftTime;

  @NonNull
  public final View lineView;

  @NonNull
  public final ImageView moveNext;

  @NonNull
  public final ImageView movePre;

  @NonNull
  public final ImageView playControl;

  @NonNull
  public final ConstraintLayout playerControlView;

  @NonNull
  public final TextView rightTime;

  /**
   * A ConstraintLayout Group has no children of its own; setting its visibility shows or hides the
   * views it references in the layout.
   */
  @NonNull
  public final Group rlLoading;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ConstraintLayout seekBarCl;

  @NonNull
  public final ImageView singleChapterCycleIv;

  @NonNull
  public final ImageView soundChangeIv;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTimer;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found and is non-null.
   */
  private ViewPlayerControllerTestBinding(@NonNull View rootView, @NonNull ImageView audioCancel,
      @NonNull ImageView audioHeadBgIv, @NonNull ImageView audioPlayAnimatorIv,
      @NonNull ViewStub audioSoundChangeView, @NonNull ViewStub audioSpeedView,
      @NonNull ViewStub audioTimerView, @NonNull ImageView batchDownload, @NonNull TextView bookName,
      @NonNull ConstraintLayout clAudioPlay, @NonNull TextView closeTv, @NonNull ImageView ivLoading,
      @NonNull ImageView ivTimer, @NonNull TextView leftTime, @NonNull View lineView,
      @NonNull ImageView moveNext, @NonNull ImageView movePre, @NonNull ImageView playControl,
      @NonNull ConstraintLayout playerControlView, @NonNull TextView rightTime,
      @NonNull Group rlLoading, @NonNull SeekBar seekBar, @NonNull ConstraintLayout seekBarCl,
      @NonNull ImageView singleChapterCycleIv, @NonNull ImageView soundChangeIv,
      @NonNull TextView tvPercent, @NonNull TextView tvSpeed, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.audioCancel = audioCancel;
    this.audioHeadBgIv = audioHeadBgIv;
    this.audioPlayAnimatorIv = audioPlayAnimatorIv;
    this.audioSoundChangeView = audioSoundChangeView;
    this.audioSpeedView = audioSpeedView;
    this.audioTimerView = audioTimerView;
    this.batchDownload = batchDownload;
    this.bookName = bookName;
    this.clAudioPlay = clAudioPlay;
    this.closeTv = closeTv;
    this.ivLoading = ivLoading;
    this.ivTimer = ivTimer;
    this.leftTime = leftTime;
    this.lineView = lineView;
    this.moveNext = moveNext;
    this.movePre = movePre;
    this.playControl = playControl;
    this.playerControlView = playerControlView;
    this.rightTime = rightTime;
    this.rlLoading = rlLoading;
    this.seekBar = seekBar;
    this.seekBarCl = seekBarCl;
    this.singleChapterCycleIv = singleChapterCycleIv;
    this.soundChangeIv = soundChangeIv;
    this.tvPercent = tvPercent;
    this.tvSpeed = tvSpeed;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attach flag here: inflating with a non-null root attaches the layout's content to
   * parent. That is why parent, and not the view returned by inflate, is handed to bind.
   */
  @NonNull
  public static ViewPlayerControllerTestBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once, with the message "parent", before any inflation; a null parent would leave
    // bind nothing to search.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_player_controller_test, parent);
    // The lookups search all of parent, and findViewById returns the first match it meets. A view
    // already in parent that carries one of these ids can therefore be bound in place of the one
    // just inflated.
    return bind(parent);
  }

  @NonNull
  public static ViewPlayerControllerTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break jumps past the return to the error lines below, leaving id set to the lookup that
    // failed. For example, if audioCancel and audioHeadBgIv exist but audioPlayAnimatorIv does
    // not, id ends as R.id.audioPlayAnimatorIv and the later ids are never searched.
    missingId: {
      id = R.id.audioCancel;
      // findViewById is generic, so the assignment casts the result; a view with this id but a
      // different type throws ClassCastException instead of breaking to the error.
      ImageView audioCancel = rootView.findViewById(id);
      if (audioCancel == null) {
        break missingId;
      }

      id = R.id.audioHeadBgIv;
      ImageView audioHeadBgIv = rootView.findViewById(id);
      if (audioHeadBgIv == null) {
        break missingId;
      }

      id = R.id.audioPlayAnimatorIv;
      ImageView audioPlayAnimatorIv = rootView.findViewById(id);
      if (audioPlayAnimatorIv == null) {
        break missingId;
      }

      id = R.id.audioSoundChangeView;
      ViewStub audioSoundChangeView = rootView.findViewById(id);
      if (audioSoundChangeView == null) {
        break missingId;
      }

      id = R.id.audioSpeedView;
      ViewStub audioSpeedView = rootView.findViewById(id);
      if (audioSpeedView == null) {
        break missingId;
      }

      id = R.id.audioTimerView;
      ViewStub audioTimerView = rootView.findViewById(id);
      if (audioTimerView == null) {
        break missingId;
      }

      id = R.id.batchDownload;
      ImageView batchDownload = rootView.findViewById(id);
      if (batchDownload == null) {
        break missingId;
      }

      id = R.id.bookName;
      TextView bookName = rootView.findViewById(id);
      if (bookName == null) {
        break missingId;
      }

      // The resource id keeps its underscore form while the field is camelCase; rl_loading and
      // tv_percent follow the same pattern, so search by the id when changing the layout.
      id = R.id.cl_audio_play;
      ConstraintLayout clAudioPlay = rootView.findViewById(id);
      if (clAudioPlay == null) {
        break missingId;
      }

      id = R.id.closeTv;
      TextView closeTv = rootView.findViewById(id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ivTimer;
      ImageView ivTimer = rootView.findViewById(id);
      if (ivTimer == null) {
        break missingId;
      }

      id = R.id.leftTime;
      TextView leftTime = rootView.findViewById(id);
      if (leftTime == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.moveNext;
      ImageView moveNext = rootView.findViewById(id);
      if (moveNext == null) {
        break missingId;
      }

      id = R.id.movePre;
      ImageView movePre = rootView.findViewById(id);
      if (movePre == null) {
        break missingId;
      }

      id = R.id.playControl;
      ImageView playControl = rootView.findViewById(id);
      if (playControl == null) {
        break missingId;
      }

      id = R.id.playerControlView;
      ConstraintLayout playerControlView = rootView.findViewById(id);
      if (playerControlView == null) {
        break missingId;
      }

      id = R.id.rightTime;
      TextView rightTime = rootView.findViewById(id);
      if (rightTime == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      Group rlLoading = rootView.findViewById(id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seekBarCl;
      ConstraintLayout seekBarCl = rootView.findViewById(id);
      if (seekBarCl == null) {
        break missingId;
      }

      id = R.id.singleChapterCycleIv;
      ImageView singleChapterCycleIv = rootView.findViewById(id);
      if (singleChapterCycleIv == null) {
        break missingId;
      }

      id = R.id.soundChangeIv;
      ImageView soundChangeIv = rootView.findViewById(id);
      if (soundChangeIv == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded, so no field of the instance is ever null.
      return new ViewPlayerControllerTestBinding(rootView, audioCancel, audioHeadBgIv,
          audioPlayAnimatorIv, audioSoundChangeView, audioSpeedView, audioTimerView, batchDownload,
          bookName, clAudioPlay, closeTv, ivLoading, ivTimer, leftTime, lineView, moveNext,
          movePre, playControl, playerControlView, rightTime, rlLoading, seekBar, seekBarCl,
          singleChapterCycleIv, soundChangeIv, tvPercent, tvSpeed, tvTimer);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
