/*
 * Header row for the downloaded-audio list that switches between two bars and turns button taps
 * into bus events. Each bind reads the static HasDownloadActivity.showDelete flag to show either
 * the selection bar or the normal bar. It then installs click listeners that post SelectAllEvent,
 * CancelEvent or DeleteInBulkEvent to the shared EventBus, and the holder itself changes no state.
 * Because the flag is read only in bind, the row must be rebound after showDelete changes for the
 * bars to switch.
 */
package com.selravel.velberia.view.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.minovex.library.common.refresh.view.holder.BaseViewHolder;
import com.selravel.velberia.model.ReadAudioModel;
import com.selravel.velberia.view.activity.HasDownloadActivity;
import com.selravel.eventbus.TopReadAudioEvent.CancelEvent;
import com.selravel.eventbus.TopReadAudioEvent.DeleteInBulkEvent;
import login2.EventBus;
import com.selravel.eventbus.TopReadAudioEvent.SelectAllEvent;
import com.selravel.utils.ViewHelper;

import kjv.bible.kingjamesbible.R;

public class TopReadAudioHolder extends BaseViewHolder<ReadAudioModel> {

    private RelativeLayout selectedView = ViewHelper.findView(itemView, R.id.selectedView);
    private RelativeLayout notSelectedView = ViewHelper.findView(itemView, R.id.notSelectedView);
    private TextView selectAll = ViewHelper.findView(itemView, R.id.selectAll);
    private TextView cancel = ViewHelper.findView(itemView, R.id.cancelTv);
    private TextView deleteInBulk = ViewHelper.findView(itemView, R.id.deleteInBulk);

    public TopReadAudioHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_top_read_audio_holder, parent, false));
    }

    @Override
    public void bind(ReadAudioModel readAudioItem, int position) {
        // Visibility is set on both views in each branch, so a recycled holder never keeps the
        // other mode's bar showing.
        if (HasDownloadActivity.showDelete) {
            selectedView.setVisibility(View.VISIBLE);
            notSelectedView.setVisibility(View.GONE);
        } else {
            selectedView.setVisibility(View.GONE);
            notSelectedView.setVisibility(View.VISIBLE);
        }
        // setOnClickListener replaces any earlier listener, so rebinding does not stack handlers.
        selectAll.setOnClickListener(v -> {
            EventBus.getInstance().post(new SelectAllEvent());
        });
        cancel.setOnClickListener(v -> {
            EventBus.getInstance().post(new CancelEvent());
        });
        deleteInBulk.setOnClickListener(v -> {
            EventBus.getInstance().post(new DeleteInBulkEvent());
        });
    }

}
