/*
 * Shows a one-time animated hand hint, gated by a stored boolean that starts true. create returns
 * null once the flag is false. scheduleShow posts the show step three seconds later, and that step
 * clears the flag and then plays an upward slide twice. The second play has a one-second delay,
 * and the hand is hidden afterwards. hide clears the flag, hides the view, stops the animation and
 * drops the pending show, while cancel only stops the animation and drops the show, leaving the
 * flag as is.
 */
package ui.handguide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.minovex.library.base.AndroidUtil;
import com.minovex.library.base.MainThread;

import prefs.PrefsHelper;

import app.resources.DrawableIds;

public class HandGuide {
    private ImageView imageView;
    private ObjectAnimator animator;
    /**
     * This runnable shows the guide. It is kept as one instance so removeCallbacks can find the
     * posted task.
     */
    private final Runnable hideRunnable = HandGuide.this::showGuide;

    private HandGuide(ImageView imageView) {
        this.imageView = imageView;
        // A single target value animates from the current translationY up to 100 dp above it.
        animator = ObjectAnimator.ofFloat(imageView, View.TRANSLATION_Y, -AndroidUtil.dpToPx(imageView.getContext(), 100));
        animator.setDuration(1000);
        Glide.with(imageView).load(DrawableIds.vod_hand).into(imageView);

        // plays the animation twice, then hides the hand
        animator.addListener(new AnimatorListenerAdapter() {
            int count = 0;
            boolean canceled = false;

            @Override
            public void onAnimationEnd(Animator animation) {
                // Android calls onAnimationEnd after onAnimationCancel, and this flag makes that
                // end return without a restart.
                if (canceled) {
                    canceled = false;
                    return;
                }
                // After the first play count becomes 1, so the slide restarts after 1000 ms. After
                // the second play count is 2 and the hand is hidden.
                if (++count < 2) {
                    if (animator != null) {
                        animator.setStartDelay(1000);
                        animator.start();
                    }
                    return;
                }
                imageView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                canceled = true;
                imageView.setVisibility(View.GONE);
            }
        });

    }

    @Nullable
    public static HandGuide create(ImageView imageView) {
        if (PrefsHelper.getBoolean("key_show_vod_hand_guide", true)) {
            return new HandGuide(imageView);
        }
        return null;
    }

    private void showGuide() {
        // Checked again because hide may have cleared the flag after scheduleShow posted this
        // task.
        if (!PrefsHelper.getBoolean("key_show_vod_hand_guide", true)) return;

        // Cleared before playing, so the guide is shown at most once while the stored value lasts.
        PrefsHelper.putBoolean("key_show_vod_hand_guide", false);

        if (animator != null) {
            imageView.setVisibility(View.VISIBLE);
            animator.start();
        }
    }

    public void hide() {
        PrefsHelper.putBoolean("key_show_vod_hand_guide", false);

        imageView.setVisibility(View.GONE);

        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }

        MainThread.removeCallbacks(hideRunnable);
    }

    /**
     * Unlike hide, the flag is left as it is, so a later scheduleShow can still show the guide.
     */
    public void cancel() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        MainThread.removeCallbacks(hideRunnable);
    }

    public void removeCallbacks() {
        MainThread.removeCallbacks(hideRunnable);
    }

    public void scheduleShow() {
        if (!PrefsHelper.getBoolean("key_show_vod_hand_guide", true)) {
            return;
        }
        // Show after 3000 ms unless hide, cancel or removeCallbacks removes it first.
        MainThread.postDelayed(hideRunnable, 3000);
    }

}
