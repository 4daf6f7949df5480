/*
 * Static helpers that tag push intents and report push shows, clicks, actions and opens to two
 * sinks, EventLogger and AnalyzeHelper. Most methods first split a push into "online" or "local".
 * Some decide this from isDefaultPushType, others from a night-type check on the push type. They
 * then derive a tracking code, which is the hour PushScheduleHelper maps from the push slot when
 * there is one, or else a fixed code chosen from flags or the intent action. The intent-based
 * methods read string extras such as push_slot and key_push_id that the intent's sender must have
 * set. No state is kept between calls.
 */
package push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import ads.eventlog.EventLogger;
import app.notification.BaseReminder;
import app.notification2.MoodNotifications;

import com.drarania.analyze.PushAnalyze;
import com.minovex.common.analyze.AnalyzeHelper;
import com.minovex.push.data.NotificationBean;
import com.selravel.notification.receiver.NotificationReceiverInfo;
import com.selravel.notification.receiver.VodNotificationService;
import com.selravel.utils.DateUtils;

import java.util.Map;

public class PushTracker {

    public static void putPushData(Intent intent, NotificationReceiverInfo info, String evenId) {
        // Only a default-type push that has a bean gets the bean attached under
        // minovex_push_data_msg. Every intent then gets the source and type extras.
        if (info.isDefaultPushType() && info.getNotificationBean() != null) {
            intent.putExtra("minovex_push_data_msg", info.getNotificationBean());
        }
        putPushExtras(intent, info.isDefaultPushType(), evenId);

    }

    public static void putPushExtras(Intent intent, boolean isDefaultPushType, String pushId) {
        String fromSource = "push";
        // hms_source is written before PushAnalyze.handleIntent runs, so that call can see it,
        // while hms_type is written afterwards. Local pushes also carry pushId as
        // local_push_event_id.
        intent.putExtra("hms_source", fromSource);
        PushAnalyze.handleIntent(intent);
        if (isDefaultPushType) {
            intent.putExtra("hms_type", "online");
        } else {
            intent.putExtra("local_push_event_id", pushId);
            intent.putExtra("hms_type", "local");
        }
    }

    private static String getPushSlot(Intent intent) {
        return intent.getStringExtra("push_slot");
    }

    public static String getPushCode(NotificationReceiverInfo info) {
        // The code is chosen in this order: the slot's mapped hour, then "20" for a night push,
        // then "11" for a reissue, otherwise "8". For example, a night push whose slot has no
        // mapped hour yields "20", while one with a mapped slot yields that hour.
        String curSlot = info.getSlot();
        String hour = PushScheduleHelper.hourForSlot(curSlot);
        if (!TextUtils.isEmpty(hour)) return hour;
        if (info.isNight()) return "20";
        if (info.isReissue()) return "11";
        return "8";
    }

    public static String getCodeForAction(String action) {
        // The two listed actions map to "20" and "11". Any other action, including null, gives
        // "8", since equals is called on the constant.
        if ("android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NIGHT1".equals(action)) return "20";
        if ("android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NEW".equals(action)) return "11";
        return "8";
    }

    public static String getPushId(NotificationReceiverInfo info) {
        // The reported push id is the slot string itself.
        return info.getSlot();
    }

    private static String resolveSlot(String slot, String fallbackCode) {
        // When the slot has no mapped hour, meaning null or empty, the fallback is returned. For
        // example, resolveSlot(slot, "8") gives "8" for an unmapped slot.
        String resolved = PushScheduleHelper.hourForSlot(slot);
        return TextUtils.isEmpty(resolved) ? fallbackCode : resolved;
    }

    private static PushEventParams buildPushParams(Intent intent) {
        // The five extras are read in this order, and any missing extra arrives as null.
        return PushScheduleHelper.paramsWithQuiz(
                intent.getStringExtra("push_content"),
                intent.getStringExtra("push_slot"),
                intent.getStringExtra("quiz_id"),
                intent.getStringExtra("push_action"),
                intent.getStringExtra("selected")
        );
    }

    public static void trackFloatingPush(NotificationReceiverInfo info, String pushId, String pushType, String quizId, String selected, String bgId) {
        String pushTrackCode = PushTracker.getPushCode(info);
        PushEventParams params = PushScheduleHelper.newParams(pushType, getPushId(info), null, bgId, null, quizId, selected);
        // Both branches log the event name "float_push" and differ only in from-type and message
        // id. The message id is sent only for a default-type push and is null when there is no
        // bean.
        if (info.isDefaultPushType()) {
            EventLogger.logClick(pushId, "floating", "online",
                    info.getNotificationBean() != null ? info.getNotificationBean().getMessageId() : null, null, false, null);
            AnalyzeHelper.getInstance().logPushClick(pushId, pushTrackCode, "float_push", "online", params);
        } else {
            EventLogger.logClick(pushId, "floating", "local", null, null, false, null);
            AnalyzeHelper.getInstance().logPushClick(pushId, pushTrackCode, "float_push", "local", params);
        }
    }

