/*
 * Feeds the days of a week card to a RecyclerView: setData copies the given WeekItem list and
 * redraws, and each bound row reads its WeekData flags to decide which parts of the day cell
 * appear.
 */
package com.selravel.home.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selravel.bean.WeekData;
import com.selravel.home.model.WeekItem;

import java.util.ArrayList;
import java.util.List;

import kjv.bible.kingjamesbible.R;

/** The days of the home week progress card: each shows its date, today's as selected; hidden days stay blank. */
public class WeekAdapter extends RecyclerView.Adapter<WeekAdapter.DayHolder> {
    private final List<WeekItem> items = new ArrayList<>();

    /**
     * Copies the elements rather than keeping the caller's list, so later changes to that list
     * reach the adapter only when setData is called again.
     */
    public void setData(List<WeekItem> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public DayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DayHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_daily, parent, false));
    }

    @Override
    public void onBindViewHolder(DayHolder holder, int position) {
        WeekItem item = items.get(position);
        WeekData day = item.weekData;
        // INVISIBLE rather than GONE keeps a hidden day's cell taking up its space, so the other
        // days keep their places.
        holder.itemView.setVisibility(day.show ? View.VISIBLE : View.INVISIBLE);
        holder.date.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSize);
        holder.date.setText(day.showDate);
        // The selected marker and the bar are opposites: a selected day shows iv_select and hides
        // iv_time, and any other day shows the reverse.
        holder.selected.setVisibility(day.select ? View.VISIBLE : View.INVISIBLE);
        holder.bar.setVisibility(day.select ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class DayHolder extends RecyclerView.ViewHolder {
        final TextView date;
        final View selected;
        final View bar;

        DayHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.tv_time);
            selected = itemView.findViewById(R.id.iv_select);
            bar = itemView.findViewById(R.id.iv_time);
        }
    }
}
