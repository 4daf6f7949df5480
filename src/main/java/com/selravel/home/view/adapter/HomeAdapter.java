/*
 * Registers holder constructors under integer type codes and reports each row's type from its
 * HomeModel, so one list can mix several kinds of home card.
 */
package com.selravel.home.view.adapter;

import com.minovex.library.common.refresh.view.adapter.RecyclerListAdapter;
import com.minovex.library.common.refresh.view.holder.BaseViewHolder;
import com.selravel.home.model.HomeModel;
import com.selravel.home.view.holder.DodCardItemHolder;
import com.selravel.home.view.holder.HomeAdCardItemHolder;
import com.selravel.home.view.holder.HomeBottomItemHolder;
import com.selravel.home.view.holder.HomeOperationCardItemHolder;
import com.selravel.home.view.holder.HomeProgressCardItemHolder;
import com.selravel.home.view.holder.HomeCytaVelItemHolder;
import com.selravel.home.view.holder.HomeCytaVelItemTestHolder;
import com.selravel.home.view.holder.UserWeekDataHolder;
import com.selravel.home.view.holder.CytaVelItemHolder;

public class HomeAdapter extends RecyclerListAdapter<HomeModel, BaseViewHolder<HomeModel>> {

    /**
     * Registers nine codes that together cover 5 through 13; a model whose type is not one of
     * these has no holder registered here.
     */
    public HomeAdapter() {
        addViewType(5, HomeProgressCardItemHolder::new);
        addViewType(6, HomeOperationCardItemHolder::new);
        addViewType(7, HomeAdCardItemHolder::new);
        addViewType(12, HomeCytaVelItemHolder::new);
        addViewType(8, CytaVelItemHolder::new);
        addViewType(9, DodCardItemHolder::new);
        addViewType(10, HomeBottomItemHolder::new);
        addViewType(11, UserWeekDataHolder::new);
        addViewType(13, HomeCytaVelItemTestHolder::new);
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes straight from the model at that position, so a number passed to HomeModel
        // must match a code above; for example, HomeModel(12) maps to HomeCytaVelItemHolder.
        return mItemList.get(position).getType();
    }
}
