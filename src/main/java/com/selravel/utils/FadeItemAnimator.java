package com.selravel.utils;

import androidx.recyclerview.widget.RecyclerView;

import com.selravel.base.App;

import jp.wasabeef.recyclerview.animators.BaseItemAnimator;
import quote.favorite.QuoteFunctionViewHolder;

public class FadeItemAnimator extends BaseItemAnimator {
  int translationOffset = 0;

  public FadeItemAnimator() {
    super();
    // 20 dp converted once to pixels; at density 3 this is 60 px.
    translationOffset = DimenUtils.dpToPx(App.appContext, 20.0f);
  }

  // Fades the item in while moving it back to its place.
  @Override
  protected void animateAddImpl(final RecyclerView.ViewHolder holder) {
    long duration = getAddDuration();
    long delay = getAddDelay(holder);
    // Function-row holders get a duration and delay of 1, so they show almost no animation.
    if (holder instanceof QuoteFunctionViewHolder) {
      duration = 1;
      delay = 1;
    }
    holder.itemView.animate().translationY(0).alpha(1.0f).setDuration(duration).setInterpolator(getInterpolator())
        .setListener(new DefaultAddAnimatorListener(holder)).setStartDelay(delay).start();
  }

  // Fades the item out while shifting it by the offset.
  @Override
  protected void animateRemoveImpl(final RecyclerView.ViewHolder holder) {
    long duration = getAddDuration();
    long delay = getAddDelay(holder);
    if (holder instanceof QuoteFunctionViewHolder) {
      duration = 1;
      delay = 1;
    }
    holder.itemView.animate().translationY(
        translationOffset).alpha(0.0f).setDuration(duration).setInterpolator(getInterpolator())
        .setListener(new DefaultRemoveAnimatorListener(holder)).setStartDelay(delay).start();
  }

  // Start state before an item is added: shifted and invisible.
  @Override
  protected void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
    holder.itemView.setTranslationY(translationOffset);
    holder.itemView.setAlpha(0.0f);
  }
}
