/*
 * A bottom sheet that lets the user pick the hour and minute for one of four daily reminders,
 * chosen by the action string. The constructor maps the action to a reminder singleton, a title
 * and a full-day picker range preset to the reminder's current time, and hands the reminder to an
 * AlarmTimeState. The choice is applied only on dismiss: the state checks the new time against the
 * stored one and against the other prayer reminder. A valid change re-enables the reminder, calls
 * the listener and shows a toast, while a rule breach shows an error toast instead.
 */
package app.display;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.RedmineTimePickerBinding;
import app.config.LanguageUtils;
import app.notification.AmenDayReminder;
import app.notification.AmenNightReminder;
import app.notification.BaseReminder;
import app.notification.PlanReminder;
import app.notification.QuizReminder;
import app.resources.AttrIds;
import app.resources.StringResources;

import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.selravel.utils.ToastUtil;

import logging2.Logger2;

import theme2.ThemeHelper;

public class AlarmTimeDialog extends BaseDialog {

    /**
     * The action picks the title, reminder and range below, and is passed unchanged to
     * BaseReminder.enableReminder when a change is saved.
     */
    @SuppressLint("Range")
    public AlarmTimeDialog(@NonNull Context context, String action,OnConfirmListener listener) {
        super(context);
        setGravity(Gravity.BOTTOM);
        RedmineTimePickerBinding binding = RedmineTimePickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ThemeHelper themeHelper = ThemeHelper.getInstance();
        themeHelper.setBackgroundColor(binding.selectAreaView, themeHelper.getColor(app.resources.AttrIds.commonChildBackgroundGray));
        context.getResources();
        // A step of 1 for hour, minute and second makes every minute of the day selectable.
        binding.timeLayout.setTimeStep(1, 1, 1);
        binding.timeLayout.getHourWheelView().setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        binding.timeLayout.getMinuteWheelView().setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));

        // When the action matches no case, these stay null and the state keeps its default
        // original time of 00:00.
        BaseReminder reminder = null;
        TimeEntity minTime = null;
        TimeEntity maxTime = null;
        TimeEntity defaultTime = null;
        switch (action) {
            case "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION":
                binding.titleTv.setText(StringResources.morning_prayer_alarm);
                AmenDayReminder amenDayReminder = AmenDayReminder.getInstance();
                reminder = amenDayReminder;
                minTime = TimeEntity.target(0, 0, 0);
                maxTime = TimeEntity.target(23, 59, 59);
                // The seconds value 59 does not affect what is saved, since only hour and minute
                // are read back on dismiss.
                defaultTime = TimeEntity.target(amenDayReminder.getHour(), amenDayReminder.getMinute(), 59);
                break;
            case "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NIGHT1":
                binding.titleTv.setText(StringResources.night_prayer_alarm);
                AmenNightReminder amenNightReminder = AmenNightReminder.getInstance();
                reminder = amenNightReminder;
                minTime = TimeEntity.target(0, 0, 0);
                maxTime = TimeEntity.target(23, 59, 59);
                defaultTime = TimeEntity.target(amenNightReminder.getHour(), amenNightReminder.getMinute(), 59);
                break;
            case "android.media.action.DISPLAY_KJV_QUIZ_NOTIFICATION":
                binding.titleTv.setText(LanguageUtils.isPortuguese()? StringResources.quiz_alarm :StringResources.study_alarm);
                QuizReminder quizReminder = QuizReminder.getInstance();
                reminder = quizReminder;
                minTime = TimeEntity.target(0, 0, 0);
                maxTime = TimeEntity.target(23, 59, 59);
                defaultTime = TimeEntity.target(quizReminder.getHour(), quizReminder.getMinute(), 59);
                break;
            case "android.media.action.DISPLAY_KJV_OLD_PLAN_NOTIFICATION":
                binding.titleTv.setText(StringResources.plan_alarm);
                PlanReminder planReminder = PlanReminder.getInstance();
                reminder = planReminder;
                minTime = TimeEntity.target(0, 0, 0);
                maxTime = TimeEntity.target(23, 59, 59);
                defaultTime = TimeEntity.target(planReminder.getHour(), planReminder.getMinute(), 59);
                break;
        }
        AlarmTimeState state = new AlarmTimeState();
        if(null != reminder){
            state.setAlarm(reminder);
        }
        binding.timeLayout.setRange(minTime,maxTime,defaultTime);
        binding.timeLayout.setOnTimeSelectedListener((hour, minute, second) -> {
            Logger2.d(hour + ":" + minute);
        });
        // Dismissal itself commits the choice, so closing through the close text still saves a
        // valid changed time.
        setOnDismissListener(dialog -> {
            int hour = binding.timeLayout.getSelectedHour();
            int minute = binding.timeLayout.getSelectedMinute();
            state.setSelectedTime(hour, minute);
            // hasChanged must run before getErrorResId, because it is what sets the error id. For
            // example, with the night reminder at 22:00, a morning pick of 22:30 fails, so nothing
            // is saved and only the error toast shows.
            if (state.hasChanged()) {
                BaseReminder.enableReminder(context, action, hour, minute);
                listener.onConfirm();
                ToastUtil.showShortResourceAlt(StringResources.change_remind_tips);
            }
            int errorStringId = state.getErrorResId();
            if (errorStringId != 0) {
                ToastUtil.showShortResourceAlt(errorStringId);
            }
        });
        binding.closeTv.setOnClickListener(v->{
            onCancelClicked(v);
        });
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

    @Override
    public boolean shouldCancel() {
        return false;
    }

    @Override
    public boolean hasNoTitle() {
        return true;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * Holds the reminder's time at opening and the picked time, and decides whether saving is
     * allowed. errorResId stays 0 unless a check in hasChanged fails.
     */
    static class AlarmTimeState {
        private int originalHour = 0;
        private int originalMinute = 0;
        private int selectedHour = 0;
        private int selectedMinute = 0;
        private BaseReminder alarm;

        /**
         * The morning time must fall strictly before the night reminder's current time. With the
         * night reminder at 21:30, 21:29 passes, while 21:30 and 22:00 fail.
         */
        private boolean isValidMorningTime(int hour, int minute) {
            int nightHour = AmenNightReminder.getInstance().getHour();
            int nightMinute = AmenNightReminder.getInstance().getMinute();
            if (hour < nightHour) {
                return true;
            }
            return (nightHour == hour) && (minute < nightMinute);
        }

        /**
         * The night time must fall strictly after the morning reminder's current time. The local
         * names shadow the fields but read the morning reminder. With the morning reminder at
         * 6:15, 6:16 passes and 6:15 fails.
         */
        private boolean isValidNightTime(int hour, int minute) {
            int originalHour = AmenDayReminder.getInstance().getHour();
            int originalMinute = AmenDayReminder.getInstance().getMinute();
            if (hour > originalHour) {
                return true;
            }
            return (hour == originalHour) && (minute > originalMinute);
        }

        private int errorResId;

        public int getErrorResId() {
            return errorResId;
        }

        /**
         * Only the two prayer reminders are checked against each other; quiz and plan accept any
         * time. Picking the unchanged time returns false with no error.
         */
        boolean hasChanged() {
            if (alarm instanceof AmenDayReminder) {
                if (!isValidMorningTime(selectedHour, selectedMinute)) {
                    errorResId = StringResources.morning_alarm_error;
                    return false;
                }
            } else if (alarm instanceof AmenNightReminder) {
                if (!isValidNightTime(selectedHour, selectedMinute)) {
                    errorResId = StringResources.night_alarm_error;
                    return false;
                }
            }
            return (originalHour != selectedHour || originalMinute != selectedMinute);
        }

        void setSelectedTime(int hour, int minute) {
            this.selectedHour = hour;
            this.selectedMinute = minute;
        }

        /**
         * Snapshots the reminder's hour and minute so that a later pick can be compared against
         * them.
         */
        void setAlarm(BaseReminder alarm) {
            this.originalHour = alarm.getHour();
            this.originalMinute = alarm.getMinute();
            this.alarm = alarm;
        }
    }
}