    /**
     * A pray push shown as a floating card: its id, how it was shown, its content, the card
     * background and the push it stands for.
     */
    public static void trackPrayShow(NotificationReceiverInfo info, String pushId, String pushType, String content,
                                     String bgId, @Nullable String sourcePushId) {
        // The from-type is worked out once and used by both sinks. The message id is sent only for
        // a default-type push that has a bean.
        String fromType = info.isDefaultPushType() ? "online" : "local";
        PushEventParams params = PushScheduleHelper.newParams(content, getPushId(info), null, null, null, bgId, sourcePushId);
        EventLogger.logImpression(pushId, "floating", fromType,
                info.isDefaultPushType() && info.getNotificationBean() != null ? info.getNotificationBean().getMessageId() : null,
                null, false, null);
        // pushType is passed as the event name here, whereas trackPrayClick always logs
        // "float_push".
        AnalyzeHelper.getInstance().logPushShowWithParams(pushId, getPushCode(info), pushType, fromType, params);
    }

    /** A tap on a floating pray card, with the part tapped (card or pray button). */
    public static void trackPrayClick(NotificationReceiverInfo info, String pushId, String content, String bgId,
                                      @Nullable String sourcePushId, @Nullable String clickType) {
        String fromType = info.isDefaultPushType() ? "online" : "local";
        // clickType goes into the fifth params field, which trackPrayShow leaves null.
        PushEventParams params = PushScheduleHelper.newParams(content, getPushId(info), null, null, clickType, bgId, sourcePushId);
        EventLogger.logClick(pushId, "floating", fromType,
                info.isDefaultPushType() && info.getNotificationBean() != null ? info.getNotificationBean().getMessageId() : null,
                null, false, null);
        AnalyzeHelper.getInstance().logPushClick(pushId, getPushCode(info), "float_push", fromType, params);
    }

    public static void trackPushClick(NotificationReceiverInfo info, String eventID, String funcID) {
        // Without a slot, the action is logged without params. In that case online or local is
        // decided by the night check on the push type, not by isDefaultPushType.
        if (TextUtils.isEmpty(info.getSlot())) {
            trackOnlineStatus(getPushCode(info), info.getPushType(), eventID, funcID);
            return;
        }
        String fromType = info.isDefaultPushType() ? "online" : "local";
        AnalyzeHelper.getInstance().logPushActionWithParams(PushTracker.getPushCode(info), eventID, funcID, fromType, PushScheduleHelper.paramsWithContent(null, getPushId(info)));
    }

    public static void trackOnlineStatus(String code, int pushType, String eventID, String funcID) {
        // Night push types are logged as online and all other types as local.
        if (NotificationReceiverInfo.isNightType(pushType)) {
            AnalyzeHelper.getInstance().logPushAction(code, eventID, funcID, "online");
        } else {
            AnalyzeHelper.getInstance().logPushAction(code, eventID, funcID, "local");
        }
    }

    public static void trackIntentPush(String action, Intent intent, String eventID, String funcID) {
        // PUSH_TYPE_FROM is 0 when absent. The code is the slot's hour when it is mapped,
        // otherwise the action's fixed code. For example, no slot together with the NIGHT1 action
        // gives "20", which then goes down the params-less path.
        int pushType = intent.getIntExtra("PUSH_TYPE_FROM", 0);
        String fromType = NotificationReceiverInfo.isNightType(pushType) ? "online" : "local";
        String slot = getPushSlot(intent);
        String hour = getCodeForAction(action);
        String pushTrackCode = resolveSlot(slot, hour);
        if (TextUtils.isEmpty(slot)) {
            trackOnlineStatus(pushTrackCode, pushType, eventID, funcID);
            return;
        }
        AnalyzeHelper.getInstance().logPushActionWithParams(pushTrackCode, eventID, funcID, fromType, PushScheduleHelper.paramsWithContent(null, slot));
    }

