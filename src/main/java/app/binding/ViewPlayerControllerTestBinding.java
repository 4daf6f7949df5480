/*
 * Binds the view_player_controller_test layout, which is inflated straight into a caller-supplied
 * container that then becomes the binding's root. It exposes 27 typed children: image and text
 * views, three ViewStub placeholders, ConstraintLayouts, a Group, a SeekBar and a plain View.
 * inflate checks the container, inflates into it and calls bind on that container. bind resolves
 * every child in declaration order. It returns a binding only when all 27 are present; otherwise
 * it throws a NullPointerException naming the first missing id. The private constructor is reached
 * only from bind, so no instance exists with a null field.
 */
package app.binding;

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
import androidx.viewbinding.ViewBindings;

public final class ViewPlayerControllerTestBinding implements ViewBinding {
    /**
     * Holds the caller's container rather than a view created by this layout, so getRoot returns
     * that container.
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
     * Holds the ViewStub placeholder itself. An inflated stub removes itself from the hierarchy,
     * so after inflation this field still points at the detached stub, not at the content that
     * replaced it.
     */
    @NonNull
    public final ViewStub audioSoundChangeView;

    /**
     * Same stub rule as audioSoundChangeView: once inflated, the field refers to the detached
     * placeholder.
     */
    @NonNull
    public final ViewStub audioSpeedView;

    /**
     * Same stub rule again; the content a stub produces must be found from the stub's inflate
     * result or by a fresh lookup, not through this field.
     */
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

    /**
     * Exposed only as View, so only View methods are available on it without a cast.
     */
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
     * A ConstraintLayout Group has no children of its own; visibility or elevation set on it is
     * applied to each view it references.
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
     * Receives the root and the 27 children in the same order as the field declarations; bind must
     * keep its argument list in that order, since several neighbours share a type and a swap would
     * still compile.
     */
    private ViewPlayerControllerTestBinding(@NonNull View rootView, @NonNull ImageView audioCancel,
            @NonNull ImageView audioHeadBgIv, @NonNull ImageView audioPlayAnimatorIv,
            @NonNull ViewStub audioSoundChangeView, @NonNull ViewStub audioSpeedView,
            @NonNull ViewStub audioTimerView, @NonNull ImageView batchDownload,
            @NonNull TextView bookName, @NonNull ConstraintLayout clAudioPlay,
            @NonNull TextView closeTv, @NonNull ImageView ivLoading, @NonNull ImageView ivTimer,
            @NonNull TextView leftTime, @NonNull View lineView, @NonNull ImageView moveNext,
            @NonNull ImageView movePre, @NonNull ImageView playControl,
            @NonNull ConstraintLayout playerControlView, @NonNull TextView rightTime,
            @NonNull Group rlLoading, @NonNull SeekBar seekBar,
            @NonNull ConstraintLayout seekBarCl, @NonNull ImageView singleChapterCycleIv,
            @NonNull ImageView soundChangeIv, @NonNull TextView tvPercent,
            @NonNull TextView tvSpeed, @NonNull TextView tvTimer) {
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
     * There is no detached variant: the views always go into parent, so a container is required.
     */
    @NonNull
    public static ViewPlayerControllerTestBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is only an annotation, so this explicit check rejects a null parent with the
        // message parent before any inflation takes place.
        if (parent == null) {
      throw new NullPointerException("parent");
    }
        // The attaching two-argument inflate adds the views to parent; its return value is unused
        // because parent becomes the root that bind searches.
        inflater.inflate(app.resources.LayoutIds.view_player_controller_test, parent);
        // bind searches all of parent, so views parent already held are searched along with the
        // newly inflated ones.
        return bind(parent);
    }

