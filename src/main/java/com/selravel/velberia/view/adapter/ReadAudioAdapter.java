/*
 * Binds ReadAudioModel items to holders chosen by each model's type: type 1 builds
 * ReadAudioDownloadedHolder, and type 2 builds TopReadAudioHolder.
 */
package com.selravel.velberia.view.adapter;

import com.minovex.library.common.refresh.view.adapter.RecyclerListAdapter;
import com.minovex.library.common.refresh.view.holder.BaseViewHolder;
import com.selravel.velberia.model.ReadAudioModel;
import com.selravel.velberia.view.holder.ReadAudioDownloadedHolder;
import com.selravel.velberia.view.holder.TopReadAudioHolder;

public class ReadAudioAdapter extends RecyclerListAdapter<ReadAudioModel, BaseViewHolder<ReadAudioModel>> {

    public ReadAudioAdapter() {
        addViewType(1, ReadAudioDownloadedHolder::new);
        addViewType(2, TopReadAudioHolder::new);
    }

    @Override
    public int getItemViewType(int position) {
        // The model's own getType is the view type, so it must match one of the registered values.
        return mItemList.get(position).getType();
    }

}
