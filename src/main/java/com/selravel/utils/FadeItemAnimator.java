package com.selravel.utils;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selravel.base.App;

import quote.favorite.PushRepository;

public class FadeItemAnimator extends yo.a_2 {
  int translationOffset = 0;

  public FadeItemAnimator() {
    super();
    // 20 dp converted once to pixels; at density 3 this is 60 px.
    translationOffset = DimenUtils.dpToPx(App.appContext, 20.0f);
  }

  // Fades the item in while moving it back to its place.
  @Override
  protected void d0(final RecyclerView.ViewHolder holder) {
    long duration = o();
    long delay = o0(holder);
    // PushRepository holders get a duration and delay of 1, so they show almost no animation.
    if (holder instanceof PushRepository) {
      duration = 1;
      delay = 1;
    }
    ViewCompat.f(holder.itemView).m(0).b(1.0f).e(duration).f(s)
        .g(new yo.a_2.h(holder)).i(delay).k();
  }

  // Fades the item out while shifting it by the offset.
  @Override
  protected void g0(final RecyclerView.ViewHolder holder) {
    long duration = o();
    long delay = o0(holder);
    if (holder instanceof PushRepository) {
      duration = 1;
      delay = 1;
    }
    ViewCompat.f(holder.itemView).m(
        translationOffset).b(0.0f).e(duration).f(s)
        .g(new yo.a_2.i(holder)).i(delay).k();
  }

  // Start state before an item is added: shifted and invisible.
  @Override
  protected void q0(RecyclerView.ViewHolder holder) {
    ViewCompat.Q0(holder.itemView, translationOffset);
    ViewCompat.t0(holder.itemView, 0.0f);
  }
}
