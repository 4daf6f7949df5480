/*
 * Lets the user view and set the morning and night verse reminder times. Each row's TextView shows
 * the reminder's time text when the reminder is enabled, or a turn-on prompt otherwise. Tapping a
 * row opens an AlarmTimeDialog keyed by an action string, and its callback re-binds that row so it
 * reflects the new setting. In simple mode the night section is hidden and the morning row is
 * titled as the single prayer alarm.
 */
package com.selravel.notification.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.display.AlarmTimeDialog;
import com.selravel.base.App;
import com.selravel.base.BaseActivity;

import app.notification.AmenDayReminder;
import app.notification.AmenNightReminder;
import app.notification.BaseReminder;

import kjv.bible.kingjamesbible.databinding.ActivityVodReminderBinding;

import kjv.bible.kingjamesbible.R;

public class VodReminderActivity extends BaseActivity {
    ActivityVodReminderBinding binding;
    /**
     * Both reminders come from getInstance at construction and are read on every bind.
     */
    AmenDayReminder morningReminder = AmenDayReminder.getInstance();
    AmenNightReminder nightReminder = AmenNightReminder.getInstance();

    private void refreshMorning() {
        bindReminder(morningReminder, binding.morningTime);
    }


    private void refreshNight() {
        bindReminder(nightReminder, binding.nightTime);
    }

    private void onMorningClick(View view) {
        showMorningDialog();
    }

    private void onNightClick(View view) {
        showNightDialog();
    }

    public static void start(Context context) {
        // The Intent is built from the application context but started through the caller's
        // context.
        context.startActivity(new Intent(App.context, VodReminderActivity.class));
    }

    /**
     * The enabled state decides the row text, for example the reminder's formatted time when it is
     * on and the turn_on string when it is off.
     */
    private void bindReminder(BaseReminder reminder, TextView tv) {
        if (reminder.isEnabled()) {
            tv.setText(reminder.getTimeText());
        } else {
            tv.setText(R.string.turn_on);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVodReminderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setToolbarTitle(App.context.getString(R.string.verse_reminder));
        bindReminder(morningReminder, binding.morningTime);
        binding.morningItem.setOnClickListener(this::onMorningClick);
        binding.nightItem.setOnClickListener(this::onNightClick);
        if (!isSimpleMode()) {
            binding.nightSection.setVisibility(View.VISIBLE);
            binding.morningTitle.setText(App.context.getString(R.string.morning_prayer_alarm));
            binding.nightTitle.setText(App.context.getString(R.string.night_prayer_alarm));
        } else {
            binding.nightSection.setVisibility(View.GONE);
            binding.morningTitle.setText(App.context.getString(R.string.prayer_alarm));
        }
        // The night row is bound in both modes, including when its section is hidden.
        bindReminder(nightReminder, binding.nightTime);
    }

    public void showMorningDialog() {
        // The action string selects which reminder the dialog edits. refreshMorning runs as the
        // callback so the row shows the result.
        new AlarmTimeDialog(this, "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION", this::refreshMorning).show();
    }

    public void showNightDialog() {
        new AlarmTimeDialog(this, "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NIGHT1", this::refreshNight).show();
    }
}
