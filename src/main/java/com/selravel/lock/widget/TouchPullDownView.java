/*
 * Turns touches that start on an image line into either a tap or a downward pull, and plays a
 * bounce animation for each. ACTION_DOWN records where the touch started. ACTION_MOVE past a 10 px
 * slop switches pullState to 1 and moves the line's translationY with the finger. ACTION_UP or
 * ACTION_CANCEL springs the line back from the clamped offset. The animating flag swallows every
 * touch until the current animation ends. The listener is told when the line is pressed, while it
 * is being pulled, and after the release or tap animation finishes.
 */
package com.selravel.lock.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.minovex.library.base.DensityUtil;
import com.selravel.utils.ViewFinder;
import com.selravel.anim.AnimatorEndAdapter;

import kjv.bible.kingjamesbible.R;

public class TouchPullDownView extends FrameLayout {

  /**
   * The line is both the hit target for a gesture and the view that gets translated and animated.
   */
  private ImageView lockLine;

  private float downX;
  private float downY;

  /**
   * Once set, lets later MOVE events keep driving the pull without checking the hit box again; it
   * is reset on every ACTION_DOWN.
   */
  private boolean moved;
  /**
   * 0 means no pull has started, so the gesture may still be a tap; 1 means the slop was passed
   * and the line follows the finger.
   */
  private int pullState = 0;

  /**
   * Signed vertical distance from the down point, so it is negative when the finger moves upward.
   */
  private float pullOffset = 0;
  /**
   * Set in initView to 108 dp in pixels; it caps both the drawn translation and the start of the
   * release animation.
   */
  private float pullLimit = 0;

  private boolean animating;


  public TouchPullDownView(Context context) {
    super(context);
    initView();
  }

  public TouchPullDownView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public TouchPullDownView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    View view = LayoutInflater.from(getContext()).inflate(R.layout.touch_pull_down_view, this);

    lockLine = ViewFinder.findView(view, R.id.imgv_LockLine);
    pullLimit = DensityUtil.dpToPx(getContext(), 108);
  }


  /**
   * Edges count as inside. getX/getY include translation, so the hit box moves with the line.
   */
  private boolean isTouchInside(float x, float y) {
    return x >= lockLine.getX() && x <= lockLine.getX() + lockLine.getWidth()
            && y >= lockLine.getY() && y <= lockLine.getY() + lockLine.getHeight();
  }


  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // Consuming the event here keeps a new gesture from restarting state while the line is still
    // bouncing.
    if (animating) {
      return true;
    }
    int action = ev.getAction();
    float x = ev.getX();
    float y = ev.getY();

    switch (action & MotionEvent.ACTION_MASK) {
      case MotionEvent.ACTION_DOWN:
        moved = false;
        downX = x;
        downY = y;
        pullState = 0;

        if (isTouchInside(downX, downY)) {
          if (listener != null) {
            listener.onPressDown();
          }
          // Returning true claims the gesture so the later MOVE and UP events arrive here; presses
          // off the line fall through to super.
          return true;
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (pullState == 1) {
          // Clamps the start point, e.g. with a 324 px limit a 150 px pull starts at 150 and a 400
          // px pull starts at 324; an upward (negative) pull passes through unchanged.
          playReleaseAnimation(pullOffset < pullLimit ? pullOffset : pullLimit);
          pullState = 0;
          downX = 0;
          downY = 0;
          pullOffset = 0;
          return true;
        } else if (pullState == 0) {
          // A gesture released without passing the slop counts as a tap, but just when it began
          // on the line.
          if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP && isTouchInside(downX, downY)) {
            playTapAnimation();
          }
        }
        break;
      case MotionEvent.ACTION_MOVE:
        if (moved || isTouchInside(downX, downY)) {
          int moveX = (int) (x - downX);
          int moveY = (int) (y - downY);

          // Movement on either axis starts the pull, though only the Y delta is applied.
          boolean move = Math.abs(moveX) > 10 || Math.abs(moveY) > 10;
          if (pullState == 0 && move) {
            pullState = 1;
            moved = true;
          }
          if (pullState == 1) {
            pullOffset = moveY;
            // Past the limit the translation is not updated, so the line stays where it last was
            // while the ratio below keeps growing.
            if (pullOffset < pullLimit) {
              lockLine.setTranslationY(pullOffset);
            }

            if (listener != null) {
              // Not clamped: 162 px on a 324 px limit gives 0.5, and the value can exceed 1 or go
              // negative.
              listener.onPulling(pullOffset / pullLimit);
            }
            return true;
          }
        }

        break;
    }
    return super.onTouchEvent(ev);
  }


  private void playTapAnimation() {
    animating = true;
    // Keyframes are a 40 dp drop followed by -60, 30 and -15 px bounces; those last three are raw
    // pixels, not dp.
    ObjectAnimator animator = ObjectAnimator.ofFloat(lockLine, TRANSLATION_Y, 0, DensityUtil.dpToPx(getContext(), 40), -60, 0, 30, 0, -15, 0);
    animator.setRepeatCount(0);
    animator.setDuration(500);
    animator.setInterpolator(new DecelerateInterpolator());
    animator.addListener(new AnimatorEndAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Cleared before the callback so the listener can react while touches are already accepted
        // again.
        animating = false;
        if (listener != null) {
          listener.onTapped();
        }
      }
    });
    animator.start();
  }


  private void playReleaseAnimation(float limit) {
    animating = true;
    // Bounces back past rest with shrinking amplitude, e.g. limit 300 gives 300, -200, 0, 75, 0,
    // -37.5, 0.
    ObjectAnimator animator = ObjectAnimator.ofFloat(lockLine, TRANSLATION_Y, limit, -limit * 2 / 3, 0, limit / 4, 0, -limit / 8, 0);

    animator.setRepeatCount(0);
    animator.setDuration(500);
    animator.setInterpolator(new DecelerateInterpolator());
    animator.addListener(new AnimatorEndAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        animating = false;
        if (listener != null) {
          listener.onPullReleased();
        }
      }
    });
    animator.start();
  }

  /**
   * Same bounce shape as the release animation, but trailing zero frames hold the line at rest
   * over a longer 1200 ms. No listener is called when it ends.
   */
  public void playUnlockAnimation(float limit) {
    animating = true;
    ObjectAnimator animator = ObjectAnimator.ofFloat(lockLine, TRANSLATION_Y, limit, 0, -limit * 2 / 3, 0, limit / 4, 0, -limit / 8, 0, 0, 0, 0);

    animator.setRepeatCount(0);
    animator.setDuration(1200);
    animator.setInterpolator(new DecelerateInterpolator());
    animator.addListener(new AnimatorEndAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        animating = false;
      }
    });
    animator.start();
  }


  /**
   * May stay null; every callback site checks it first.
   */
  private OnTouchPullDownListener listener;

  public void setOnTouchPullDownListener(OnTouchPullDownListener listener) {
    this.listener = listener;
  }

  public interface OnTouchPullDownListener {
    void onPressDown();

    void onPulling(float ratio);

    void onPullReleased();

    void onTapped();
  }
}
