/*
 * Shows a month calendar of prayer days in a seven-column grid, with rows for morning prayer,
 * night prayer and daily devotion on one selected date. setDate parses a yyyyMMdd string, builds
 * the month Calendar, refills the prayers list the adapter reads, and refreshes the rows and
 * arrows; the arrows then shift that Calendar by a month and rebuild the grid. The field date
 * drives the rows and open methods while calendar holds the shown month, so the two can differ
 * after paging.
 */
package com.selravel.prayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.minovex.common.analyze.AnalyzeHelper;
import com.minovex.library.base.StringUtil;
import com.minovex.library.base.ToastUtil;
import com.selravel.bean.vodmanage.VodManager;
import com.selravel.detail.view.activity.DetailActivity;
import com.selravel.prayer.entity.Prayer;
import com.selravel.utils.DateUtils;

import app.amen.AmenInfoBiz;
import app.binding.PrayerBinding2;
import app.config.LanguageUtils;
import app.resources.AttrIds;
import app.resources.DrawableIds;
import app.resources.StringResources;
import login2.NameEvent;
import logging2.Logger2;
import theme2.ThemeHelper;
import ui.adapter.PrayerAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrayerView extends LinearLayout {

    PrayerBinding2 binding;
    List<Prayer> prayers = new ArrayList<>();
    PrayerAdapter adapter;
    private String date;
    private Calendar calendar;

    public PrayerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * month is zero-based as in Calendar. Rolling day 1 back by one wraps within the same month to
     * its last day without changing the month, so year 2024 with month 1 (February) returns 29.
     */
    public static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.roll(Calendar.DAY_OF_MONTH, -1);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    private void initBinding() {
        binding = PrayerBinding2.inflate(LayoutInflater.from(getContext()), this);
        setBackgroundColor(ThemeHelper.getInstance().getColor(AttrIds.commonBackgroundWhite));
        setOrientation(LinearLayout.VERTICAL);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 7);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new PrayerAdapter(prayers, getContext());
        binding.recyclerView.setAdapter(adapter);
        date = DateUtils.getToday();

        binding.preIv.setOnClickListener(v -> onPrevClick(v));
        binding.nextIv.setVisibility(INVISIBLE);
        binding.nextIv.setOnClickListener(v -> onNextClick(v));

        binding.morning.setLeftIcon(DrawableIds.icon_vod_day_ne_pray);
        binding.morning.setOnClickListener(v -> onMorningClick(v));

        binding.night.setLeftIcon(DrawableIds.icon_vod_night_me_pray);
        binding.night.setOnClickListener(v -> onNightClick(v));

        // Before 20:00 on today's date the night row hides both its status and arrow icons;
        // refreshSectionStates later sets them again through the boolean setState.
        if (DateUtils.getToday().equals(date) && DateUtils.getCurrentHour() < 20) {
            binding.night.setState(INVISIBLE);
        }

        binding.devotion.setLeftIcon(DrawableIds.icon_dod_me_pray);
        binding.devotion.setOnClickListener(v -> onDevotionClick(v));
    }

    private void onPrevClick(View view) {
        previousMonth();
    }

    private void onNextClick(View view) {
        nextMonth();
    }

    private void onMorningClick(View view) {
        openMorningPrayer();
    }

    private void onNightClick(View view) {
        openNightPrayer();
    }

    private void onDevotionClick(View view) {
        openDailyDevotion();
    }

    private void setTvDateContent(Calendar cal) {
        SimpleDateFormat f = new SimpleDateFormat("MMM yyyy", LanguageUtils.getSupportedLocale());
        binding.dateTv.setText(f.format(cal.getTime()));
    }

    /**
     * Compares only the yyyyMM prefix, whose string order matches month order. The previous arrow
     * appears only for a month later than the VodManager amen date's month, and the next arrow
     * only for a month before the current one. Any exception, such as from a string shorter than
     * six characters, is printed and leaves the arrows as they were.
     */
    private void updateArrowVisibility(String date) {
        try {
            String vodDate = VodManager.getInstance().getAmenDate();
            if (date.substring(0, 6).compareTo(vodDate.substring(0, 6)) > 0) {
                binding.preIv.setVisibility(View.VISIBLE);
            } else {
                binding.preIv.setVisibility(View.INVISIBLE);
            }
            if (date.substring(0, 6).compareTo(DateUtils.getToday().substring(0, 6)) < 0) {
                binding.nextIv.setVisibility(View.VISIBLE);
            } else {
                binding.nextIv.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each row's state is whether an amen is stored for date under that row's type key. Spanish,
     * Portuguese and Indonesian hide devotion and fill night; French and Korean hide both and set
     * no titles; other languages fill all three rows.
     */
    private void refreshSectionStates() {
        binding.morning.setTvTitle(getContext().getString(StringResources.morning_prayer));
        binding.morning.setState(AmenInfoBiz.hasAmenOnDateForType(date, "vod_morning_amen"));

        if (LanguageUtils.isSpanish()) {
            binding.devotion.setVisibility(View.GONE);
            binding.night.setTvTitle(getContext().getString(StringResources.night_prayer));
            binding.night.setState(AmenInfoBiz.hasAmenOnDateForType(date, "vod_night_amen"));
            return;
        }

        if (LanguageUtils.isFrenchOrKorean()) {
            binding.night.setVisibility(View.GONE);
            binding.devotion.setVisibility(View.GONE);
            return;
        }

        if (LanguageUtils.isPortuguese() || LanguageUtils.isIndonesian()) {
            binding.devotion.setVisibility(View.GONE);
            binding.night.setTvTitle(getContext().getString(StringResources.night_prayer));
            binding.night.setState(AmenInfoBiz.hasAmenOnDateForType(date, "vod_night_amen"));
            return;
        }

        binding.night.setTvTitle(getContext().getString(StringResources.night_prayer));
        binding.night.setState(AmenInfoBiz.hasAmenOnDateForType(date, "vod_night_amen"));
        binding.devotion.setTvTitle(getContext().getString(StringResources.daily_devotion));
        binding.devotion.setState(AmenInfoBiz.hasAmenOnDateForType(date, "dod_amen"));
    }

    private void refreshCalendar() {
        int year = calendar.get(Calendar.YEAR);
        int monthDays = daysInMonth(year, calendar.get(Calendar.MONTH));
        // Moving to the 1st makes DAY_OF_WEEK below give the weekday the month starts on and
        // starts the day loop at day 1.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        setTvDateContent(calendar);
        prayers.clear();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so this counts blank cells: a month starting on
        // Wednesday (4) gets 3, one starting on Sunday gets none.
        int monthFirstDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        Logger2.d(monthFirstDay);
        // Blank cells before the weekday of the month's first day.
        if (monthFirstDay > 0) {
            for (int i = 0; i < monthFirstDay; i++) {
                Prayer prayer = new Prayer();
                prayer.isWhite = true;
                prayers.add(prayer);
            }
        }
        // Each pass advances calendar by one day, so after the last day it stands on the 1st of
        // the next month. In December that is January, month 0, and the lenient step back to -1
        // returns to December of the right year.
        for (int i = 0; i < monthDays; i++) {
            Date mydate = calendar.getTime();
            // This local date shadows the field, so the selected date is untouched; Locale.US
            // gives ASCII digits that compare in date order.
            String date = new SimpleDateFormat("yyyyMMdd", Locale.US).format(mydate);
            Prayer prayer = new Prayer();
            // Today's string compared with this day: positive for a past day, zero for today,
            // negative for a future one.
            prayer.over = DateUtils.getToday().compareTo(date);
            prayer.isFinish = AmenInfoBiz.hasAmenOnDate(date);
            prayer.text = String.valueOf(i + 1);
            prayer.date = date;
            prayer.select = DateUtils.getToday().equals(date);
            prayers.add(prayer);
            calendar.add(Calendar.DATE, 1);
        }
        // The loop ended in the following month; step back to the shown one.
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateArrowVisibility(DateUtils.formatCalendarDefault(this.calendar));
    }

    public String getDate() {
        return date;
    }

    /**
     * The date is stored even when it is empty or not eight characters long, but only such a
     * string rebuilds calendar. Example: 20240315 gives year 2024 and month 3, set as Calendar
     * month 2.
     */
    public void setDate(String date) {
        this.date = date;
        if (StringUtil.isEmpty(date)) {
            return;
        }
        if (date.length() != 8) {
            return;
        }
        int year = Integer.parseInt(date.substring(0, 4));
        int month = Integer.parseInt(date.substring(4, 6));
        calendar = Calendar.getInstance();
        // Setting day 1 before the month keeps a current day such as the 31st from pushing a
        // shorter month into the next one.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        refreshCalendar();
        refreshSectionStates();
        updateArrowVisibility(date);
    }

    public void openDailyDevotion() {
        if (StringUtil.isEmpty(date)) {
            return;
        }
        if (date.length() != 8) {
            return;
        }
        DetailActivity.startDodDetail(getContext(), date);
        AnalyzeHelper.getInstance().logButtonClick("daily_devotion_btn", "me_prayers_scr");
    }

    /**
     * calendar exists only after a valid setDate and then always stands on the 1st, so adding a
     * month never skips one; month 12 carries into January of the next year.
     */
    public void nextMonth() {
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
        refreshCalendar();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NameEvent event) {
        updateDate(event.name);
    }

    public void previousMonth() {
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
        refreshCalendar();
    }

    public void openMorningPrayer() {
        if (StringUtil.isEmpty(date)) {
            return;
        }
        if (date.length() != 8) {
            return;
        }
        DetailActivity.startVodDetailByDate(getContext(), date, false);
        AnalyzeHelper.getInstance().logButtonClick("morning_prayer_btn", "me_prayers_scr");
    }

    public void openNightPrayer() {
        if (StringUtil.isEmpty(date)) {
            return;
        }
        if (date.length() != 8) {
            return;
        }

        // Today's night prayer stays locked before 20:00, matching the hidden icons set in
        // initBinding; a toast is shown instead of opening it.
        if(DateUtils.getToday().equals(date) && DateUtils.getCurrentHour() < 20) {
            ToastUtil.showShortToast(StringResources.has_not_begin);
            return;
        }
        DetailActivity.startVodDetailByDate(getContext(), date, true);
        AnalyzeHelper.getInstance().logButtonClick("night_prayer_btn", "me_prayers_scr");
    }

    public void updateDate(String date) {
        this.date = date;
        if (StringUtil.isEmpty(date)) {
            return;
        }
        refreshSectionStates();
    }

    public PrayerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            initBinding();
        }
    }
}
