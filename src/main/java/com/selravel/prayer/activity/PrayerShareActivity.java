/*
 * Builds a shareable calendar of prayer completion for the current month. A 7-column grid starts
 * with blank cells so day 1 falls under its weekday, then has one cell per day. Each cell records
 * how today compares to its date, whether AmenInfoBiz has an amen on that date, and whether it is
 * today. Share, save, poster and close all go through a ShareHelper that wraps the container view
 * and is released in onDestroy.
 */
package com.selravel.prayer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.minovex.library.base.DateUtil;
import com.safedk.android.utils.Logger;
import com.selravel.base.BaseActivity;
import com.selravel.prayer.entity.Prayer;

import ui.adapter.PrayerAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.config.LanguageUtils;

import app.share.ShareHelper;

import app.resources.AttrIds;

import logging2.Logger2;

import app.binding.PrayerShareBinding;

import app.amen.AmenInfoBiz;

import theme2.ThemeHelper;

public class PrayerShareActivity extends BaseActivity {
    /**
     * The adapter holds this same list, so it is filled in place and then announced with
     * notifyDataSetChanged.
     */
    private final List<Prayer> prayers = new ArrayList<>();
    private ShareHelper shareHelper;

    /**
     * month is the 0-based Calendar value. Setting day 1 and rolling DATE by -1 wraps within the
     * same month to its last day without changing the month; for month 3 (April), day 1 rolls back
     * to 30.
     */
    public static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.roll(Calendar.DATE, -1);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static void startShare(Context context) {
        Intent intent = new Intent(context, PrayerShareActivity.class);
        safeStartActivity(context,intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrayerShareBinding binding = PrayerShareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupEdgeToEdge(getWindow());
        shareHelper = new ShareHelper(this, binding.llContainer);
        ThemeHelper.getInstance().tintBackground(binding.shareBgView, AttrIds.dailyShareBg, true);
        binding.shareView.moreView.setOnClickListener(this::onShareClicked);
        binding.shareView.downloadView.setOnClickListener(this::onSaveClicked);
        binding.shareView.facebookView.setOnClickListener(this::onPosterClicked);
        binding.shareView.closeTv.setOnClickListener(this::onCloseClicked);
        // Seven columns make each grid row one week.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 7);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        PrayerAdapter adapter = new PrayerAdapter(prayers, this);
        adapter.selectable = false;
        binding.recyclerView.setAdapter(adapter);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // The day count is taken before the calendar is moved to day 1 and then stepped forward.
        int days = daysInMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat sdf = new SimpleDateFormat("MMM yyyy", LanguageUtils.getSupportedLocale());
        binding.tvDate.setText(sdf.format(calendar.getTime()));
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so this is the number of blank
        // cells before day 1; a month starting on Wednesday (4) gets 3 blanks.
        int firstWeekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        Logger2.debug(firstWeekDay);
        prayers.clear();
        if (firstWeekDay > 0) {
            for (int i = 0; i < firstWeekDay; i++) {
                Prayer prayer = new Prayer();
                prayer.isWhite = true;
                prayers.add(prayer);
            }
        }

        // The calendar advances one day per pass from day 1, so each cell's date matches its
        // number.
        for (int i = 0; i < days; i++) {
            Date date = calendar.getTime();
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            String dateStr = sdf1.format(date);
            Prayer prayer = new Prayer();
            // This is a string compareTo, so its sign tells whether today's string sorts after,
            // equal to, or before this cell's yyyyMMdd date.
            prayer.over = DateUtil.getTodayString().compareTo(dateStr);
            prayer.isFinish = AmenInfoBiz.hasAmenOnDate(dateStr);
            // The cell label is the day number, 1 to days.
            prayer.text = String.valueOf(i + 1);
            prayer.date = dateStr;
            prayer.select = DateUtil.getTodayString().equals(dateStr);
            prayers.add(prayer);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        adapter.notifyDataSetChanged();
        ThemeHelper themeHelper = ThemeHelper.getInstance();
        themeHelper.setBackgroundColor(binding.shareBorderBg, themeHelper.getColor(AttrIds.dailyShareStrokeLine));
    }

    private void onShareClicked(View view) {
        shareHelper.share();
    }

    private void onSaveClicked(View view) {
        shareHelper.save();
    }

    private void onPosterClicked(View view) {
        shareHelper.showPoster();
    }

    private void onCloseClicked(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ShareHelper built in onCreate.
        shareHelper.release();
    }

    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
