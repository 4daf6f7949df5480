/*
 * Shows a native ad on the challenge result screen that fills its parent in both directions and
 * animates its parts into place. After inflation the title, description, action button, icon and
 * card container are hidden. A one-shot global-layout listener on the title then waits until
 * layout has given them their final Y positions. It runs five parallel slide-in animations from
 * the screen height to those positions, shows the views as the set starts, and removes itself so
 * the entrance plays once per inflation.
 */
package com.selravel.ads.bean.admob.advance;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import com.selravel.ads.bean.admob.BaseAdvanceNative;
import com.minovex.library.base.DevicesUtil;
import com.selravel.utils.V;
import anim.SimpleAnimatorListener;

import de.hdodenhof.circleimageview.CircleImageView;

public class AdvanceNative4ChallengeResult extends BaseAdvanceNative {
    @Override
    protected int getNativeLayoutAdView() {
        return kjv.bible.kingjamesbible.R.layout.ad_admob_advanced_native_challenge_result_content;
    }

    @Override
    protected boolean isNeedMargin() {
        return false;
    }

    /**
     * Duration in milliseconds shared by all five animators, so views that start together also
     * finish together.
     */
    private static final int ANIMATION_DURATION = 800;

    @Override
    protected ViewGroup.LayoutParams getDefaultLayoutParam(Context context) {
        // MATCH_PARENT for width and height, replacing the superclass's layout params so the ad
        // fills its container.
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onInflateComplete(Context context, View adView) {
        super.onInflateComplete(context, adView);
        final TextView titleTv = V.get(adView, yuku.alkitab.debug.R.id.adTitleTv);
        final Button actionBtn = V.get(adView, yuku.alkitab.debug.R.id.adActionBtn);
        final TextView descTv = V.get(adView, yuku.alkitab.debug.R.id.nativeAdDesc);
        final CircleImageView logoImg = V.get(adView, yuku.alkitab.debug.R.id.iconImg);
        final ViewGroup adCardContainer = V.get(adView, yuku.alkitab.debug.R.id.adCardContainer);
        // INVISIBLE rather than GONE keeps each view in layout, so the listener can read a real
        // laid-out Y for it.
        if (titleTv != null) {
            titleTv.setVisibility(View.INVISIBLE);
        }
        if (descTv != null) {
            descTv.setVisibility(View.INVISIBLE);
        }
        if (actionBtn != null) {
            actionBtn.setVisibility(View.INVISIBLE);
        }
        if (logoImg != null) {
            logoImg.setVisibility(View.INVISIBLE);
        }
        if(adCardContainer != null) {
            adCardContainer.setVisibility(View.INVISIBLE);
        }

        // Only the title is checked before animating. The other four views are used inside the
        // listener without null checks, so the layout must contain all of them whenever it
        // contains the title.
        if (titleTv != null) {
            ViewTreeObserver viewTreeObserver = titleTv.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // slide every view up from the bottom of the screen to its laid-out position
                    final int deviceHeight = DevicesUtil.getScreenHeight(context);
                    AnimatorSet animatorSet = new AnimatorSet();
                    // Each animator runs View.Y from deviceHeight to the current getY(). For
                    // example, on a 1920-pixel-tall screen a title laid out at y = 300 starts at
                    // 1920 and eases back to 300. Y is measured from the parent's top, so the
                    // start point is one screen height below that edge.
                    ObjectAnimator animator1 = ObjectAnimator.ofFloat(titleTv, View.Y, deviceHeight, titleTv.getY());
                    animator1.setInterpolator(new AccelerateDecelerateInterpolator());
                    animator1.setDuration(ANIMATION_DURATION);
                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(descTv, View.Y, deviceHeight, descTv.getY());
                    animator2.setInterpolator(new AccelerateDecelerateInterpolator());
                    animator2.setDuration(ANIMATION_DURATION);
                    ObjectAnimator animator3 = ObjectAnimator.ofFloat(adCardContainer, View.Y, deviceHeight, adCardContainer.getY());
                    animator3.setInterpolator(new AccelerateDecelerateInterpolator());
                    animator3.setDuration(ANIMATION_DURATION);
                    ObjectAnimator animator4 = ObjectAnimator.ofFloat(actionBtn, View.Y, deviceHeight, actionBtn.getY());
                    animator4.setInterpolator(new AccelerateDecelerateInterpolator());
                    animator4.setDuration(ANIMATION_DURATION);
                    ObjectAnimator animator5 = ObjectAnimator.ofFloat(logoImg, View.Y, deviceHeight, logoImg.getY());
                    animator5.setInterpolator(new AccelerateDecelerateInterpolator());
                    animator5.setDuration(ANIMATION_DURATION);
                    // The with() chain starts all five animators at the same moment.
                    animatorSet.play(animator1).with(animator2).with(animator3).with(animator4).with(animator5);
                    animatorSet.addListener(new SimpleAnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);

                            // Views become visible only once the set starts, which keeps them
                            // hidden until the slide begins.
                            titleTv.setVisibility(View.VISIBLE);
                            descTv.setVisibility(View.VISIBLE);
                            adCardContainer.setVisibility(View.VISIBLE);
                            actionBtn.setVisibility(View.VISIBLE);
                            logoImg.setVisibility(View.VISIBLE);
                        }
                    });
                    animatorSet.start();
                    // The observer is fetched again instead of reusing viewTreeObserver, because
                    // an older ViewTreeObserver can stop being alive. Removing the listener limits
                    // the animation to the first layout pass.
                    ViewTreeObserver obs = titleTv.getViewTreeObserver();
                    obs.removeGlobalOnLayoutListener(this);
                }
            });
        }
    }
}
