/*
 * Configures the push SDK behind WidgetRefresher and decides how incoming push messages and
 * permission prompts are handled. Each message passes the ad filter: a 60-second throttle, then a
 * Spanish for_you filter, then a broadcast to VodNotificationReceiver whose action depends on the
 * hour. Local alarms are built as daily repeating Alarm objects. Each permission prompt is shown
 * at most once, tracked by a preference flag. guideShown is shared with SystemPushListener to tie
 * click logging to the guide dialog.
 */
package app.init;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.minovex.common.analyze.AnalyzeHelper;
import com.minovex.library.base.MainThread;
import com.minovex.push.data.NotificationBean;
import com.minovex.push.local.data.db.NotificationContentEntity;
import com.selravel.activity.PushGuideActivity;
import com.selravel.base.App;
import com.selravel.debug.DebugActivity;
import com.selravel.notification.receiver.VodNotificationReceiver;
import com.selravel.utils.CrashlyticsUtil;
import com.selravel.utils.DateUtils;

import alarm.Alarm;
import ads.AdConfig;
import ads.AdFilter;
import ads.callback.DeviceIdHelper;
import ads.callback.DeviceIdListener;
import com.minovex.analytics.core.Analytics;
import app.config.LanguageUtils;
import app.dialog2.BaseDialog;
import app.dialog2.ProgressCallback;
import app.notification.BaseReminder;
import notification2.LocalNotificationDisplay;
import app.push.PushSdk;
import app.resources.StringResources;
import widget.WidgetRefresher;
import logging2.Logger2;
import prefs.PrefsHelper;
import push.PushTracker;

import java.util.HashMap;
import java.util.Map;

public class PushHelper {
    private static final String TAG = "pushLog";
    
    /**
     * Time of the last FCM message seen by isFcmThrottled; 0 means none yet.
     */
    private static long lastFcmTime = 0;
    public static boolean guideShown;
    private static boolean initialized;

    static boolean isForYouMessage(String message) {
        return isForYouContent(message);
    }

    static boolean shouldInterceptFcm() {
        return isFcmThrottled();
    }

    public static Alarm getDefaultData(String reqCode, String forNewUser, String forAfterDownloadPlan,
                                       long timeInMillis, boolean next_day, Map<String, String> purePathMap) {
        return buildNotification(reqCode, forNewUser, forAfterDownloadPlan, timeInMillis, next_day, purePathMap);
    }

    public static Alarm buildNotification(String reqCode, String forNewUser, String forAfterDownloadPlan,
                                          long timeInMillis, boolean next_day, Map<String, String> purePathMap) {
        // The alarm carries one content entry, keyed and typed void, with an empty title and text.
        Map<String, NotificationContentEntity> contentMap = new HashMap<>();
        NotificationContentEntity contentEntity2 = new NotificationContentEntity();
        contentEntity2.setType("void");
        contentEntity2.setTitle("");
        contentEntity2.setContent("");
        contentMap.put("void", contentEntity2);

        // Caller extras are copied first, so the push type and action keys written next replace
        // any entries with the same names. forAfterDownloadPlan goes under key_push_type and
        // forNewUser under key_push_action.
        Map<String, String> extras = new HashMap<>();
        if (purePathMap != null) {
            extras.putAll(purePathMap);
        }
        extras.put("key_push_type", forAfterDownloadPlan);
        extras.put("key_push_action", forNewUser);
        // The schedule generation is added only when that preference exists, so a missing value is
        // never sent as the default 0.
        if (PrefsHelper.contains("key_push_schedule_generation")) {
            extras.put("key_push_schedule_generation",
                    String.valueOf(PrefsHelper.getInt("key_push_schedule_generation", 0)));
        }

        // Kind is 1 when next_day is true and 0 otherwise. The repeat interval is 24*60*60*1000 =
        // 86,400,000 ms, one day, which still fits in an int.
        return new Alarm.Builder()
                .setTag(reqCode)
                .setKind(next_day ? 1 : 0)
                .setExtras(extras)
                .setContents(contentMap)
                .setRepeat(true)
                .setIntervalMillis(24 * 60 * 60 * 1000)
                .setTriggerTime(timeInMillis)
                .build();
    }

