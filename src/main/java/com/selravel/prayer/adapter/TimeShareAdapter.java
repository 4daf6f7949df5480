/*
 * Draws the same minutes bar chart as TimeAdapter for a share layout, with a shorter full-scale
 * height from qb_px_138 and no click handling. Each cell shows either a gradient bar or, for a
 * selected item, a tinted dot in its place. Each cell also has a date label whose color follows
 * the selection.
 */
package com.selravel.prayer.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selravel.base.App;
import app.remind.ThemeManager;
import com.selravel.bean.WeekData;

import java.util.List;

import kjv.bible.kingjamesbible.R;

public class TimeShareAdapter extends BaseQuickAdapter<WeekData, BaseViewHolder> {


    String type;

    /**
     * Pixel height of a full bar, where minutes equal the maximum; dp_22 is the floor added to
     * every bar.
     */
    private int totalHeight = 0;

    private final int dp_22;

    public TimeShareAdapter(String type, @Nullable List<WeekData> data) {
        super(R.layout.view_daily_share, data);
        totalHeight = App.instance.getResources().getDimensionPixelOffset(R.dimen.qb_px_138);
        dp_22 = App.instance.getResources().getDimensionPixelOffset(R.dimen.qb_px_22);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, WeekData item) {
        if (null == item) {
            return;
        }

        helper.setVisible(R.id.ll_container, item.show);

        ImageView imageView = helper.getView(R.id.iv_time);
        ImageView select_dot = helper.getView(R.id.iv_select);

        // Here, selection changes only how the cell looks; nothing in this adapter sets select.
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

        helper.setText(R.id.tv_time, item.showDate);


        if (imageView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
            double probability = 0.0;
            // Guards against a zero maximum, which in floating-point division would give NaN or
            // infinity instead of a ratio; the bar then gets only dp_22.
            if (item.getMaxMinutes() != 0) {
                probability = (item.getMinutes() * 1.0) / item.getMaxMinutes();
            }
            // For example, 45 of 90 minutes with totalHeight at 138 gives 69, so the bar is 69
            // plus dp_22 pixels; a ratio too small to reach one pixel truncates to 0 and leaves
            // just dp_22.
            int height = (int) (totalHeight * probability);
            //最小显示高度
            layoutParams.height = height > 0 ? (height + dp_22) : dp_22;
            imageView.setLayoutParams(layoutParams);
            // Both views receive one shared params object and so get the same height.
            select_dot.setLayoutParams(layoutParams);
        }
    }

}
