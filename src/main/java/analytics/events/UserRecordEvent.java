/*
 * Builds a "user_record" event that snapshots many user and device settings in one Bundle. The
 * constructor supplies an empty Bundle, and every setter writes one key into it and returns this,
 * so any subset can be chained in any order. Unset keys are absent from the reported params, and a
 * repeated setter keeps the later value. Every value is a string except the ongoing-bar state,
 * which is stored as an int.
 */
package analytics.events;

import android.os.Bundle;

public class UserRecordEvent extends AnalyticsEvent {
    public UserRecordEvent() {
        super("user_record", new Bundle());
    }

    public UserRecordEvent withSignAccount(String signAccount) {
        this.params.putString("sign_account", signAccount);
        return this;
    }

    /**
     * System font size and app font size are separate keys, so both can be sent on one event.
     */
    public UserRecordEvent withSysFontSize(String sysFontSize) {
        this.params.putString("sys_font_size", sysFontSize);
        return this;
    }

    public UserRecordEvent withSysTime(String sysTime) {
        this.params.putString("sys_time", sysTime);
        return this;
    }

    public UserRecordEvent withWidgetSize(String widgetSize) {
        this.params.putString("widget_size", widgetSize);
        return this;
    }

    /**
     * The day and night notification states use separate keys and are set independently.
     */
    public UserRecordEvent withAppDayNotificationState(String appDayNotificationState) {
        this.params.putString("app_day_notification_state", appDayNotificationState);
        return this;
    }

    public UserRecordEvent withAppLanguage(String appLanguage) {
        this.params.putString("app_language", appLanguage);
        return this;
    }

    public UserRecordEvent withAppNightNotificationState(String appNightNotificationState) {
        this.params.putString("app_night_notification_state", appNightNotificationState);
        return this;
    }

    public UserRecordEvent withBatteryState(String batteryState) {
        this.params.putString("battery_state", batteryState);
        return this;
    }

    /**
     * Memory is passed as text, so any units or formatting are up to the caller.
     */
    public UserRecordEvent withDeviceMemory(String deviceMemory) {
        this.params.putString("device_memory", deviceMemory);
        return this;
    }

    public UserRecordEvent withFloatState(String floatState) {
        this.params.putString("float_state", floatState);
        return this;
    }

    public UserRecordEvent withFontSize(String fontSize) {
        this.params.putString("font_size", fontSize);
        return this;
    }

    public UserRecordEvent withFontStyle(String fontStyle) {
        this.params.putString("font_style", fontStyle);
        return this;
    }

    public UserRecordEvent withMode(String mode) {
        this.params.putString("mode", mode);
        return this;
    }

    /**
     * Stored with putInt, unlike its neighbours, so readers must use getInt; getString on
     * "ongoing_bar_state" returns null.
     */
    public UserRecordEvent withOngoingBarState(int ongoingBarState) {
        this.params.putInt("ongoing_bar_state", ongoingBarState);
        return this;
    }

    public UserRecordEvent withPushState(String pushState) {
        this.params.putString("push_state", pushState);
        return this;
    }

    public UserRecordEvent withRemoveAd(String removeAd) {
        this.params.putString("remove_ad", removeAd);
        return this;
    }

    public UserRecordEvent withSesId(String sesId) {
        this.params.putString("ses_id", sesId);
        return this;
    }
}
