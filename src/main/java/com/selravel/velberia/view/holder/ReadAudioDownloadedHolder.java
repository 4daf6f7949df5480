/*
 * Holder for downloaded-audio rows in the library's BaseViewHolder scheme. It inflates a layout
 * with an AudioDownloadedView, and on each bind it passes the model's String payload from getT to
 * that view, ignoring the position.
 */
package com.selravel.velberia.view.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.minovex.library.common.refresh.view.holder.BaseViewHolder;
import com.selravel.velberia.model.ReadAudioModel;
import com.selravel.velberia.view.widget.AudioDownloadedView;
import com.selravel.utils.ViewHelper;

import kjv.bible.kingjamesbible.R;

public class ReadAudioDownloadedHolder extends BaseViewHolder<ReadAudioModel<String>> {

    /**
     * Looked up in a field initializer, which runs after the constructor's super call has inflated
     * itemView.
     */
    private final AudioDownloadedView audioDownloadView = ViewHelper.findView(itemView, R.id.audioDownloadView);

    public ReadAudioDownloadedHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_read_audio_downloaded_holder, parent, false));
    }

    @Override
    public void bind(ReadAudioModel<String> readAudioItem, int position) {
        audioDownloadView.setData(readAudioItem.getT());
    }

}