    @NonNull
    public static ViewPlayerControllerTestBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The labeled block has one exit for failures: a null lookup breaks out with id left at
        // that lookup's value, and only the final statement in the block returns a binding.
        missingId: {
            id = app.resources.ResourceIds.audioCancel;
            ImageView audioCancel = ViewBindings.findChildViewById(rootView, id);
            if (audioCancel == null) {
                break missingId;
            }

            id = app.resources.ResourceIds.audioHeadBgIv;
            ImageView audioHeadBgIv = ViewBindings.findChildViewById(rootView, id);
            if (audioHeadBgIv == null) {
                break missingId;
            }

            id = app.resources.ResourceIds.audioPlayAnimatorIv;
            ImageView audioPlayAnimatorIv = ViewBindings.findChildViewById(rootView, id);
            if (audioPlayAnimatorIv == null) {
                break missingId;
            }

            // bind should run before any stub is inflated: an inflated stub is removed from the
            // tree, so this lookup would no longer find it.
            id = app.resources.ResourceIds.audioSoundChangeView;
            ViewStub audioSoundChangeView = ViewBindings.findChildViewById(rootView, id);
            if (audioSoundChangeView == null) {
                break missingId;
            }

            id = app.resources.ResourceIds.audioSpeedView;
            ViewStub audioSpeedView = ViewBindings.findChildViewById(rootView, id);
            if (audioSpeedView == null) {
                break missingId;
            }

            // The third and last stub lookup; the same rule holds, since all three stubs must
            // still be in the tree when bind runs.
            id = app.resources.ResourceIds.audioTimerView;
            ViewStub audioTimerView = ViewBindings.findChildViewById(rootView, id);
            if (audioTimerView == null) {
                break missingId;
            }

            id = app.resources.ResourceIds.batchDownload;
            ImageView batchDownload = ViewBindings.findChildViewById(rootView, id);
            if (batchDownload == null) {
                break missingId;
            }

            id = app.resources.ResourceIds.bookName;
            TextView bookName = ViewBindings.findChildViewById(rootView, id);
            if (bookName == null) {
                break missingId;
            }

            // The cast to ConstraintLayout comes from the generic lookup, so a view of another
            // type carrying this id throws ClassCastException rather than breaking to the message.
            id = app.resources.ResourceIds.cl_audio_play;
            ConstraintLayout clAudioPlay = ViewBindings.findChildViewById(rootView, id);
            if (clAudioPlay == null) {
                break missingId;
            }

            id = app.resources.ResourceIds.closeTv;
            TextView closeTv = ViewBindings.findChildViewById(rootView, id);
            if (closeTv == null) {
                break missingId;
            }

            id = app.resources.ResourceIds.ivLoading;
            ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            id = app.resources.ResourceIds.ivTimer;
            ImageView ivTimer = ViewBindings.findChildViewById(rootView, id);
            if (ivTimer == null) {
                break missingId;
            }

            id = app.resources.ResourceIds.leftTime;
            TextView leftTime = ViewBindings.findChildViewById(rootView, id);
            if (leftTime == null) {
                break missingId;
            }

            id = app.resources.ResourceIds.lineView;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = app.resources.ResourceIds.moveNext;
            ImageView moveNext = ViewBindings.findChildViewById(rootView, id);
            if (moveNext == null) {
                break missingId;
            }

            id = app.resources.ResourceIds.movePre;
            ImageView movePre = ViewBindings.findChildViewById(rootView, id);
            if (movePre == null) {
                break missingId;
            }

            id = app.resources.ResourceIds.playControl;
            ImageView playControl = ViewBindings.findChildViewById(rootView, id);
            if (playControl == null) {
                break missingId;
            }

            id = app.resources.ResourceIds.playerControlView;
            ConstraintLayout playerControlView = ViewBindings.findChildViewById(rootView, id);
            if (playerControlView == null) {
                break missingId;
            }

            id = app.resources.ResourceIds.rightTime;
            TextView rightTime = ViewBindings.findChildViewById(rootView, id);
            if (rightTime == null) {
                break missingId;
            }

            // A Group is a View in the hierarchy, so it is found by id like any other child even
            // though it draws nothing.
            id = app.resources.ResourceIds.rl_loading;
            Group rlLoading = ViewBindings.findChildViewById(rootView, id);
            if (rlLoading == null) {
                break missingId;
            }

            // The SeekBar is looked up here for its type only; bind sets no range, progress or
            // listener on it.
            id = app.resources.ResourceIds.seekBar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = app.resources.ResourceIds.seekBarCl;
            ConstraintLayout seekBarCl = ViewBindings.findChildViewById(rootView, id);
            if (seekBarCl == null) {
                break missingId;
            }

            id = app.resources.ResourceIds.singleChapterCycleIv;
            ImageView singleChapterCycleIv = ViewBindings.findChildViewById(rootView, id);
            if (singleChapterCycleIv == null) {
                break missingId;
            }

            id = app.resources.ResourceIds.soundChangeIv;
            ImageView soundChangeIv = ViewBindings.findChildViewById(rootView, id);
            if (soundChangeIv == null) {
                break missingId;
            }

            id = app.resources.ResourceIds.tv_percent;
            TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
            if (tvPercent == null) {
                break missingId;
            }

            id = app.resources.ResourceIds.tvSpeed;
            TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeed == null) {
                break missingId;
            }

            id = app.resources.ResourceIds.tvTimer;
            TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
            if (tvTimer == null) {
                break missingId;
            }

            // Reached only after all 27 lookups have returned non-null views; rootView is stored
            // without a cast, so any container type is accepted.
            return new ViewPlayerControllerTestBinding(rootView, audioCancel, audioHeadBgIv,
                    audioPlayAnimatorIv, audioSoundChangeView, audioSpeedView, audioTimerView,
                    batchDownload, bookName, clAudioPlay, closeTv, ivLoading, ivTimer, leftTime,
                    lineView, moveNext, movePre, playControl, playerControlView, rightTime,
                    rlLoading, seekBar, seekBarCl, singleChapterCycleIv, soundChangeIv, tvPercent,
                    tvSpeed, tvTimer);
        }
        // Only the first missing id is reported. For example, if seekBar and tvTimer are both
        // absent, the message names seekBar, and tvTimer is reported only once seekBar is present.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
