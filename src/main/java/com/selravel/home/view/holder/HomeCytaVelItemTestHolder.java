/*
 * Same flow as HomeCytaVelItemHolder, but it inflates view_home_vod_card_item_test and binds
 * through HomeCytaVelItemViewTest. Each bind passes a VodInfo holding only today's date.
 */
package com.selravel.home.view.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.minovex.library.base.DateUtil;
import com.minovex.library.common.refresh.view.holder.BaseViewHolder;
import com.selravel.home.model.VodInfo;
import com.selravel.home.view.widget.HomeCytaVelItemViewTest;
import com.selravel.utils.V;

import yuku.alkitab.debug.R;

/**
 * 每日句子卡片-测试中
 */

public class HomeCytaVelItemTestHolder extends BaseViewHolder {
    private final HomeCytaVelItemViewTest vodItemView;

    public HomeCytaVelItemTestHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(kjv.bible.kingjamesbible.R.layout.view_home_vod_card_item_test, parent, false));
        vodItemView = V.get(itemView, R.id.vodItemView);
    }

    @Override
    public void bind(Object item, int position) {
        // The item and position play no part, and the date is read fresh from DateUtil each time
        // the holder is bound.
        VodInfo vod = new VodInfo();
        vod.date = DateUtil.getTodayString();
        if (vodItemView != null) {
            vodItemView.bindVod(vod);
        }
    }
}
