/*
 * Draws a week of bars for the share layout, scaling each day's minutes against the item's max
 * minutes plus a fixed minimum height. The bar styling follows the day's select flag. The maximum
 * bar height comes from a different dimension resource than the interactive chart, and no click
 * handling is attached.
 */
package ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selravel.base.App;
import com.selravel.bean.WeekData;

import java.util.List;

import app.resources.AttrIds;
import app.resources.DimenRes2;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import theme2.ThemeHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 每日祈祷分享周几列表
 */
public class WeekShareAdapter extends BaseQuickAdapter<WeekData, BaseViewHolder> {
    private int maxHeight = 0; // 布局中柱状图最大的高度
    private final int minHeight; // 布局中柱状图最小的高度
    String from;

    public WeekShareAdapter(String from, @Nullable List<WeekData> data) {
        super(LayoutIds.view_daily_share, data);
        // Pixel offsets read once from dimension resources; the share layout uses a smaller
        // maximum.
        maxHeight = App.appContext.getResources().getDimensionPixelOffset(DimenRes2.qb_px_138);
        minHeight = App.appContext.getResources().getDimensionPixelOffset(DimenRes2.qb_px_22);
        this.from = from;
    }

    @Override
    protected void convert(BaseViewHolder helper, WeekData item) {
        if (item != null) {
            // Only the container's visibility changes; hidden items are still bound.
            helper.setVisible(ResourceIds.ll_container, item.show);
            final ImageView iv_icon = (ImageView) helper.getView(ResourceIds.iv_time);
            final ImageView iv_select = (ImageView) helper.getView(ResourceIds.iv_select);

            // The selected day shows a tinted image, and the gradient image is kept INVISIBLE so
            // layout does not shift.
            if (item.select) {
                iv_icon.setVisibility(View.INVISIBLE);
                iv_select.setVisibility(View.VISIBLE);
                ThemeHelper.getInstance().tintBackground(iv_select, AttrIds.meTimeChartStart, true);
                helper.setTextColor(ResourceIds.tv_time, ThemeHelper.getInstance().getColor(AttrIds.meTimeTextSelect));
            } else {
                iv_icon.setVisibility(View.VISIBLE);
                iv_select.setVisibility(View.INVISIBLE);
                ThemeHelper.getInstance().setBackgroundGradientColors(iv_icon, new int[]{ThemeHelper.getInstance().getColor(AttrIds.meTimeChartStart),
                        ThemeHelper.getInstance().getColor(AttrIds.meTimeChartEnd)});
                helper.setTextColor(ResourceIds.tv_time, ThemeHelper.getInstance().getColor(AttrIds.meTimeTextUnselect));
            }
            // 显示日期时间
            helper.setText(ResourceIds.tv_time, item.showDate);

            final Object layoutParams = iv_icon.getLayoutParams();
            // Only ConstraintLayout params are resized; other params keep their layout height.
            if (layoutParams instanceof androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) {
                final androidx.constraintlayout.widget.ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) iv_icon.getLayoutParams();
                // The ratio is 0 when max minutes is 0. For example, 45 of 90 minutes with
                // maxHeight 140 px and minHeight 20 px gives 70 plus 20, a 90 px bar.
                double height = item.getMaxMinutes() != 0L ? 1.0 * item.getMinutes() / item.getMaxMinutes() : 0;
                int realHeight = (int) (maxHeight * height);
                // A zero result gets only minHeight, while a positive height gets minHeight added.
                params.height = realHeight > 0 ? realHeight + minHeight : minHeight;
                iv_icon.setLayoutParams(params);
                // The shared params keep both images the same height.
                iv_select.setLayoutParams(params);
            }

        }
    }
}
