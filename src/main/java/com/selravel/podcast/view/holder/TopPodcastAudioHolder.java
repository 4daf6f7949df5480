/*
 * Renders the header row of the downloaded podcast list and turns its buttons into event-bus
 * messages. bind ignores the item and reads the static HasDownloadPodcastActivity.isDeleteVisible
 * flag. That flag decides which of two containers to show, so the header changes only when the
 * list rebinds this row. Select all, cancel and delete in bulk each post their own event type. The
 * holder keeps no selection state of its own.
 */
package com.selravel.podcast.view.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.minovex.library.common.refresh.view.holder.BaseViewHolder;
import com.selravel.eventbus.TopPodcastAudioEvent.CancelEvent;
import com.selravel.eventbus.TopPodcastAudioEvent.DeleteInBulkEvent;
import login2.EventBus;
import com.selravel.eventbus.TopPodcastAudioEvent.SelectAllEvent;
import app.devotional.model.ValueItem;
import com.selravel.podcast.view.activity.HasDownloadPodcastActivity;
import com.selravel.utils.ViewHelper;

import kjv.bible.kingjamesbible.R;

public class TopPodcastAudioHolder extends BaseViewHolder<ValueItem> {

    private RelativeLayout selectedView, notSelectedView;
    private TextView selectAll, cancel, deleteInBulk;

    public TopPodcastAudioHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_top_read_audio_holder, parent, false));
        selectedView = (RelativeLayout) ViewHelper.findView(itemView, R.id.selectedView);
        notSelectedView = (RelativeLayout) ViewHelper.findView(itemView, R.id.notSelectedView);
        selectAll = (TextView) ViewHelper.findView(itemView, R.id.selectAll);
        cancel = (TextView) ViewHelper.findView(itemView, R.id.cancelTv);
        deleteInBulk = (TextView) ViewHelper.findView(itemView, R.id.deleteInBulk);
    }

    @Override
    public void bind(ValueItem item, int position) {
        // Exactly one of the two containers is visible at a time, chosen by the flag's value at
        // bind time.
        if (HasDownloadPodcastActivity.isDeleteVisible) {
            selectedView.setVisibility(View.VISIBLE);
            notSelectedView.setVisibility(View.GONE);
        } else {
            selectedView.setVisibility(View.GONE);
            notSelectedView.setVisibility(View.VISIBLE);
        }
        // Listeners are set again on every bind; each click posts a fresh event object that
        // carries no item or position data.
        selectAll.setOnClickListener(v -> {
            SelectAllEvent event = new SelectAllEvent();
            EventBus.getDefault().post(event);
        });

        cancel.setOnClickListener(v -> {
            CancelEvent event = new CancelEvent();
            EventBus.getDefault().post(event);
        });
        deleteInBulk.setOnClickListener(v -> {
            DeleteInBulkEvent event = new DeleteInBulkEvent();
            EventBus.getDefault().post(event);
        });
    }

}
