/*
 * A list adapter over ReadModel rows that registers one view type, 2, built as a
 * ReadProgressHolder with the given style flag. Each row's type comes from the model itself, so
 * only type 2 has a factory here.
 */
package com.selravel.velberia.view.adapter;

import com.minovex.library.common.refresh.view.adapter.RecyclerListAdapter;
import com.minovex.library.common.refresh.view.holder.BaseViewHolder;
import com.selravel.velberia.model.ReadModel;
import com.selravel.velberia.view.holder.ReadProgressHolder;

public class ReadProgressAdapter extends RecyclerListAdapter<ReadModel, BaseViewHolder<ReadModel>> {
    public ReadProgressAdapter(boolean isOldProgressStyle) {
        addViewType(2, viewGroup -> {
            // The cast to the raw holder type is needed because ReadProgressHolder is typed for
            // ReadModel<Book>, not the adapter's bare ReadModel.
            return (BaseViewHolder) new ReadProgressHolder(viewGroup, isOldProgressStyle); // a holder of ReadModel<Book> rows
        });
    }

    @Override
    public int getItemViewType(ReadModel data) {
        return data.getType();
    }
}
