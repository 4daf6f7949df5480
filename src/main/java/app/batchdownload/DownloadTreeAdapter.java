/*
 * Picks a row holder from each SizedHolder's own type: 1 builds ViewTypeOneHolder, 2 builds
 * ViewTypeTwoHolder.
 */
package app.batchdownload;

import adapter.BaseMultiAdapter;

import holder.ItemHolder;

import com.selravel.velberia.model.SizedHolder;

import yf.ViewTypeOneHolder;
import yf.ViewTypeTwoHolder;

public class DownloadTreeAdapter extends BaseMultiAdapter<SizedHolder, ItemHolder<SizedHolder>> {
    public DownloadTreeAdapter() {
        register(1, ViewTypeOneHolder::new);
        register(2, ViewTypeTwoHolder::new);
    }

    /**
     * The view type is the item's getType value, which must be one of the registered keys.
     */
    @Override
    public int getItemViewType(int pos) {
        return this.items.get(pos).getType();
    }
}
