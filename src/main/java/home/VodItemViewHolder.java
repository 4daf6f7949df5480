/*
 * Inflates a home list row and passes a VodInfo and a uniform flag to the VodItemView inside it.
 * The bind is skipped when the layout lookup found no such view.
 */
package home;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.selravel.home.model.VodInfo;
import com.selravel.home.view.widget.VodItemView;
import com.selravel.utils.ViewFinder;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import recycler.ItemViewHolder;

public class VodItemViewHolder extends ItemViewHolder {

    private final VodItemView vodItemView;

    public VodItemViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.view_vod_item, parent, false));

        vodItemView = (VodItemView) ViewFinder.findView(itemView, ResourceIds.vodItemView);
    }

    public void bind(VodInfo t, boolean uniform) {
        if (vodItemView != null) {
            vodItemView.bind(t, uniform);
        }
    }
}