    public static void showPushGuide(Activity activity, String source) {
        // The listener logs the system screen on start, and an on click when the result is 1, each
        // with the caller's source. PushGuideActivity is started 200 ms later whatever the dialog
        // does.
        WidgetRefresher.showDialog(activity, 3, "bible_result",
                new PushPermissionListener() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        AnalyzeHelper.getInstance().logScreenShow("push_system_scr", source);
                    }

                    @Override
                    public void onProgress(int result) {
                        super.onProgress(result);
                        if (result == 1) {
                            AnalyzeHelper.getInstance().logBtnClick("on_btn", "push_system_scr", source);
                        }

                    }
                });
        MainThread.postDelayed(() -> PushGuideActivity.start(activity), 200L);
    }

    public static class PushPermissionListener implements ProgressCallback {

        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int result) {
            // Result codes follow the log lines: 0 means already granted, 1 granted now and 2
            // refused; any other value logs nothing.
            switch (result) {
                case 0:
                    Logger2.info(TAG, "push permission result: already have permission");
                    break;
                case 1:
                    Logger2.info(TAG, "push permission result: give permission");
                    break;
                case 2:
                    Logger2.info(TAG, "push permission result: refuse permission");
                    break;
            }
        }

        @Override
        public void onError(Throwable throwable) {
            CrashlyticsUtil.logException(throwable);
        }
    }

    public static void initPushSdk(Context application) {
        // The flag is set first, so the SDK is configured once per process even if a later step
        // throws.
        if (initialized) {
            return;
        }
        initialized = true;

        PushSdk.PushConfig config = PushSdk.PushConfig.create(App.getApp())
                .withHandler(new LocalNotificationDisplay(App.getApp()));

        //初始化推送SDK
        WidgetRefresher.init(WidgetRefresher.Builder.create(application)
                .setDebug(false)
                .setAppId("YOUR_APP_ID")
                .setAppKey("YOUR_PUSH_APP_KEY")
                .setSecret("YOUR_PUSH_SECRET")
                .setDialog(new BaseDialog() {
                    @Override
                    public void bindViews(TextView title, TextView content, TextView cancel, TextView confirm) {
                        title.setText(StringResources.push_permission_guide_title);
                        content.setText(StringResources.push_permission_guide_content);
                        cancel.setText(StringResources.push_permission_guide_cancel);
                        confirm.setText(StringResources.push_permission_guide_confirm);
                    }
                })
                .setPushConfig(config)
                .setAdFilter(new AdFilter() {
                    @Override
                    public boolean onShow(Context context, AdConfig adConfig) {
                        // The throttle runs before any other check, so every message updates the
                        // throttle time, even one dropped later.
                        if (shouldInterceptFcm()) return false;

                        int hourOfDay = DateUtils.getCurrentHour();
                        Intent intent = new Intent(context, VodNotificationReceiver.class);
                        // The hour picks the broadcast action: before 11 the first action, 11 to
                        // 19 the NEW one, 20 and later NIGHT1; for example, 14:00 uses NEW.
                        if (hourOfDay < 11) {
                            intent.setAction("android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION");
                        } else if (hourOfDay < 20) {
                            intent.setAction("android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NEW");
                        } else {
                            intent.setAction("android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NIGHT1");
                        }
                        NotificationBean bean = (NotificationBean) adConfig;
                        // For Spanish, messages whose type contains for_you are dropped. The cast
                        // requires every config passed here to be a NotificationBean.
                        if (LanguageUtils.isSpanish() && isForYouMessage(bean.getType())) {
                            return false;
                        }
                        Logger2.info(TAG, "show: " + bean);
                        intent.putExtra("PUSH_TYPE_FROM", 1);
                        intent.putExtra("FCM_PUSH_CONTENT", bean);
                        context.sendBroadcast(intent);
                        // Every path returns false; a message that passes the checks is handed on
                        // only through the broadcast above.
                        return false;
                    }


                    @Override
                    public boolean isSkipped(AdConfig adConfig) {
                        return DebugActivity.isDebugEnabled();
                    }
                })
                .setEventSender((key, bundle) -> {
                    // The hms_push_set event is sent at most once per day. The stored date is
                    // compared with DateUtils.getToday and updated before sending. Every other key
                    // is logged and sent each time.
                    if (TextUtils.equals("hms_push_set", key)) {
                        String oldDate = PrefsHelper.getString("key_push_set_last_send_date", null);
                        String newDate = DateUtils.getToday();
                        if (TextUtils.equals(oldDate, newDate)) {
                            return;
                        }
                        PrefsHelper.putString("key_push_set_last_send_date", newDate);
                    }
                    Logger2.info("AnalyzeLogPushSdk", "sendEvent: " + key + ", bundle" + bundle);
                    Analytics.logEvent(key, bundle);
                }));
        WidgetRefresher.applyDefaultSchedule(BaseReminder.isDefaultSchedule());

        // Each device id reported by DeviceIdHelper is passed to WidgetRefresher.refresh.
        DeviceIdHelper.registerListener(App.getApp(), new DeviceIdListener() {
            @Override
            public void onDeviceId(@NonNull String deviceId) {
                WidgetRefresher.refresh(deviceId);
            }
        });
    }

    private static boolean isForYouContent(String message) {
        if (TextUtils.isEmpty(message)) return false;
        return message.contains("for_you");
    }

    private static boolean isFcmThrottled() {
        // In debug mode nothing is throttled and lastFcmTime stays unchanged. Otherwise the first
        // message only records its time and passes.
        if (DebugActivity.isDebugEnabled()) {
            return false;
        }
        if (lastFcmTime == 0) {
            lastFcmTime = System.currentTimeMillis();
            return false;
        }

        // A message within 60,000 ms of the previous one, boundary included, is intercepted, and
        // its time becomes the new reference. For example, with messages at 0 s, 30 s and 70 s,
        // the first passes, the second is blocked, and the third, 40 s after the second, is also
        // blocked.
        long currentFcmTime = System.currentTimeMillis();

        // 控制fcm间隔最少60s
        if (currentFcmTime - lastFcmTime <= 60 * 1000L) {
            Logger2.info(TAG, "receiver fcm message, internal time loss 60s, intercept!!");
            lastFcmTime = currentFcmTime;

            // The tracked code depends on the hour: before 11 gives 8, 11 to 19 gives 11, and 20
            // or later gives 20; for example, 21:00 gives 20.
            int hourOfDay = DateUtils.getCurrentHour();
            String reqCode;
            if (hourOfDay < 11) reqCode = "8";
            else if (hourOfDay < 20) reqCode = "11";
            else reqCode = "20";

            PushTracker.trackOnlineStatus(reqCode, 1, "fcm_push_abandon", "void");
            return true;
        }

        lastFcmTime = currentFcmTime;
        return false;
    }

    private static boolean needsPushPermission(Activity activity) {
        // Needs API 33 or higher, notifications turned off and key_is_open_over_app false. That
        // key defaults to true, so an absent value never leads to a prompt.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && !WidgetRefresher.isNotificationEnabled(activity)
                && !PrefsHelper.getBoolean("key_is_open_over_app", true);
    }

    public static boolean shouldShowSdkPushGuide(Activity activity) {
        // Also needs at least 7 days since install and the guide not shown before; this key must
        // match the one written in showSdkPushGuide.
        return DateUtils.getDaysSinceInstall() >= 7
                && needsPushPermission(activity)
                && !PrefsHelper.getBoolean("is_show_sdk_push_permission_gudie_dialog", false);
    }

    public static boolean shouldShowSystemPushDialog(Activity activity) {
        return needsPushPermission(activity)
                && !PrefsHelper.getBoolean("is_show_system_push_permission_dialog", false);
    }

    public static void showSdkPushGuide(Activity activity) {
        // guideShown is reset before the dialog, so SystemPushListener logs a click only after its
        // own onStart has run for this guide.
        guideShown = false;
        MainThread.post(() -> {
            WidgetRefresher.showGuideDialog(activity, "guide",
                    new SystemPushListener(activity));
            // The shown flag is written right after the dialog call, so the guide counts as shown
            // whatever the user answers.
            PrefsHelper.putBoolean("is_show_sdk_push_permission_gudie_dialog", true);
        });
    }

    public static void showSystemPushPermission(Activity activity) {
        MainThread.post(() -> {
            WidgetRefresher.requestPermission(activity,
                    1, "app_start");
            // The request is marked as made right after the call, so shouldShowSystemPushDialog
            // turns false even if the user declines.
            PrefsHelper.putBoolean("is_show_system_push_permission_dialog", true);
        });
    }
}
