package com.selravel.activity;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;

import com.selravel.base.BaseActivity;
import com.selravel.notification.pray.VerseAlarmScheduler;
import com.selravel.utils.AppUtil;
import com.selravel.widget.SettingPushItemView;

import java.util.Calendar;
import java.util.List;

import app.binding.DailyVerseAlarmBinding;
import app.binding.DailyVerseAlarmItemBinding;
import app.reminder.DailyVerseAlarmSetting;
import app.resources.StringResources;

/**
 * The daily verse reminders: one row per reminder slot, with its switch and its time. A tap on
 * the time picks a new one; changes go to VerseAlarmScheduler, which re-registers the pushes.
 */
public class DailyVerseAlarmActivity extends BaseActivity {
    private DailyVerseAlarmBinding binding;

    public static void start(Context context) {
        AppUtil.startActivitySafely(context, new Intent(context, DailyVerseAlarmActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DailyVerseAlarmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupEdgeToEdge(getWindow());
        binding.topBarView.setBackListener(this::finish);
        showRows();
    }

    private void showRows() {
        binding.alarmRows.removeAllViews();
        List<DailyVerseAlarmSetting> settings = VerseAlarmScheduler.INSTANCE.buildAlarmStates();
        for (int i = 0; i < settings.size(); i++) {
            DailyVerseAlarmSetting setting = settings.get(i);
            SettingPushItemView row = DailyVerseAlarmItemBinding.inflate(getLayoutInflater(), binding.alarmRows, true).getRoot();
            row.setTitle(getString(StringResources.open_daily_verse_reminder) + " " + (i + 1));
            row.setResultContent(formatTime(setting.getTimeMinute()));
            row.setStatus(setting.getEnabled());
            row.setTimeOpenListener(open -> {
                if (VerseAlarmScheduler.setSlotEnabled(setting.getSlot(), open)) {
                    row.setStatus(open);
                }
                return null;
            });
            row.setTimeSetListener(v -> pickTime(setting));
        }
    }

    private void pickTime(DailyVerseAlarmSetting setting) {
        new TimePickerDialog(this, (view, hour, minute) -> {
            if (VerseAlarmScheduler.setSlotTime(setting.getSlot(), hour * 60 + minute)) {
                showRows();
            }
        }, setting.getTimeMinute() / 60, setting.getTimeMinute() % 60, DateFormat.is24HourFormat(this)).show();
    }

    private String formatTime(int timeMinute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, timeMinute / 60);
        calendar.set(Calendar.MINUTE, timeMinute % 60);
        return DateFormat.getTimeFormat(this).format(calendar.getTime());
    }
}
