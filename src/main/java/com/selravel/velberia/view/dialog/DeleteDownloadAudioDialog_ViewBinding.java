/*
 * Binds the dialog's views by id and routes clicks on the back icon, the delete icon and the
 * bottom bar to the dialog's handlers through debounced listeners.
 */
package com.selravel.velberia.view.dialog;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kjv.bible.kingjamesbible.R;

public class DeleteDownloadAudioDialog_ViewBinding implements Unbinder {
  private DeleteDownloadAudioDialog target;

  private View viewIvBack;

  private View viewIvGoDelete;

  private View viewRlBottom;

  /**
   * Each required lookup throws if its id is missing from source, naming the field in the message.
   * The three clickable views are kept so unbind can detach their listeners.
   */
  public DeleteDownloadAudioDialog_ViewBinding(DeleteDownloadAudioDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onIvBackClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores a second click until the main loop has run once after the
    // first, so a quick double tap calls the handler once.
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
    view = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom' and method 'onLlDownloadClicked'");
    target.rlBottom = Utils.castView(view, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    viewRlBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLlDownloadClicked();
      }
    });
    target.tvAllDownload = Utils.findRequiredViewAsType(source, R.id.tv_all_download, "field 'tvAllDownload'", TextView.class);
    target.rlDownloadManager = Utils.findRequiredViewAsType(source, R.id.rl_download_manager, "field 'rlDownloadManager'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DeleteDownloadAudioDialog target = this.target;
    // unbind works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the dialog's references to the bound views.
    target.ivBack = null;
    target.ivGoDelete = null;
    target.rvAudioManager = null;
    target.rlBottom = null;
    target.tvAllDownload = null;
    target.rlDownloadManager = null;

    // Clearing the listeners stops the views from calling back into the dialog after unbind.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvGoDelete.setOnClickListener(null);
    viewIvGoDelete = null;
    viewRlBottom.setOnClickListener(null);
    viewRlBottom = null;
  }
}
