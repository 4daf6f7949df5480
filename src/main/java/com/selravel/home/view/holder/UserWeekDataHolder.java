/*
 * Draws one day's column in a weekly reading chart. The constructor fixes the column width and
 * maximum bar height from the screen and display density. Each bind then sets the weekday label,
 * the minutes text, a colour for checked or unchecked days, and a bar height scaled by minutes
 * over the week's maximum.
 */
package com.selravel.home.view.holder;

import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minovex.common.analyze.Analyze;
import com.minovex.library.base.AndroidUtil;
import com.minovex.library.base.DateUtil;
import com.minovex.library.base.DevicesUtil;
import com.selravel.utils.V;
import com.minovex.library.common.refresh.view.holder.BaseViewHolder;
import com.selravel.bean.WeekData;
import com.selravel.home.model.HomeModel;

import yuku.alkitab.debug.R;

public class UserWeekDataHolder extends BaseViewHolder<HomeModel<WeekData>> {

    private RelativeLayout ralel_WeekRoot;
    private TextView txtv_WeekDay;
    private TextView txtv_Minis;
    private View view_WeekProgress;

    private View view_WeekLine;
    private int itemWidth = 0;
    private int totalHeight = 0;

    public UserWeekDataHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(kjv.bible.kingjamesbible.R.layout.item_week_record, parent, false));
        ralel_WeekRoot = V.get(itemView, R.id.ralel_WeekRoot);
        ralel_WeekRoot.setOnClickListener(view -> {
            Analyze.trackUI("home_progress_click", "a1_week_form");
            Analyze.trackUINew("me_chart");
        });
        txtv_WeekDay = V.get(itemView, R.id.txtv_WeekDay);
        txtv_Minis = V.get(itemView, R.id.txtv_Minis);
        view_WeekProgress = V.get(itemView, R.id.view_WeekProgress);
        view_WeekLine = V.get(itemView, R.id.view_WeekLine);

        // Seven columns share the screen width minus 60dp. For example, at 1080px wide and density
        // 3, 60dp is 180px, and (1080 − 180) / 7 = 128.57, which is truncated to 128px.
        itemWidth = (int) ((DevicesUtil.getScreenWidth(itemView.getContext()) - AndroidUtil.dpToPx(itemView.getContext(), 60)) * 1.0 / 7);
        // The bar height for a full day, where minutes equal maxMinutes, is 80dp, which is 240px
        // at density 3.
        totalHeight = AndroidUtil.dpToPx(itemView.getContext(), 80);

    }

    @Override
    public void bind(HomeModel<WeekData> model, int position) {
        WeekData data = model.getT();

        // The width is applied only when the root's params are RecyclerView.LayoutParams. Any
        // other params keep their inflated width.
        if (ralel_WeekRoot.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) ralel_WeekRoot.getLayoutParams();
            layoutParams.width = itemWidth;
            ralel_WeekRoot.setLayoutParams(layoutParams);
        }

        String weekStr = DateUtil.formatTime(data.getWeekDate(), "EEEE");
        // Takes the first three letters of the full weekday name and upper-cases them, so "Monday"
        // becomes "MON". A null name, or one of three characters or fewer, shows an empty label.
        txtv_WeekDay.setText(weekStr != null && weekStr.length() > 3 ? weekStr.substring(0, 3).toUpperCase() : "");
        // Only values above 1 take the plural, so 5 shows "5 MINS", while 1 and 0 show "1 MIN" and
        // "0 MIN".
        txtv_Minis.setText(data.getMinutes() + (data.getMinutes() > 1 ? " MINS" : " MIN"));
        if (data.isChecked()) {
            // Checked days get the opaque green and a visible line. Unchecked days get the same
            // green at alpha 0x66, with the line removed from layout.
            view_WeekProgress.setBackgroundColor(Color.parseColor("#669900"));
            view_WeekLine.setVisibility(View.VISIBLE);
        } else {
            view_WeekProgress.setBackgroundColor(Color.parseColor("#66669900"));
            view_WeekLine.setVisibility(View.GONE);
        }
        if (view_WeekProgress.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view_WeekProgress.getLayoutParams();
            double percentProgress = 0;
            // A maxMinutes of zero leaves progress at 0, which avoids dividing by zero.
            if (data.getMaxMinutes() != 0) {
                percentProgress = data.getMinutes() * 1.0 / data.getMaxMinutes();
            }
            // For example, 15 of 30 minutes with a 240px total gives 0.5 × 240 = 120px.
            int height = (int) (totalHeight * percentProgress);
            // A height of zero or less becomes 1px, so a day with no reading still shows a thin
            // bar.
            layoutParams.height = height > 0 ? height : 1;
            view_WeekProgress.setLayoutParams(layoutParams);
        }
    }

}
