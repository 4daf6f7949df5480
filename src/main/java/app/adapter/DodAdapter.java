/*
 * Lists DodInfo items: the quick adapter builds a DodViewHolder through onCreateDefViewHolder,
 * then calls convert to fill it for each position.
 */
package app.adapter;

import android.view.ViewGroup;

import app.holder.DodViewHolder;
import model.TypedItem;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.selravel.home.model.DodInfo;

import java.util.ArrayList;

public class DodAdapter extends BaseQuickAdapter<TypedItem<DodInfo>,DodViewHolder> {

    public DodAdapter(ArrayList<TypedItem<DodInfo>> data) {
        super(data);
    }

    @Override
    protected void convert(DodViewHolder dodViewHolder, TypedItem<DodInfo> data) {
        // Unwraps the TypedItem so the holder only sees the DodInfo payload.
        dodViewHolder.bindData(data.getData());
    }

    @Override
    protected DodViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int viewType) {
        return new DodViewHolder(viewGroup);
    }

}
