package adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selravel.bean.vodmanage.DailyInfo;
import com.selravel.home.model.VodInfo;
import com.selravel.home.view.holder.VodItemHolder;

import java.util.List;

import model.TypedItem;

/** The favorite verses list: one verse row per item, drawn in the morning or the night style. */
public class VodListAdapter extends BaseQuickAdapter<TypedItem<DailyInfo>, VodItemHolder> {

    private final boolean isNight;

    public VodListAdapter(List<TypedItem<DailyInfo>> data, boolean isNight) {
        super(data);
        this.isNight = isNight;
    }

    @Override
    protected void convert(VodItemHolder holder, TypedItem<DailyInfo> item) {
        // The favorite lists fill their items with VodInfo.
        holder.setData((VodInfo) item.getValue(), isNight);
    }

    @Override
    protected VodItemHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new VodItemHolder(parent);
    }
}
