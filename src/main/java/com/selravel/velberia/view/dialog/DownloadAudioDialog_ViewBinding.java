/*
 * Binds each field of DownloadAudioDialog to the view with the matching id under a given root
 * view. It routes clicks on four of those views, including the download bar and the stop button,
 * to the dialog's handler methods through debouncing listeners. unbind nulls every field and
 * detaches those listeners.
 */
package com.selravel.velberia.view.dialog;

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

public class DownloadAudioDialog_ViewBinding implements Unbinder {
    /**
     * Held until unbind and set to null there, which marks the bindings as cleared.
     */
    private DownloadAudioDialog target;

    /**
     * The clickable views are kept so that unbind can remove their listeners.
     */
    private View ivBackView;
    private View ivGoDeleteView;
    private View ivStopView;
    private View rlBottomView;

    public DownloadAudioDialog_ViewBinding(DownloadAudioDialog target, View source) {
        this.target = target;

        View view;
        // A view that is missing makes the lookup throw; the description string names the field
        // and method for that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onIvBackClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener drops a tap that arrives right after another, so a handler such
        // as the download start is not run twice by a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIvBackClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_go_delete, "field 'ivGoDelete' and method 'onIvGoDeleteClicked'");
        target.ivGoDelete = Utils.castView(view, R.id.iv_go_delete, "field 'ivGoDelete'", ImageView.class);
        ivGoDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIvGoDeleteClicked();
            }
        });
        // Views without click handlers are only looked up and cast to their field type.
        target.rvAudioManager = Utils.findRequiredViewAsType(source, R.id.rv_audio_manager, "field 'rvAudioManager'", RecyclerView.class);
        target.tvSelectTotalSize = Utils.findRequiredViewAsType(source, R.id.tv_select_total_size, "field 'tvSelectTotalSize'", TextView.class);
        target.tvGoingSize = Utils.findRequiredViewAsType(source, R.id.tv_going_size, "field 'tvGoingSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_stop, "field 'ivStop' and method 'onIvStopClicked'");
        target.ivStop = Utils.castView(view, R.id.iv_stop, "field 'ivStop'", ImageView.class);
        ivStopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIvStopClicked();
            }
        });
        target.rlBottom2 = Utils.findRequiredViewAsType(source, R.id.rl_bottom2, "field 'rlBottom2'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom' and method 'onLlDownloadClicked'");
        target.rlBottom = Utils.castView(view, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        rlBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLlDownloadClicked();
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.tvAllDownload = Utils.findRequiredViewAsType(source, R.id.tv_all_download, "field 'tvAllDownload'", TextView.class);
        target.rlDownloadManager = Utils.findRequiredViewAsType(source, R.id.rl_download_manager, "field 'rlDownloadManager'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        DownloadAudioDialog target = this.target;
        // A second unbind throws, because target was set to null on the first one.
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
        target.tvAllDownload = null;
        target.rlDownloadManager = null;

        // The listeners are removed so the views stop calling into the dialog after unbind.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivGoDeleteView.setOnClickListener(null);
        ivGoDeleteView = null;
        ivStopView.setOnClickListener(null);
        ivStopView = null;
        rlBottomView.setOnClickListener(null);
        rlBottomView = null;
    }


}
