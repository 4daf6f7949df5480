/*
 * Fills the prayer day cells and lets the user pick one. convert draws each Prayer in one of four
 * states: white, where all three views are hidden; finished, which shows the completion drawable;
 * selected, which shows the highlight and a contrasting text color; or plain, where a negative
 * over uses a lighter text color. A click on an eligible cell clears select on every Prayer in
 * data and marks the clicked one. It then posts a NameEvent with that Prayer's date and redraws
 * all rows.
 */
package com.selravel.prayer.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import app.remind.ThemeManager;
import login2.NameEvent;
import com.selravel.prayer.entity.Prayer;

import java.util.List;

import kjv.bible.kingjamesbible.R;

import org.greenrobot.eventbus.EventBus;

public class PrayerAdapter extends BaseQuickAdapter<Prayer, BaseViewHolder> {
    private final Drawable amenCompleteDrawable;
    private List<Prayer> data;
    /**
     * This public switch is read at click time; while it is false, taps leave the selection
     * unchanged.
     */
    public boolean click = true;
    private Context context;

    public PrayerAdapter(@Nullable List<Prayer> data, Context context) {
        super(R.layout.item_prayer, data);
        this.context = context;
        // Holds the list reference passed in; the click handler walks it to clear the select
        // flags.
        this.data = data;
        amenCompleteDrawable = ThemeManager.getInstance().getDrawable(context, R.attr.mePrayerAmenComplete);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Prayer prayer) {
        if (prayer == null) {
            return;
        }
        //数据，选中状态，是否全部完成
        helper.itemView.setOnClickListener(v -> {
            // Only non-white cells with an over of zero or more react to taps, so cells with a
            // negative over never become selected this way.
            if (!prayer.isWhite && prayer.over >= 0) {
                if (!click) {
                    return;
                }
                // Clearing every flag first leaves the clicked Prayer as the only one selected in
                // data; notifyDataSetChanged then redraws the old and new selection.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).select = false;
                }
                prayer.select = true;
                EventBus.getDefault().post(new NameEvent(prayer.date));
                notifyDataSetChanged();
            }
        });
        if (prayer.isWhite) {
            helper.setVisible(R.id.finishIv, false);
            helper.setVisible(R.id.selectView, false);
            helper.setVisible(R.id.dateNumberTv, false);
        } else {
            if (prayer.isFinish) {
                helper.setVisible(R.id.finishIv, true);
                helper.setImageDrawable(R.id.finishIv, amenCompleteDrawable);
                helper.setVisible(R.id.selectView, false);
                helper.setVisible(R.id.dateNumberTv, false);
            } else {
                helper.setVisible(R.id.finishIv, false);
                helper.setVisible(R.id.dateNumberTv, true);
                helper.setText(R.id.dateNumberTv, String.valueOf(prayer.text));
                if (prayer.select) {
                    helper.setVisible(R.id.selectView, true);
                    helper.setTextColor(R.id.dateNumberTv, ThemeManager.getInstance().getColor(R.attr.commonTextAntiWhite1));
                } else {
                    helper.setVisible(R.id.finishIv, false);
                    helper.setVisible(R.id.selectView, false);
                    if (prayer.over < 0) {
                        helper.setTextColor(R.id.dateNumberTv, ThemeManager.getInstance().getColor(R.attr.commonTextInstructionLight));
                    } else {
                        helper.setTextColor(R.id.dateNumberTv, ThemeManager.getInstance().getColor(R.attr.commonTextTitle));
                    }
                }
            }
        }
    }
}
