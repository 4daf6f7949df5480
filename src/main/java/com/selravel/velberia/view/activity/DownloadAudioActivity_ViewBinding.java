/*
 * Connects DownloadAudioActivity's view fields and click handlers to an inflated layout, and later
 * disconnects them. The constructor looks up each required view in source and casts it into the
 * matching field of target. For the four clickable views it attaches a debouncing listener that
 * forwards to a target method, and keeps those views here so unbind can detach the listeners.
 * unbind is meant to follow construction once: it nulls every field it set and throws if called
 * again.
 */
package com.selravel.velberia.view.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kjv.bible.kingjamesbible.R;

public class DownloadAudioActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what the second-call check tests.
   */
  private DownloadAudioActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the list, the text views, rlBottom2
   * and the progress bar get no listener and need no such field.
   */
  private View viewIvBack;

  private View viewIvGoDelete;

  private View viewIvStop;

  private View viewRlBottom;

  public DownloadAudioActivity_ViewBinding(final DownloadAudioActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the layout lacks this id, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onIvBackClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // runs onIvBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go_delete, "field 'ivGoDelete' and method 'onIvGoDeleteClicked'");
    target.ivGoDelete = Utils.castView(view, R.id.iv_go_delete, "field 'ivGoDelete'", ImageView.class);
    viewIvGoDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvGoDeleteClicked();
      }
    });
    target.rvAudioManager = Utils.findRequiredViewAsType(source, R.id.rv_audio_manager, "field 'rvAudioManager'", RecyclerView.class);
    target.tvSelectTotalSize = Utils.findRequiredViewAsType(source, R.id.tv_select_total_size, "field 'tvSelectTotalSize'", TextView.class);
    target.tvGoingSize = Utils.findRequiredViewAsType(source, R.id.tv_going_size, "field 'tvGoingSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_stop, "field 'ivStop' and method 'onIvStopClicked'");
    target.ivStop = Utils.castView(view, R.id.iv_stop, "field 'ivStop'", ImageView.class);
    viewIvStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvStopClicked();
      }
    });
    target.rlBottom2 = Utils.findRequiredViewAsType(source, R.id.rl_bottom2, "field 'rlBottom2'", RelativeLayout.class);
    // A tap anywhere on the rlBottom layout goes to onLlDownloadClicked.
    view = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom' and method 'onLlDownloadClicked'");
    target.rlBottom = Utils.castView(view, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    viewRlBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLlDownloadClicked();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    DownloadAudioActivity target = this.target;
    // The field is read and cleared before anything else, so a second unbind throws here and never
    // reaches the listener cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivGoDelete = null;
    target.rvAudioManager = null;
    target.tvSelectTotalSize = null;
    target.tvGoingSize = null;
    target.ivStop = null;
    target.rlBottom2 = null;
    target.rlBottom = null;
    target.progressBar = null;

    // Removing the listeners drops their captured references to target, so the views no longer
    // keep the released activity reachable.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvGoDelete.setOnClickListener(null);
    viewIvGoDelete = null;
    viewIvStop.setOnClickListener(null);
    viewIvStop = null;
    viewRlBottom.setOnClickListener(null);
    viewRlBottom = null;
  }
}
