/*
 * Draws one bar per WeekData in a bar chart, scaled by each item's minutes against its maximum
 * minutes. Each cell shows a gradient bar, or a tinted dot in its place when the item is selected,
 * plus a date label colored to match. When the adapter gets a non-empty type, tapping a cell makes
 * it the only selected item and refreshes every cell. It then posts a CodeMessageEvent with the
 * tapped position and that type.
 */
package com.selravel.prayer.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selravel.base.App;
import app.remind.ThemeManager;
import com.selravel.bean.WeekData;
import login2.CodeMessageEvent;

import java.util.List;

import kjv.bible.kingjamesbible.R;

import org.greenrobot.eventbus.EventBus;

public class TimeAdapter extends BaseQuickAdapter<WeekData, BaseViewHolder> {


    String type;

    /**
     * totalHeight is the bar height for an item whose minutes equal its maximum; dp_22 is added on
     * top as a floor.
     */
    private int totalHeight = 0;
    private final int dp_22;
    private final List<WeekData> data;

    public TimeAdapter(@Nullable List<WeekData> list, String type) {
        super(R.layout.view_daily, list);
        totalHeight = App.instance.getResources().getDimensionPixelOffset(R.dimen.qb_px_202);
        dp_22 = App.instance.getResources().getDimensionPixelOffset(R.dimen.qb_px_22);
        this.data = list;
        this.type = type;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final WeekData item) {
        if (null == item) {
            return;
        }

        helper.setVisible(R.id.ll_container, item.show);
        helper.setText(R.id.tv_time, item.showDate);
        ImageView imageView = helper.getView(R.id.iv_time);
        ImageView select_dot = helper.getView(R.id.iv_select);

        // Selected cells hide the bar with INVISIBLE rather than GONE, so the bar still takes up
        // its space in the layout.
        if (item.select) {
            imageView.setVisibility(View.INVISIBLE);
            select_dot.setVisibility(View.VISIBLE);

            ThemeManager.getInstance().setImageTint(select_dot, R.attr.meTimeChartStart, true);
            helper.setTextColor(R.id.tv_time, ThemeManager.getInstance().getColor(R.attr.meTimeTextSelect));
        } else {
            imageView.setVisibility(View.VISIBLE);
            select_dot.setVisibility(View.INVISIBLE);
            ThemeManager.getInstance().setGradientColors(imageView, new int[]{
                    ThemeManager.getInstance().getColor(R.attr.meTimeChartStart),
                    ThemeManager.getInstance().getColor(R.attr.meTimeChartEnd)
            });
            helper.setTextColor(R.id.tv_time, ThemeManager.getInstance().getColor(R.attr.meTimeTextUnselect));
        }

        if (imageView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
            double probability = 0.0;
            // A zero maximum would divide by zero, so the ratio stays 0 and the bar falls back to
            // the minimum height.
            if (item.getMaxMinutes() != 0) {
                probability = (item.getMinutes() * 1.0) / item.getMaxMinutes();
            }
            // The cast truncates. With totalHeight at 202, 30 of 60 minutes gives 101, for a final
            // height of 101 plus dp_22; 1 of 1000 minutes gives 0, which leaves only dp_22.
            int height = (int) (totalHeight * probability);
            //最小显示高度
            layoutParams.height = height > 0 ? (height + dp_22) : dp_22;
            imageView.setLayoutParams(layoutParams);
            // The dot receives the same params object as the bar, so both share one height.
            select_dot.setLayoutParams(layoutParams);
        }
        // With an empty or null type no listener is set here, so the cells are display-only.
        if (!TextUtils.isEmpty(type)) {
            helper.itemView.setOnClickListener(v -> {
                for (WeekData data : data) {
                    data.select = false;
                }
                item.select = true;
                notifyDataSetChanged();
                EventBus.getDefault().post(new CodeMessageEvent(helper.getLayoutPosition(), type));
            });
        }
    }

}
