/*
 * Inflates a home list row and hands the DodInfo payload of a TypedItem to the DodItemView inside
 * it. The bind is skipped when the layout lookup found no such view.
 */
package home;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.selravel.home.model.DodInfo;
import com.selravel.home.view.widget.DodItemView;
import com.selravel.utils.ViewFinder;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import model.TypedItem;
import recycler.ItemViewHolder;

public class DodItemViewHolder extends ItemViewHolder {

    private final DodItemView dodItemView;

    public DodItemViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.view_dod_item, parent, false));

        dodItemView = (DodItemView) ViewFinder.findView(itemView, ResourceIds.dodItemView);
    }

    public void bind(TypedItem<DodInfo> typedItem) {
        if (dodItemView != null) {
            // Only the wrapped data is passed on, and typedItem itself must be non-null.
            dodItemView.setDod(typedItem.getData());
        }
    }
}