    public static void trackLocalPush(Map<String, String> practicePushMap, String evenId, String fromType) {
        String slot = practicePushMap.get("push_slot");
        // The code is the slot's hour with no fallback, the from-type is always local, and the
        // fromType argument takes the place that other callers give to funcID.
        String hour = PushScheduleHelper.hourForSlot(slot);
        AnalyzeHelper.getInstance().logPushActionWithParams(hour, evenId, fromType, "local", PushScheduleHelper.paramsWithContent(null, slot));
    }

    public static void trackNormalPush(Map<String, String> practicePushMap) {
        String slot = practicePushMap.get("push_slot");
        // The id is push_id, or key_push_action when push_id is empty. The code falls back to
        // DateUtils.getCurrentHour as a string when the slot has no mapped hour.
        String code = practicePushMap.get("push_id");
        if (TextUtils.isEmpty(code)) {
            code = practicePushMap.get("key_push_action");
        }
        String hour = resolveSlot(slot, String.valueOf(DateUtils.getCurrentHour()));
        AnalyzeHelper.getInstance().logPushShowWithParams(code, hour, "normal_push", "local", PushScheduleHelper.paramsWithContent(practicePushMap.get("push_content"), slot));
    }

    public static void handleVodPushClick(Context context, Intent intent) {
        // Order matters. MoodNotifications sees the click first and ends handling if it takes it.
        // A click already marked push_click_tracked only clears notifications, so it is not
        // counted twice.
        if (MoodNotifications.handleClick(context, intent)) {
            return;
        }
        if (intent.getBooleanExtra("push_click_tracked", false)) {
            VodNotificationService.cancelNotifications(context);
            return;
        }
        boolean isFromBeijingNotification = intent.getBooleanExtra("is_vod_from_notification", false);
        String content = intent.getStringExtra("push_content");
        if (isFromBeijingNotification) {
            // For a notification push the NotificationReceiverInfo parcel is required. Without it
            // the method returns early and leaves notifications in place.
            NotificationReceiverInfo bundle = intent.getParcelableExtra("key_vod_push_data");
            if (bundle == null) {
                return;
            }
            // A click is logged only when key_push_id is present.
            if (intent.hasExtra("key_push_id")) {
                String id = intent.getStringExtra("key_push_id");
                if (bundle.isDefaultPushType()) {
                    EventLogger.logClick(id, "normal", "online",
                        bundle.getNotificationBean() != null ? bundle.getNotificationBean().getMessageId() : null, null, false, null);
                    AnalyzeHelper.getInstance().logPushClick(id, PushTracker.getPushCode(bundle), "normal_push", "online", buildPushParams(intent));
                } else {
                    EventLogger.logClick(id, "normal", "local", null, null, false, null);
                    AnalyzeHelper.getInstance().logPushClick(id, PushTracker.getPushCode(bundle), "normal_push", "local", buildPushParams(intent));
                }
            }
        } else if (!TextUtils.isEmpty(content) && intent.hasExtra("key_push_id")) {
            String id = intent.getStringExtra("key_push_id");
            String slot = intent.getStringExtra("push_time");
            AnalyzeHelper.getInstance().logPushClick(id, slot, "normal_push", "local", buildPushParams(intent));
        }
        // Every path except the three early returns reaches this line, so notifications are
        // cleared after logging.
        VodNotificationService.cancelNotifications(context);
    }

    public static void trackQuizFloat(String quizId, String eventId, String quiz, String selected, String pushId, @Nullable String bgId) {
        // The code is always "14" and the from-type always local. The float background id is set
        // only when eventId is "float_push".
        String floatBgId = "float_push".equals(eventId) ? "bg_push_float_quiz_1" : null;
        AnalyzeHelper.getInstance().logPushClick(quizId, "14", eventId, "local", PushScheduleHelper.newParams("quiz", "quiz", quiz, pushId, bgId, floatBgId, null));
    }

    public static void trackQuizPush(String quizId, String eventId, String content, String bgId) {
        // Same fixed code, from-type and background rule as trackQuizFloat, but logged as a show.
        String floatBgId = "float_push".equals(eventId) ? "bg_push_float_quiz_1" : null;
        AnalyzeHelper.getInstance().logPushShowWithParams(quizId, "14", eventId, "local", PushScheduleHelper.newParams("quiz", "quiz", content, null, null, floatBgId, null));
    }

