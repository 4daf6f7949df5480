/*
 * Shows a horizontal strip with one cell per date of a single month, marking the dates inside a
 * reading plan and whether each plan day is completed. setPlanName must be called first: it loads
 * the plan, builds the adapter, sets the month, year, highlighted date and current plan day, then
 * scrolls the highlighted date toward the screen's middle. selectDay moves the strip to the month
 * that holds a given plan day. Tapping a plan cell calls selectDay and then the outside listener.
 * Plan day numbers count from the plan's start date, the start itself being day 1.
 */
package com.selravel.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.text.TextUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minovex.library.base.ScreenUtils;
import com.selravel.bean.PlanProject;
import com.selravel.storage.db.dao.PlanDao;
import com.selravel.utils.DateUtils;
import com.selravel.utils.ViewUtils2;

import java.util.Calendar;

import kjv.bible.kingjamesbible.R;

public class DailyPlanView extends LinearLayout {
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private DayAdapter adapter;
    private Context context;
    private PlanProject plan;
    /**
     * Day of month of the highlighted cell, 1-based; the cell at position todayDate - 1 carries
     * the marker.
     */
    private int todayDate;
    /**
     * Plan day number of the highlighted date, kept within 1 to plan.duration.
     */
    private int currentDay;
    /**
     * Shown month as 1 to 12, one above the Calendar.MONTH value.
     */
    private int month;
    private int year;
    /**
     * Captured once in setPlanName from the real current date, so the adapter can tell the real
     * today from a date picked later with selectDay.
     */
    private int initialTodayDate;
    private int initialMonth;

    public interface OnDayClickListener {
        void onClick(int day);
    }

    /**
     * Half the screen width in pixels; scrolling with it puts the highlighted cell's start edge at
     * the screen's horizontal middle.
     */
    private int scrollOffset;
    private OnDayClickListener dayClickListener;

    public DailyPlanView(Context context) {
        this(context, null);
    }

