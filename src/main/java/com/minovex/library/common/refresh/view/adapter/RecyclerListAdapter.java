package com.minovex.library.common.refresh.view.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.minovex.library.common.refresh.view.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows come in view types: each type is registered with the factory that
 * makes its holder, a row's type comes from its model, and each holder binds its model.
 */
public class RecyclerListAdapter<MODEL, VH extends BaseViewHolder<MODEL>> extends RecyclerView.Adapter<VH> {

    /** Makes the holder of one view type inside the given parent. */
    public interface ViewHolderFactory<VH> {
        VH create(ViewGroup parent);
    }

    protected List<MODEL> mItemList = new ArrayList<>();
    private final SparseArray<ViewHolderFactory<? extends VH>> factories = new SparseArray<>();

    @SuppressWarnings("unchecked")
    public void addViewType(int viewType, ViewHolderFactory<? extends BaseViewHolder<?>> factory) {
        factories.put(viewType, (ViewHolderFactory<? extends VH>) (ViewHolderFactory) factory);
    }

    public void setItemList(List<MODEL> itemList) {
        mItemList = itemList != null ? itemList : new ArrayList<>();
        notifyDataSetChanged();
    }

    public MODEL getItem(int position) {
        return mItemList.get(position);
    }

    @Override
    public int getItemCount() {
        return mItemList == null ? 0 : mItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(getItem(position));
    }

    /** The view type of a row's model; 0 unless overridden. */
    public int getItemViewType(MODEL data) {
        return 0;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolderFactory<? extends VH> factory = factories.get(viewType);
        if (factory == null) {
            throw new IllegalStateException("no holder registered for view type " + viewType);
        }
        return factory.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.bind(getItem(position), position);
    }
}