    public static void trackPushOpen(String action, Intent intent) {
        int pushType = intent.getIntExtra("PUSH_TYPE_FROM", 0);
        String fromType = "local";
        String pushId = "";
        // Night types count as online and take the push id from the FCM_PUSH_CONTENT bean. Other
        // types read key_push_id instead, and a night push without a bean keeps the empty id.
        if (NotificationReceiverInfo.isNightType(pushType)) {
            fromType = "online";
            NotificationBean notificationBean = intent.getParcelableExtra("FCM_PUSH_CONTENT");
            if (notificationBean != null) {
                pushId = notificationBean.getPushId();
            }
        }
        String slot = getPushSlot(intent);
        if (!NotificationReceiverInfo.isNightType(pushType) && TextUtils.isEmpty(pushId)) {
            pushId = intent.getStringExtra("key_push_id");
        }
        String hour = PushTracker.getCodeForAction(action);
        String pushTrackCode = PushTracker.resolveSlot(slot, hour);
        // Params are attached only when a slot exists. The code follows the same slot-then-action
        // rule as trackIntentPush.
        if (TextUtils.isEmpty(slot)) {
            AnalyzeHelper.getInstance().logPushOpenWithParams(pushTrackCode, pushId, fromType, null);
        } else {
            AnalyzeHelper.getInstance().logPushOpenWithParams(pushTrackCode, pushId, fromType, PushScheduleHelper.paramsWithContent(null, slot));
        }
    }

    public static void trackLocalPushMap(Map<String, String> map) {
        String slot = map.get("push_slot");
        String pushCode = map.get("push_id");

        // The open is logged as local, with the slot's hour as the code and no fallback.
        AnalyzeHelper.getInstance().logPushOpenWithParams(PushScheduleHelper.hourForSlot(slot), pushCode, "local", PushScheduleHelper.paramsWithContent(null, slot));
    }

    public static void trackQuizMap(Map<String, String> map) {
        // Logs only when BaseReminder.isFirstRemindToday returns true; otherwise the method
        // returns without logging.
        if (!BaseReminder.isFirstRemindToday()) return;
        String slot = map.get("push_slot");
        String hour = PushScheduleHelper.hourForSlot(slot);
        AnalyzeHelper.getInstance().logPushEventWithConfig(hour, PushScheduleHelper.newParams(
                map.get("push_content"),
                slot,
                map.get("quiz_id"),
                null,
                null,
                map.get("bg_id"),
                null
        ));
    }

    public static void trackPushEvent(NotificationReceiverInfo info, String evenId, String funcId, String pushTime) {
        // With neither a push time nor a slot, the simpler show without params is logged. Note
        // that the arguments shift one place: evenId arrives as userId and funcId as evenId in the
        // called methods.
        if (TextUtils.isEmpty(pushTime) && TextUtils.isEmpty(info.getSlot())) {
            trackPushEventFallback(info, evenId, funcId);
            return;
        }
        trackPushEventFull(info, evenId, funcId, pushTime, null, null);
    }

    public static void trackPushEventFull(NotificationReceiverInfo info, String userId, String evenId, String pushTime, String quizId, String selected) {
        // pushTime fills the first params field and the slot the second.
        PushEventParams params = PushScheduleHelper.newParams(
                pushTime,
                getPushId(info),
                null,
                null,
                null,
                quizId,
                selected
        );
        // Both sinks get the same userId and evenId, and the message id is sent only for a
        // default-type push that has a bean.
        if (info.isDefaultPushType()) {
            EventLogger.logImpression(userId, evenId, "online",
                    info.getNotificationBean() != null ? info.getNotificationBean().getMessageId() : null, null, false, null);
            AnalyzeHelper.getInstance().logPushShowWithParams(userId, PushTracker.getPushCode(info), evenId, "online", params);
        } else {
            EventLogger.logImpression(userId, evenId, "local", null, null, false, null);
            AnalyzeHelper.getInstance().logPushShowWithParams(userId, PushTracker.getPushCode(info), evenId, "local", params);
        }
    }

    private static void trackPushEventFallback(NotificationReceiverInfo info, String userId, String evenId) {
        // Same online/local split as trackPushEventFull but without params, and with the message
        // id only for a default-type push that has a bean.
        String pushType = info.isDefaultPushType() ? "online" : "local";
        EventLogger.logImpression(userId, evenId, pushType,
                info.isDefaultPushType() && info.getNotificationBean() != null
                        ? info.getNotificationBean().getMessageId() : null, null, false, null);
        AnalyzeHelper.getInstance().logPushShow(userId, PushTracker.getPushCode(info), evenId, pushType);
    }

    public static void trackIntent(Intent intent) {
        try {
            // Only intents with key_push_id reach PushAnalyze. Any throwable from it is caught and
            // printed, so tracking does not break the caller.
            if (intent.hasExtra("key_push_id")) {
                PushAnalyze.handleIntent(intent);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
