/*
 * Binds each day of a prayer date grid to one of three looks. A blank cell hides everything and a
 * finished day shows the completion image. Any other day shows its number, coloured for selected,
 * negative "over", or normal. A tap on a usable day clears select on every item in the list, marks
 * that day, posts a NameEvent with its date and redraws all rows.
 */
package ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.selravel.prayer.entity.Prayer;

import java.util.List;

import app.resources.AttrIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import login2.NameEvent;

import theme2.ThemeHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 每日祈祷日期列表
 */
public class PrayerAdapter extends BaseQuickAdapter<Prayer, BaseViewHolder> {
    /**
     * When false, taps are ignored and the selection stays as it is.
     */
    public boolean selectable = true;
    private Context context;
    /**
     * The same list handed to the constructor; onItemClick clears select across it.
     */
    private List<Prayer> prayers;
    private final Drawable finishDrawable;

    public PrayerAdapter(@Nullable List<Prayer> data, Context context) {
        super(LayoutIds.item_prayer, data);
        this.context = context;
        this.prayers = data;
        // Resolved once from the theme attribute and reused for every finished day.
        finishDrawable = ThemeHelper.getInstance().getDrawable2(context, AttrIds.mePrayerAmenComplete);
    }

    private void onItemClick(final Prayer item, View v) {
        // Blank cells, days with negative over, and a non-selectable adapter all ignore taps.
        if (item.isWhite || item.over < 0 || !selectable)
            return;
        // Clears every item first so at most one day is selected.
        for (int i = 0; i < prayers.size(); i++) {
            prayers.get(i).select = false;
        }
        item.select = true;
        org.greenrobot.eventbus.EventBus.getDefault().post(new NameEvent(item.date));
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Prayer item) {
        if (item == null) return;
        // Set on every bind so the listener captures the item now shown by this recycled holder.
        helper.itemView.setOnClickListener(v -> onItemClick(item, v));
        if (item.isWhite) {
            helper.setVisible(ResourceIds.finishIv, false);
            helper.setVisible(ResourceIds.selectView, false);
            helper.setVisible(ResourceIds.dateNumberTv, false);
        } else {
            // A finished day shows the image even when selected, because select is checked only in
            // the unfinished branch.
            if (item.isFinish) {
                helper.setVisible(ResourceIds.finishIv, true);
                helper.setImageDrawable(ResourceIds.finishIv, finishDrawable);
                helper.setVisible(ResourceIds.selectView, false);
                helper.setVisible(ResourceIds.dateNumberTv, false);
            } else {
                helper.setVisible(ResourceIds.finishIv, false);
                helper.setVisible(ResourceIds.dateNumberTv, true);
                helper.setText(ResourceIds.dateNumberTv, String.valueOf(item.text));
                if (item.select) {
                    helper.setVisible(ResourceIds.selectView, true);
                    helper.setTextColor(ResourceIds.dateNumberTv, ThemeHelper.getInstance().getColor(AttrIds.commonTextAntiWhite1));
                } else {
                    helper.setVisible(ResourceIds.finishIv, false);
                    helper.setVisible(ResourceIds.selectView, false);
                    // Negative over gets the light instruction colour; zero or more gets the title
                    // colour.
                    if (item.over < 0) {
                        helper.setTextColor(ResourceIds.dateNumberTv, ThemeHelper.getInstance().getColor(AttrIds.commonTextInstructionLight));
                    } else {
                        helper.setTextColor(ResourceIds.dateNumberTv, ThemeHelper.getInstance().getColor(AttrIds.commonTextTitle));
                    }
                }
            }
        }
    }

}