    public DailyPlanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View root = LayoutInflater.from(context).inflate(R.layout.view_daily_plan, this, false);
        addView(root);
        recyclerView = (RecyclerView) ViewUtils2.findView(this, R.id.rv_daily_plan);
        // Runs on every global layout pass; until the first pass the offset is 0.
        getViewTreeObserver().addOnGlobalLayoutListener(this::computeScrollOffset);
    }

    private void computeScrollOffset() {
        scrollOffset = ScreenUtils.getScreenSize(context)[0] / 2;
    }

    public void setPlanName(final String name) {
        plan = PlanDao.getPlan(name);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DayAdapter();
        Calendar cCalendar = Calendar.getInstance();
        // daysBetween counts from the start date to now, and +1 makes the start date day 1: a plan
        // started two days ago is on day 3. With no start date the start is now, giving day 1.
        // Clamping keeps a finished plan on its last day.
        currentDay = DateUtils.daysBetween(getStartCalendar(), cCalendar) + 1;
        if (currentDay > plan.duration) {
            currentDay = plan.duration;
        }
        if (currentDay < 1) {
            currentDay = 1;
        }
        month = cCalendar.get(Calendar.MONTH) + 1;
        initialMonth = month;
        year = cCalendar.get(Calendar.YEAR);
        // The item count is the number of dates in the current month, so the strip covers one
        // month only.
        adapter.dayCount = DateUtils.getDaysInMonth(cCalendar.get(Calendar.YEAR), month);
        todayDate = cCalendar.get(Calendar.DAY_OF_MONTH);
        initialTodayDate = todayDate;
        refreshDays();
        recyclerView.setAdapter(adapter);
        // Posted so the scroll runs after this call returns and the adapter is attached.
        recyclerView.post(this::scrollToToday);
    }

    private void scrollToToday() {
        // Cells are 0-based and dates 1-based, hence todayDate - 1.
        layoutManager.scrollToPositionWithOffset(todayDate - 1, scrollOffset);
    }


    /**
     * Finds the date of plan day day as start date plus day - 1 days, after clamping to 1 to
     * duration. With a start of 28 January and day 5 the date is 1 February, so month becomes 2,
     * the strip holds February's days and position 0 is highlighted.
     */
    public void selectDay(int day, boolean scroll) {
        try {
            currentDay = day;
            Calendar cCalendar = getStartCalendar();
            if (currentDay > plan.duration) {
                currentDay = plan.duration;
            }
            if (currentDay < 1) {
                currentDay = 1;
            }
            cCalendar.add(Calendar.DATE, currentDay - 1);
            month = cCalendar.get(Calendar.MONTH) + 1;
            year = cCalendar.get(Calendar.YEAR);
            adapter.dayCount = DateUtils.getDaysInMonth(cCalendar.get(Calendar.YEAR), month);
            todayDate = cCalendar.get(Calendar.DAY_OF_MONTH);
            refreshDays();
            // The old manager's scroll state is saved before it is replaced, so with scroll false
            // the strip stays where it was instead of jumping to the start.
            Parcelable state = layoutManager.onSaveInstanceState();
            // A new manager and a reattached adapter make every cell bind again with the new
            // month, date and count.
            layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            if (scroll) {
                layoutManager.scrollToPositionWithOffset(todayDate - 1, scrollOffset);
            } else {
                layoutManager.onRestoreInstanceState(state);
            }
        } catch (Exception e) {
        }
    }

    private Calendar getStartCalendar() {
        Calendar calendar = Calendar.getInstance();
        // plan.startDate is read as epoch milliseconds. A plan saved but not started has none and
        // starts now.
        if (!TextUtils.isEmpty(plan.startDate)) {
            calendar.setTimeInMillis(Long.valueOf(plan.startDate));
        }
        return calendar;
    }

    /**
     * Maps a list position to a plan day number. It uses the shown month in the shown year, and
     * the date is position + 1. If the plan started on the 1st of the shown month, position 4
     * gives day 5.
     */
    int getDayNumber(int day) {
        Calendar cCalendar = Calendar.getInstance();
        cCalendar.set(Calendar.DATE, day + 1);
        cCalendar.set(Calendar.MONTH, month - 1);
        cCalendar.set(Calendar.YEAR, year);
        int dayDis = DateUtils.daysBetween(getStartCalendar(), cCalendar);
        return dayDis + 1;
    }

    public void setDayClickListener(OnDayClickListener listener) {
        dayClickListener = listener;
    }

    private void refreshDays() {

    }

    /**
     * Item count comes from dayCount, which the outer view sets before attaching or reattaching
     * the adapter.
     */
    private class DayAdapter extends RecyclerView.Adapter {
        private int dayCount;

        public DayViewHolder createDayViewHolder(ViewGroup parent, int viewType) {
            return new DayViewHolder(LayoutInflater.from(context).inflate(R.layout.view_daily_plan_item, parent, false));
        }

        public void bindDayViewHolder(DayViewHolder holder, final int position) {
            holder.dayText.setText(String.valueOf(position + 1));
            // The highlighted cell is red only while it is the captured today in the captured
            // month; a date picked later with selectDay is gray. The year is not compared.
            if (todayDate == position + 1) {
                holder.bottomLine.setVisibility(View.VISIBLE);
                if (initialTodayDate != todayDate || initialMonth != month) {
                    holder.dayText.setBackgroundResource(R.drawable.bg_circle_daily_plan_gray);
                    holder.bottomLine.setBackgroundColor(getResources().getColor(R.color.minovex_color_3));
                } else {
                    holder.dayText.setBackgroundResource(R.drawable.bg_circle_daily_plan_red);
                    holder.bottomLine.setBackgroundColor(getResources().getColor(R.color.kjv_main_primary_color));
                }
                holder.dayText.setTextColor(getResources().getColor(R.color.minovex_color_1));
            } else {
                holder.dayText.setTextColor(getResources().getColor(R.color.minovex_color_2));
                holder.dayText.setBackgroundColor(Color.WHITE);
                holder.bottomLine.setVisibility(View.GONE);
            }

            // Plan day 1 sits at position todayDate - currentDay and the last plan day just before
            // todayDate + duration - currentDay. With todayDate 10, currentDay 3 and duration 7,
            // positions 7 to 13, the 8th to the 14th, are plan cells. Other cells get no status
            // icon, gray text and no click.
            if (position >= todayDate - currentDay && position < todayDate + plan.duration - currentDay) {
                holder.completedView.setVisibility(View.VISIBLE);
                // The day number is worked out from the cell's date and is used both for the
                // completion lookup and for the click.
                final int dayNumber = getDayNumber(position);
                if (PlanDao.isDayCompleted(plan.name, dayNumber)) {
                    holder.completedView.setBackgroundResource(R.drawable.ic_done_red);
                } else {
                    holder.completedView.setBackgroundResource(R.drawable.circle_daily_plan_status);
                }
                holder.itemView.setOnClickListener(view -> onDayClicked(dayNumber, view));
            } else {
                holder.completedView.setVisibility(View.GONE);
                holder.dayText.setTextColor(getResources().getColor(R.color.minovex_color_3));
                // Cleared because a recycled holder may still carry a click listener from an
                // earlier plan cell.
                holder.itemView.setOnClickListener(null);
            }
        }

        private void onDayClicked(int dayNumber, View view) {
            // Selects without scrolling, so the strip keeps its place while the highlight moves.
            selectDay(dayNumber, false);
            if (dayClickListener != null) {
                dayClickListener.onClick(dayNumber);
            }
        }

        @Override
        public int getItemCount() {
            return dayCount;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindDayViewHolder((DayViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createDayViewHolder(parent, viewType);
        }

        class DayViewHolder extends RecyclerView.ViewHolder {
            TextView dayText;
            View completedView;
            View bottomLine;
            RelativeLayout root;

            public DayViewHolder(View itemView) {
                super(itemView);
                dayText = (TextView) ViewUtils2.findView(itemView, R.id.tv_day);
                root = (RelativeLayout) ViewUtils2.findView(itemView, R.id.rl_root);
                completedView = ViewUtils2.findView(itemView, R.id.view_completed);
                bottomLine = ViewUtils2.findView(itemView, R.id.tv_bottom_line);
            }
        }
    }
}
