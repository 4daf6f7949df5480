// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves in
// this version; not the real library. Only the members the app calls.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A list with a layout per item type (addItemType), whose expandable items can show (expand) or
 * hide (collapse) their children in the list.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    private static final int TYPE_NOT_FOUND = -404;

    private SparseIntArray layouts;

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        return item != null ? item.getItemType() : -255;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layouts.get(viewType, TYPE_NOT_FOUND));
    }

    /** The position of the item's parent in the list, or -1. */
    public int getParentPosition(T item) {
        int position = mData.indexOf(item);
        if (position == -1) {
            return -1;
        }
        int level = item instanceof IExpandable ? ((IExpandable<?>) item).getLevel() : Integer.MAX_VALUE;
        if (level == 0) {
            return position;
        } else if (level == -1) {
            return -1;
        }
        for (int i = position; i >= 0; i--) {
            T temp = mData.get(i);
            if (temp instanceof IExpandable && ((IExpandable<?>) temp).getLevel() >= 0
                    && ((IExpandable<?>) temp).getLevel() < level) {
                return i;
            }
        }
        return -1;
    }

    /** Shows the children of the expandable item at the (adapter) position; returns how many. */
    @SuppressWarnings("unchecked")
    public int expand(int position) {
        position -= getHeaderLayoutCount();
        T item = position >= 0 && position < mData.size() ? mData.get(position) : null;
        if (!(item instanceof IExpandable)) {
            return 0;
        }
        IExpandable<T> expandable = (IExpandable<T>) item;
        List<T> subItems = expandable.getSubItems();
        if (expandable.isExpanded() || subItems == null || subItems.isEmpty()) {
            expandable.setExpanded(true);
            notifyItemChanged(position + getHeaderLayoutCount());
            return 0;
        }
        expandable.setExpanded(true);
        // Only the direct children are inserted, whereas BRVAH also inserts the shown children of
        // any child already marked expanded, so here such a child's own children stay out of the
        // list.
        mData.addAll(position + 1, subItems);
        notifyItemChanged(position + getHeaderLayoutCount());
        notifyItemRangeInserted(position + 1 + getHeaderLayoutCount(), subItems.size());
        return subItems.size();
    }

    public int collapse(int position) {
        return collapse(position, true);
    }

    /** Hides the children (and their shown children) of the item at the (adapter) position. */
    @SuppressWarnings("unchecked")
    public int collapse(int position, boolean animate) {
        position -= getHeaderLayoutCount();
        T item = position >= 0 && position < mData.size() ? mData.get(position) : null;
        if (!(item instanceof IExpandable)) {
            return 0;
        }
        IExpandable<T> expandable = (IExpandable<T>) item;
        int removed = recursiveCollapse(position);
        expandable.setExpanded(false);
        int adapterPosition = position + getHeaderLayoutCount();
        if (animate) {
            notifyItemChanged(adapterPosition);
            notifyItemRangeRemoved(adapterPosition + 1, removed);
        } else {
            notifyDataSetChanged();
        }
        return removed;
    }

    @SuppressWarnings("unchecked")
    private int recursiveCollapse(int position) {
        T item = mData.get(position);
        if (!(item instanceof IExpandable) || !((IExpandable<T>) item).isExpanded()) {
            return 0;
        }
        List<T> subItems = ((IExpandable<T>) item).getSubItems();
        if (subItems == null) {
            return 0;
        }
        int count = 0;
        List<T> toRemove = new ArrayList<>();
        for (int i = subItems.size() - 1; i >= 0; i--) {
            T sub = subItems.get(i);
            int pos = mData.indexOf(sub);
            if (pos < 0) {
                continue;
            }
            if (sub instanceof IExpandable) {
                count += recursiveCollapse(pos);
                ((IExpandable<T>) sub).setExpanded(false);
            }
            toRemove.add(sub);
        }
        // removeAll drops every element equal to a collected child, wherever it sits, whereas
        // BRVAH removes each child only at the position it found for it.
        mData.removeAll(toRemove);
        return count + toRemove.size();
    }
}
