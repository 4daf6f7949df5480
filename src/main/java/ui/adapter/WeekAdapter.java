/*
 * Draws a week of bars whose heights follow each day's minutes. Each bar is scaled against the
 * item's own max minutes and then given a fixed minimum height. A tap makes one day the only
 * selected one, redraws the list, and posts a CodeMessageEvent with the tapped position and the
 * source tag. Taps are wired only when the source tag is non-empty. Selected days show a tinted
 * bar and use the selected text colour, while the others show a gradient bar.
 */
package ui.adapter;

import android.text.TextUtils;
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

import login2.CodeMessageEvent;

import theme2.ThemeHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class WeekAdapter extends BaseQuickAdapter<WeekData, BaseViewHolder> {
    private int maxHeight = 0; // 布局中柱状图最大的高度
    private final int minHeight; // 布局中柱状图最小的高度
    private final List<WeekData> weekList;
    /**
     * Source tag sent in the click event; null or empty disables clicks entirely.
     */
    String from;

    public WeekAdapter(@Nullable List<WeekData> data, String from) {
        super(LayoutIds.view_daily, data);
        // Both heights are pixel offsets read from dimension resources once, at construction.
        maxHeight = App.appContext.getResources().getDimensionPixelOffset(DimenRes2.qb_px_202);
        minHeight = App.appContext.getResources().getDimensionPixelOffset(DimenRes2.qb_px_22);
        weekList = data;
        this.from = from;
    }

    private void onDayClick(final WeekData item, final BaseViewHolder helper, View v) {
        for (WeekData weekData : weekList) {
            weekData.select = false;
        }
        item.select = true;
        // Redraws before posting, so listeners see the new selection already bound.
        notifyDataSetChanged();
        // The position is read when the tap happens, not when the row was bound.
        org.greenrobot.eventbus.EventBus.getDefault().post(new CodeMessageEvent(helper.getLayoutPosition(), from));
    }

    @Override
    protected void convert(BaseViewHolder helper, WeekData item) {
        if (item != null) {
            // Hidden items are still fully bound below; only the container's visibility changes.
            helper.setVisible(ResourceIds.ll_container, item.show);
            // 显示日期时间
            helper.setText(ResourceIds.tv_time, item.showDate);
            final ImageView iv_icon = (ImageView) helper.getView(ResourceIds.iv_time);
            final ImageView iv_select = (ImageView) helper.getView(ResourceIds.iv_select);

            if (item.select) {
                // INVISIBLE rather than GONE keeps the bar's space so the row does not shift on
                // selection.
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

            final Object layoutParams = iv_icon.getLayoutParams();
            // Only ConstraintLayout params are resized; any other params keep the layout's height.
            if (layoutParams instanceof androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) {
                final androidx.constraintlayout.widget.ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) iv_icon.getLayoutParams();
                // The ratio is 0 when max minutes is 0. For example, with 30 of 60 minutes,
                // maxHeight 200 px and minHeight 20 px, this gives 0.5, realHeight 100 and a 120
                // px bar.
                double height = item.getMaxMinutes() != 0L ? 1.0 * item.getMinutes() / item.getMaxMinutes() : 0;
                int realHeight = (int) (maxHeight * height);
                // A zero result gets just minHeight, while any positive height has minHeight added
                // on top.
                params.height = realHeight > 0 ? realHeight + minHeight : minHeight;
                iv_icon.setLayoutParams(params);
                // Both images get the same params object, so the selected and unselected bars
                // match in height.
                iv_select.setLayoutParams(params);
            }
            if (!TextUtils.isEmpty(from)) {
                helper.itemView.setOnClickListener(v -> onDayClick(item, helper, v));
            }
        }
    }
}
