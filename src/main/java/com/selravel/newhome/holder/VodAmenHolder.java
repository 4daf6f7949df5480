/*
 * Wraps an ItemVodBottomAmenBinding in a RecyclerView holder: bindThoughts hands the item's
 * VodInfo, source type and night flag to the bound vodBottomAmenView, and setHeadScrollListener
 * asks that view to refresh playback.
 */
package com.selravel.newhome.holder;

import androidx.recyclerview.widget.RecyclerView;

import com.selravel.home.model.VodInfo;

import yuku.alkitab.debug.databinding.ItemVodBottomAmenBinding;

public class VodAmenHolder extends RecyclerView.ViewHolder {
    private final ItemVodBottomAmenBinding binding;
    public VodAmenHolder(ItemVodBottomAmenBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bindThoughts(VodInfo vodInfo, String fromType, boolean isNight) {
        binding.vodBottomAmenView.bindVodInfo(vodInfo, fromType, isNight);
    }

    public void setHeadScrollListener() {
        binding.vodBottomAmenView.refreshPlayback();
    }
}
