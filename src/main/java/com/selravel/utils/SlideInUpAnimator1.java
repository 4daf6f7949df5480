/*
 * Item animator that slides rows up into place while fading them in, and slides them down by the
 * same offset while fading them out on removal. The base animator calls preAnimateAddImpl to put a
 * new row at the offset with zero alpha before animateAddImpl moves it to 0. QuoteSelectHolder
 * rows get a 1 ms duration and delay, so their changes look instant.
 */
package com.selravel.utils;

import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selravel.base.App;
import com.selravel.quote.adapter.QuoteSelectHolder;

import jp.wasabeef.recyclerview.animators.BaseItemAnimator;

public class SlideInUpAnimator1 extends BaseItemAnimator {
    int translationY = 0;

    public SlideInUpAnimator1() {
        // 20 dp converted to pixels with the application context, for example 60 px at density 3.
        translationY = DimenUtils.dp2px(App.appContext, 20f);
    }

    public SlideInUpAnimator1(Interpolator interpolator) {
        setInterpolator(interpolator);
    }

    @Override
    protected void animateRemoveImpl(final RecyclerView.ViewHolder holder) {
        long duration = getRemoveDuration();
        long delay = getRemoveDelay(holder);
        if (holder instanceof QuoteSelectHolder) {
            duration = 1;
            delay = 1;
        }

        holder.itemView.animate()
                .translationY(translationY)
                .alpha(0)
                .setDuration(duration)
                .setInterpolator(getInterpolator())
                .setListener(new DefaultRemoveAnimatorListener(holder))
                .setStartDelay(delay)
                .start();
    }

    @Override
    protected void preAnimateAddImpl(final RecyclerView.ViewHolder holder) {
        // Without this starting state, the add animation would have nothing to slide or fade from.
        ViewCompat.setTranslationY(holder.itemView, translationY);
        ViewCompat.setAlpha(holder.itemView, 0);
    }

    @Override
    protected void animateAddImpl(final RecyclerView.ViewHolder holder) {
        long duration = getRemoveDuration();
        long delay = getRemoveDelay(holder);
        if (holder instanceof QuoteSelectHolder) {
            duration = 1;
            delay = 1;
        }
        holder.itemView.animate()
                .translationY(0)
                .alpha(1)
                .setDuration(duration)
                .setInterpolator(getInterpolator())
                .setListener(new DefaultAddAnimatorListener(holder))
                .setStartDelay(delay)
                .start();
    }
}
