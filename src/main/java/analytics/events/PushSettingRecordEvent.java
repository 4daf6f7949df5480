/*
 * Records a "push_setting_record" analytics event. Six setters each store one setting as a string
 * in the inherited params bundle and return this, so a full snapshot can be built in one chained
 * call. No setter is required, and each writes a separate key.
 */
package analytics.events;

import android.os.Bundle;

public class PushSettingRecordEvent extends AnalyticsEvent{

    public static final String EVENT_NAME = "push_setting_record";

    /**
     * None of these keys includes ses_id, unlike most events here.
     */
    public static final String KEY_APP_DC_NOTIFICATION_STATE = "app_dc_notification_state";
    public static final String KEY_APP_DAY_NOTIFICATION_STATE = "app_day_notification_state";
    public static final String KEY_APP_NIGHT_NOTIFICATION_STATE = "app_night_notification_state";
    public static final String KEY_APP_NOTIFICATION_SOUND = "app_notification_sound";
    public static final String KEY_APP_PLAN_NOTIFICATION_TIME = "app_plan_notification_time";
    public static final String KEY_FCM_STATE = "fcm_state";

    public PushSettingRecordEvent(){
        super(EVENT_NAME, new Bundle());
    }

    public PushSettingRecordEvent setAppDcNotificationState(String state){
        params.putString(KEY_APP_DC_NOTIFICATION_STATE, state);
        return this;
    }

    public PushSettingRecordEvent setAppDayNotificationState(String state){
        params.putString(KEY_APP_DAY_NOTIFICATION_STATE, state);
        return this;
    }

    public PushSettingRecordEvent setAppNightNotificationState(String state){
        params.putString(KEY_APP_NIGHT_NOTIFICATION_STATE, state);
        return this;
    }

    /**
     * The sound setting is passed as a string named state and stored unchanged.
     */
    public PushSettingRecordEvent setAppNotificationSound(String state){
        params.putString(KEY_APP_NOTIFICATION_SOUND, state);
        return this;
    }

    /**
     * The planned notification time is also a plain string. The caller chooses how it is
     * formatted.
     */
    public PushSettingRecordEvent setAppPlanNotificationTime(String state){
        params.putString(KEY_APP_PLAN_NOTIFICATION_TIME, state);
        return this;
    }

    /**
     * The fcm_state value is stored as given, with no check against a fixed set of values.
     */
    public PushSettingRecordEvent setFcmState(String state){
        params.putString(KEY_FCM_STATE, state);
        return this;
    }

}
