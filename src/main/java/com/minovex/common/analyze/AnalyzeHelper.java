/*
 * Turns app actions into analytics events: most public methods build one typed event, stamp it
 * with the current session id and report it, while the rest send a named event with a Bundle. A
 * single eager instance holds the shared state: the session id, when the app last went to the
 * background, the splash and vod start-up timestamps, and the keys already reported in this
 * process. initialize() must run once to hook foreground and background changes, and onInit then
 * renews the session after 30 minutes in the background and sends the session-start, app-start and
 * one-time install events. Many public methods only forward to another reporting method, and flags
 * stored through PrefsHelper keep one-time events from repeating across launches.
 */
package com.minovex.common.analyze;

import analytics.AnalyticsSource;
import analytics.events.AchievementGetEvent;
import analytics.events.AchievementShowEvent;
import analytics.events.AdInterTimingEvent;
import analytics.events.AdNativeTimingEvent;
import analytics.events.AdRewardCompleteEvent;
import analytics.events.AdShowTimingEvent;
import analytics.events.AdWaitSuccessEvent;
import analytics.events.AmenBtnClickEvent;
import analytics.events.AnalyticsEvent;
import analytics.events.AppStartEvent;
import analytics.events.AudioChooseEvent;
import analytics.events.AudioLoadEvent;
import analytics.events.AudioSetEvent;
import analytics.events.BibleLocateEvent;
import analytics.events.BibleMarkEvent;
import analytics.events.BibleRecordEvent;
import analytics.events.BtnClickEvent;
import analytics.events.CardShowEvent;
import analytics.events.ComboShowEvent;
import analytics.events.ContentClickEvent;
import analytics.events.ContentLikeEvent;
import analytics.events.ContentShareEvent;
import analytics.events.DataLoadEvent;
import analytics.events.DcRecordEvent;
import analytics.events.DlgShowEvent;
import analytics.events.FloatGuideBtnClickEvent;
import analytics.events.FloatGuideScrShowEvent;
import analytics.events.FloatSystemBtnClickEvent;
import analytics.events.FloatSystemScrShowEvent;
import analytics.events.FmRecordEvent;
import analytics.events.HomeScrShowEvent;
import analytics.events.PerfMonitorEvent;
import analytics.events.PicPreloadEvent;
import analytics.events.PicShowEvent;
import analytics.events.PlanDetailScrShowEvent;
import analytics.events.PlanExposeEvent;
import analytics.events.PlanFinishEvent;
import analytics.events.PlanPushOpenEvent;
import analytics.events.PlanRateEvent;
import analytics.events.PlanRecordEvent;
import analytics.events.PlanStartBtnClickEvent;
import analytics.events.PushClickEvent;
import analytics.events.PushInterceptEvent;
import analytics.events.PushReceiveEvent;
import analytics.events.PushSetEvent;
import analytics.events.PushSettingRecordEvent;
import analytics.events.PushShowEvent;
import analytics.events.PushSystemBtnClickEvent;
import analytics.events.PushSystemScrShowEvent;
import analytics.events.QuizRecordEvent;
import analytics.events.RateDlgBtnClickEvent;
import analytics.events.RemoveAdsRecordEvent;
import analytics.events.ResultScrCloseEvent;
import analytics.events.ResultScrShowEvent;
import analytics.events.RewardGetEvent;
import analytics.events.ScrScrollEvent;
import analytics.events.ScrShowEvent;
import analytics.events.SearchResultShowEvent;
import analytics.events.SesStartEvent;
import analytics.events.SigninRecordEvent;
import analytics.events.SyncSummaryEvent;
import analytics.events.TabClickEvent;
import analytics.events.UserRecordEvent;
import analytics.events.WidgetAddEvent;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.minovex.adsdk.common.AdType;
import com.selravel.base.ActivityLifecycleTracker;
import com.selravel.base.App;
import com.selravel.bean.KjvApiConfigBean;
import com.selravel.notification.ongoing.OngoingBarManager;
import com.selravel.utils.AppOpenTracker;
import com.selravel.utils.DateUtils;
import com.selravel.utils.DeviceUtils;
import com.selravel.utils.DimenUtils;
import com.selravel.yuku.alkitab.base.util.FontUtils;

import app.notification.AmenDayReminder;
import app.notification.AmenNightReminder;
import app.notification.BaseReminder;
import app.notification.NotificationSoundHelper;
import app.notification.PlanReminder;
import app.notification.QuizReminder;
import app.widget.DailyVerseWidgetManager;
import push.PushEventParams;
import app.config.LanguageUtils;
import app.purchase.PurchaseHelper;
import prefs.PrefsHelper;
import com.minovex.analytics.core.Analytics;
import logging2.Logger2;
import ads.bridge.AdEventFacade;
import app.remind.FeatureFlags;
import app.remind.RemindConfigManager;
import app.login.LoginManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public final class AnalyzeHelper {
    /**
     * Shared parameter values; the BTN_STATE_, IA_VER_ and QUIZ_SOURCE_ constants below alias
     * these same strings, so either name reports the same text.
     */
    public static final String TODO = "todo";
    public static final String DONE = "done";
    public static final String SELECT = "select";
    public static final String START = "start";
    public static final String CONTINUE = "continue";
    public static final String IMMERSIVE = "immersive";
    public static final String QUIZ = "quiz";
    public static final String HOME_CARD = "home_card";
    public static final String STICKY = "sticky";
    public static final String INLINE = "inline";
    public static final String BTN_STATE_TODO = TODO;
    public static final String BTN_STATE_DONE = DONE;
    public static final String BTN_STATE_SELECT = SELECT;
    public static final String BTN_STATE_START = START;
    public static final String BTN_STATE_CONTINUE = CONTINUE;
    public static final String IA_VER_IMMERSIVE = IMMERSIVE;
    public static final String QUIZ_SOURCE_QUIZ = QUIZ;
    public static final String QUIZ_SOURCE_HOME_CARD = HOME_CARD;

    /**
     * Created eagerly at class load; all session and timing state lives in this one object,
     * reached through getInstance().
     */
    private static final AnalyzeHelper INSTANCE = new AnalyzeHelper();

    /**
     * Set at construction and replaced on the first foreground of the process and after every
     * background gap of 30 minutes or more.
     */
    private String sessionId = UUID.randomUUID().toString();
    /**
     * Wall-clock millis of the last move to the background; 0 means the app has not been
     * backgrounded yet in this process, which onInit treats as a first start.
     */
    private long backgroundTime = 0L;
    /**
     * Start-up timestamps written by setSplashTime and setVodTime and read only by
     * logMonitorEvent; they stay 0 until set.
     */
    private long splashTime = 0L;
    private long vodTime = 0L;
    /**
     * Lets initialize register the lifecycle listener only on its first call.
     */
    private boolean initialized = false;
    /**
     * Keys already reported in this process by logBibleContentEnd (bare content id) and
     * logBibleVerseOnce (content id plus position); it is never cleared, so each key reports at
     * most once until the process ends.
     */
    private final List<String> sentEvents = new ArrayList<>();

    /**
     * Copies the optional push parameters onto a click event; a null config leaves the event as
     * built, and each field is copied only when non-empty, so empty values never overwrite what
     * the caller set. Of the three apply helpers, only this one copies both source and selected.
     */
    private static void applyConfigToPushClick(PushClickEvent event, @Nullable PushEventParams config) {
        if (config != null) {
            if (isNonEmpty(config.getPushContent())) {
                event.withPushContent(config.getPushContent());
            }

            if (isNonEmpty(config.getPushSlot())) {
                event.withPushSlot(config.getPushSlot());
            }

            if (isNonEmpty(config.getSource())) {
                event.withSource(config.getSource());
            }

            if (isNonEmpty(config.getSelected())) {
                event.withSelected(config.getSelected());
            }


            if (isNonEmpty(config.getBgId())) {
                event.withBgId(config.getBgId());
            }
            if (isNonEmpty(config.getContentId())) {
                event.withContentId(config.getContentId());
            }
            if (isNonEmpty(config.getQuizId())) {
                event.withQuizId(config.getQuizId());
            }
        }

    }

    /**
     * Same copy rule for push-set events, without the source and selected fields.
     */
    private static void applyConfigToPushSet(PushSetEvent event, @Nullable PushEventParams config) {
        if (config != null) {
            if (isNonEmpty(config.getPushContent())) {
                event.setPushContent(config.getPushContent());
            }

            if (isNonEmpty(config.getPushSlot())) {
                event.setPushSlot(config.getPushSlot());
            }

            if (isNonEmpty(config.getBgId())) {
                event.setBgId(config.getBgId());
            }
            if (isNonEmpty(config.getContentId())) {
                event.setContentId(config.getContentId());
            }
            if (isNonEmpty(config.getQuizId())) {
                event.setQuizId(config.getQuizId());
            }
        }
    }

    /**
     * Same copy rule for push-show events, except the config's source is written into the push
     * action field.
     */
    private static void applyConfigToPushShow(PushShowEvent event, @Nullable PushEventParams config) {
        if (config != null) {
            if (isNonEmpty(config.getPushContent())) {
                event.setPushContent(config.getPushContent());
            }

            if (isNonEmpty(config.getPushSlot())) {
                event.setPushSlot(config.getPushSlot());
            }

            if (isNonEmpty(config.getSource())) {
                event.setPushAction(config.getSource());
            }

            if (isNonEmpty(config.getBgId())) {
                event.setBgId(config.getBgId());
            }
            if (isNonEmpty(config.getContentId())) {
                event.setContentId(config.getContentId());
            }
            if (isNonEmpty(config.getQuizId())) {
                event.setQuizId(config.getQuizId());
            }
        }
    }

    public static AnalyzeHelper getInstance() {
        return INSTANCE;
    }

    /**
     * True for text that is neither null nor empty, using TextUtils.isEmpty.
     */
    private static boolean isNonEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    /**
     * Runs on each foreground or background change. Going to the background only records the time
     * and saves "app_start" as the home source. Coming back decides whether a new session starts
     * and then reports app start and the one-time install events. It returns null so the lambda in
     * initialize has a value to return.
     */
    private Void onInit(Boolean isForeground, Activity activity) {
		Logger2.log("AnalyzeHelper", "init: " + activity);
        boolean isFirstTime = false;
        boolean isAfterForeground = false;
        if (isForeground) {
            // Because backgroundTime is 0 until the first background, the first foreground of a
            // process always gets a fresh session id and counts as a first start.
            if (backgroundTime <= 0) {
                sessionId = UUID.randomUUID().toString();
                isFirstTime = true;
            } else {
                // Example: backgrounded at t=0 and back at t=2,700,000 ms is 45 minutes, at or
                // above the 1,800,000 ms threshold, so a new id is made; back at t=600,000 ms the
                // old id is kept and no session start is sent.
                long diff = System.currentTimeMillis() - backgroundTime;
                if (diff >= 30 * 60 * 1000) {
                    sessionId = UUID.randomUUID().toString();
                    isAfterForeground = true;
                }
            }

        } else {
            backgroundTime = System.currentTimeMillis();
            AppOpenTracker.INSTANCE.saveHomeSource("app_start");
            return null;
        }
        // Session start goes out only when a new id was made; it is typed "background" after a
        // long gap and "normal" on a first start.
        if (isFirstTime || isAfterForeground) {
            logAppOpenSource(isAfterForeground);
        }
        // These run on every foreground; each checks its own feature flag and stored flag, so
        // their events go out once per install.
        sendCustomFirstOpen();
        // App start is reported on every foreground, typed "normal" on a first start and
        // "background" otherwise, even when the session was kept.
        logPushOpen(activity, !isFirstTime);
        sendInstallDateDifference();
        return null;
    }

    /**
     * Sends every LTV_GRT event whose day window is still open and whose threshold the reported
     * ltv reaches. A flag stored under "has_send_ltv_" plus the event name keeps each event to one
     * send per install, and the events go through logAppEvent, so they reach its four channels.
     */
    private void sendLtvEvents(double ltv) {
        // Compared with diff < consumeDay, a day-3 event is open at install ages 0, 1 and 2 and a
        // day-7 event at ages 0 through 6.
        int diff = DateUtils.getDaysSinceInstall();
        for (LTV_GRT event : LTV_GRT.values()) {
            int consumeDay = LTV_GRT.getDay(event);
            // `!(ltv < value)` means ltv >= value. The float threshold is read back through its
            // decimal text, so 0.10f compares as 0.1 and an ltv of exactly 0.1 reaches it. For example,
            // ltv 0.12 at install age 2 sends D3_010 through D3_001 and D7_003 through D7_001.
            if (diff < consumeDay  && !(ltv < Double.parseDouble(Float.toString(LTV_GRT.getValue(event))))) {
                //如果超过 consumeDay的不上报 ltv 小于对应 value 的不上报
                if (!PrefsHelper.getBoolean("has_send_ltv_" + LTV_GRT.getEventName(event), false)) {
                    // The flag is written after the report call, so an event counts as sent only
                    // once reporting has returned.
                    logAppEvent(LTV_GRT.getEventName(event), null);
                    PrefsHelper.putBoolean("has_send_ltv_" + LTV_GRT.getEventName(event), true);
                }
            }
        }
    }

    /**
     * Null or empty text becomes the placeholder "void", so the parameter always has a value.
     */
    private static String valueOrVoid(String str) {
        if (isNonEmpty(str)) {
            return str;
        } else {
            return "void";
        }
    }

    /**
     * One attempt per install to report the gap between the first install and the first open of
     * the current version. The attempt flag is written before the dates are compared, so a skipped
     * report is never tried again.
     */
    private void sendInstallDateDifference() {
        if (!FeatureFlags.isInstallDateDiffEnabled() || PrefsHelper.getBoolean("key_has_try_to_send_install_date_difference", false)) {
            return;
        } else {
            PrefsHelper.putBoolean("key_has_try_to_send_install_date_difference", true);
            String firstInstall = DateUtils.getInstallDate();
            String newVersion = DateUtils.getNewVersionDate();
            // Equal, non-empty dates mean nothing is sent; an empty install date skips this check
            // and the event is sent.
            if (!TextUtils.isEmpty(firstInstall) && firstInstall.equals(newVersion)) {
                return;
            }
            Bundle params = new Bundle();
            // Both times are stored as doubles under firstOpenDate and installDate.
            params.putDouble("firstOpenDate", DateUtils.getInstallNewVersionTime());
            params.putDouble("installDate", DateUtils.getFirstInstallTime());
            Analytics.logEvent("install_date_difference", params);
        }
    }

    /**
     * The stored flag defaults to true, so the first call after install, with the feature on,
     * reports custom_first_open to three channels and then clears the flag.
     */
    private void sendCustomFirstOpen() {
        if (!FeatureFlags.isCustomFirstOpenEnabled()) {
            return;
        }
        if (PrefsHelper.getBoolean("key_new_404_us_first_open", true)) {
            Analytics.logEventWithHooks("custom_first_open", null, AnalyticsSource.APPSFLYER, AnalyticsSource.FIREBASE, AnalyticsSource.LEARNINGS);
            PrefsHelper.putBoolean("key_new_404_us_first_open", false);
        }

    }


    /**
     * Reports an ad impression as an AdShowTimingEvent: the ad type's name becomes the placement
     * type and placeType goes into position; adType must be non-null.
     */
    public void logAdImpression(String placement, String placeType, AdType adType, String adShowId) {
        new AdShowTimingEvent().withPlacement(placement).withPlacementType(adType.name).withPosition(placeType).withAdShowId(adShowId).report();
    }

    /**
     * Reports a received push; an empty id becomes "void", the push type is always "void", and a
     * slot is added only from a non-empty config slot.
     */
    public void logEventWithConfig(String time, String id, String sender, @Nullable PushEventParams config) {
        PushReceiveEvent pushReceiveEvent = new PushReceiveEvent().setPushId(valueOrVoid(id)).setPushTime(time).setPushType("void").setPushSender(sender);
        if (config != null && isNonEmpty(config.getPushSlot())) {
            pushReceiveEvent.setPushSlot(config.getPushSlot());
        }
        pushReceiveEvent.report();
    }

    /**
     * Takes the same fields as logAdImpression but reports them as an AdWaitSuccessEvent.
     */
    public void logAdClick(String placement, String placeType, AdType adType, String adShowId) {
        new AdWaitSuccessEvent()
                .withPlacement(placement)
                .withPlacementType(adType.name)
                .withPosition(placeType)
                .withAdShowId(adShowId)
                .report();
    }

    /**
     * Push-set event with fixed "void" id and type; the remaining fields come from config through
     * applyConfigToPushSet.
     */
    public void logPushEventWithConfig(String pushTime, @Nullable PushEventParams config) {
        PushSetEvent pushSetEvent = new PushSetEvent().setPushId("void").setPushTime(pushTime).setPushType("void");

        applyConfigToPushSet(pushSetEvent, config);

        pushSetEvent.report();
    }
//amen 按钮
    public void logAmenButton(String source, String date, boolean isNight, String state) {
        // The date goes in as the content id, and the source type is derived from the source and
        // day or night through resolveScreenSource.
        new AmenBtnClickEvent()
                .withSesId(sessionId)
                .withBtnName("amen_btn")
                .withSource(source)
                .withContentId(date)
                .withSourceType(resolveScreenSource(source, isNight))
                .withState(state)
                .report();
    }

    /**
     * Snapshot of reminder settings: each reminder reports its time text when enabled and "off"
     * otherwise; the FCM state is "on" only with the default schedule.
     */
    public void logNotificationSettings() {
        String amenDayTime = AmenDayReminder.getInstance().isEnabled() ?
                AmenDayReminder.getInstance().getTimeText() : "off";

        String amenNightTime = AmenNightReminder.getInstance().isEnabled() ?
                AmenNightReminder.getInstance().getTimeText() : "off";

        String planTime = PlanReminder.getInstance().isEnabled() ?
                PlanReminder.getInstance().getTimeText() : "off";

        String levelPush = BaseReminder.isDefaultSchedule() ? "on" : "off";

        String dcReminder = QuizReminder.getInstance().isEnabled() ?
                QuizReminder.getInstance().getTimeText() : "off";

        // Known channel ids map to short names, for example "notification_bell" to "bell"; any
        // other saved id reports "off".
        String channelId = NotificationSoundHelper.instance.getSavedSound();
        String soundState;
        switch (channelId) {
            case "notification_halle":
                soundState = "halle";
                break;
            case "notification_bell":
                soundState = "bell";
                break;
            case "notification_church":
                soundState = "church";
                break;
            case "notification_system":
                soundState = "system";
                break;
            default:
                soundState = "off";
        }


        new PushSettingRecordEvent()
                .setAppDayNotificationState(amenDayTime)
                .setAppNightNotificationState(amenNightTime)
                .setAppPlanNotificationTime(planTime)
                .setAppDcNotificationState(dcReminder)
                .setAppNotificationSound(soundState)
                .setFcmState(levelPush)
                .report();
    }
// amen 结果 展示
    public void logAmenResult(String source, Boolean isNight, String type, int num, int rest) {
        // Amen result screen with streak days and rest exemptions; isNight is unboxed only when
        // the source contains "vod".
        new ResultScrShowEvent()
                .withSesId(sessionId)
                .withScrName("amen_result_scr")
                .withSource(source)
                .withSourceType(resolveScreenSource(source, isNight))
                .withResultType(type)
                .withStreakDays(num)
                .withRestExempt(rest)
                .report();
    }

    /**
     * The arguments are reordered so that time reaches the push time, type the push type and
     * sender the sender, matching the positions logUserEventWithConfig uses.
     */
    public void logEventSimple(String id, String sender, String type, String time) {
        logUserEventWithConfig(id, time, type, sender, null);
    }


//amen 连续页 展示
    public void logAmenStreak(int num) {
        // Streak screen shown with the current streak count.
        new ScrShowEvent()
                .withSesId(sessionId)
                .withScrName("amen_streak_scr")
                .withStreakDays(num)
                .report();
    }

    /**
     * By position, whatever the parameter names, the second argument becomes the push time, the
     * third the push type and the fourth the sender; empty id and type become "void".
     */
    public void logUserEventWithConfig(String id, String type, String sender, String time, @Nullable PushEventParams config) {
        PushShowEvent pushShowEvent = new PushShowEvent()
                .setPushId(valueOrVoid(id))
                .setPushTime(type)
                .setPushType(valueOrVoid(sender))
                .setPushSender(time);

        applyConfigToPushShow(pushShowEvent, config);

        pushShowEvent.report();
    }

    /**
     * Forwards with config; logPushShow below does the same without it.
     */
    public void logPushShowWithParams(String id, String pushTime, String pushType, String pushSender, @Nullable PushEventParams config) {
        logUserEventWithConfig(id, pushTime, pushType, pushSender, config);
    }

    public void logPushShow(String id, String pushTime, String pushType, String pushSender) {
        logUserEventWithConfig(id, pushTime, pushType, pushSender, null);
    }

    /**
     * Share is reported as a plain button click named "share_btn".
     */
    public void logShareButton(String source) {
        logButtonClick("share_btn", source);
    }

    /**
     * from becomes the original source and sourceType the source.
     */
    public void logPushSystemBtnClick(String button, String sourceType, String from) {
        new PushSystemBtnClickEvent()
                .setBtnName(button)
                .setOriginalSource(from)
                .setSource(sourceType)
                .report();
    }

// 声音 弹窗声音点击 选择点击
    public void logBibleAudioDialog(String description) {
        // The description is stored as the recorder of an audio choice from the Bible audio
        // dialog.
        new AudioChooseEvent()
                .withSesId(sessionId)
                .withSource("bible_audio_dlg")
                .withRecorder(description)
                .report();
    }

    /**
     * The first argument becomes the screen name and the second the source.
     */
    public void logPushSystemScrShow(String source, String scr) {
        new PushSystemScrShowEvent()
                .setScrName(source)
                .setSource(scr)
                .report();
    }

    /**
     * Reports an audio load state for the given source.
     */
    public void logPrayerEvent(String source, String loadState) {
        new AudioLoadEvent()
                .withSesId(sessionId)
                .withSource(source)
                .withLoadState(loadState)
                .report();
    }

    /**
     * A null combo type is passed to the event unchanged.
     */
    public void logAmenEventWithCount(@Nullable String comboType, int comboNum) {
        new ComboShowEvent()
                .setSesId(sessionId)
                .setComboType(comboType)
                .setComboNum(comboNum)
                .report();
    }

    /**
     * The plan argument becomes the source; logAudioSettings below forwards here.
     */
    public void logAudioSet(String plan, String time, String speed) {
        new AudioSetEvent()
                .withSesId(sessionId)
                .withSource(plan)
                .withTimeSet(time)
                .withSpeedSet(speed)
                .report();
    }

    public void logAudioSettings(String plan, String time, String speed) {
        logAudioSet(plan, time, speed);
    }


//  点击正确 还是 错误
    public void logChallengeEvent(String result, int source, String quizId, String from) {
        // source 1 maps to daily_challenge, 3 to attract, and any other value, such as 2, to
        // free_mode.
        String where = source == 1 ? "daily_challenge" : source == 3 ? "attract" : "free_mode";
        new QuizRecordEvent()
                .setSesId(sessionId)
                .setAnswerState(result)
                .setPosition(where)
                .setQuizId(quizId)
                .setSource(from)
                .report();

    }

    /**
     * Daily-challenge answer with no quiz id or source.
     */
    public void logQuizChallengeResult(String result) {
        new QuizRecordEvent()
                .setSesId(sessionId)
                .setAnswerState(result)
                .setPosition("daily_challenge")
                .report();
    }

    /**
     * The level text is stored as the position.
     */
    public void logLevelResult(String quizId, String level, String result) {
        new QuizRecordEvent()
                .setSesId(sessionId)
                .setQuizId(quizId)
                .setPosition(level)
                .setAnswerState(result)
                .report();
    }

    /**
     * Bible location text; logSearchVerse forwards here.
     */
    public void logBibleLocate(String bible) {
        new BibleLocateEvent()
                .withSesId(sessionId)
                .withBibleInfo(bible)
                .report();
    }

    public void logSearchVerse(String verse) {
        logBibleLocate(verse);
    }

    public void logRetryEvent(boolean click, int source, String quizId, String from) {
        // true reports "retry_right" and false "retry_wrong" through logChallengeEvent.
        logChallengeEvent(click ? "retry_right" : "retry_wrong", source, quizId, from);
    }

    /**
     * Bible mark with the same fields as logBibleLocate.
     */
    public void logBibleMark(String bible) {
        new BibleMarkEvent()
                .withSesId(sessionId)
                .withBibleInfo(bible)
                .report();

    }

    public void logQuizWrongEvent(String adId, String from) {
        // Reports a rewarded ad completion only when the ad id is non-empty and from is one of the
        // two quiz-wrong positions; otherwise nothing is sent. Placement and placement type are
        // both fixed to "reward".
        if (!TextUtils.isEmpty(adId) && ("quiz_dc_wrong".equals(from) || "quiz_fm_wrong".equals(from))) {
            new AdRewardCompleteEvent()
                    .withAdShowId(adId)
                    .withPlacement("reward")
                    .withPosition(from)
                    .withPlacementType("reward")
                    .report();
        }

    }

    /**
     * sourceType is stored as the Bible info.
     */
    public void logBibleRecord(String action, String sourceType) {
        new BibleRecordEvent()
                .setSesId(sessionId)
                .setActionName(action)
                .setBibleInfo(sourceType)
                .report();
    }

    /**
     * Next button on the quiz reward screen.
     */
    public void logQuizRewardNext() {
        new BtnClickEvent()
                .setSesId(sessionId)
                .setSource("quiz_reward_scr")
                .setBtnName("next_btn")
                .report();
    }

//resultscr 显示
    public void logBibleResult(String type) {
        // Bible result screen with fixed source and source type.
        new ResultScrShowEvent()
                .withSesId(sessionId)
                .withScrName("bible_result_scr")
                .withSource("bible_scr")
                .withSourceType("bible")
                .withResultType(type)
                .report();

    }

//quizrwrwardscr 显示
    public void logQuizRewardScreen() {
        // Quiz reward screen shown.
        new ScrShowEvent()
                .withSesId(sessionId)
                .withScrName("quiz_reward_scr")
                .report();
    }

//bible 滑动到最底部
    public void logBibleContentEnd(String contentId) {
        // The content-end scroll goes out once per content id per process, keyed by the bare id in
        // sentEvents.
        if (sentEvents.contains(contentId)) {
            return;
        }
        sentEvents.add(contentId);
        new ScrScrollEvent()
                .withSesId(sessionId)
                .withScrName("bible_scr")
                .withContentId(contentId)
                .withScrType("bible")
                .withScrollPosition("content_end")
                .report();

    }

    /**
     * true reports the hint button and false the retry button.
     */
    public void logQuizRewardButton(boolean isClick) {
        new BtnClickEvent()
                .setSesId(sessionId)
                .setSource("quiz_reward_scr")
                .setBtnName(isClick ? "quiz_reward_hint_btn" : "quiz_reward_retry_btn")
                .report();
    }

    /**
     * Plain button click with no state; several aliases forward here.
     */
    public void logButtonClick(String button, String source) {
        new BtnClickEvent()
                .setSesId(sessionId)
                .setBtnName(button)
                .setSource(source)
                .report();

    }

    /**
     * Rate dialog button with the moment the dialog was shown.
     */
    public void logRateDlgBtnClick(String button, String source, String rateTiming) {
        new RateDlgBtnClickEvent()
                .setSesId(sessionId)
                .setBtnName(button)
                .setSource(source)
                .setRateTiming(rateTiming)
                .report();
    }

    /**
     * Button click with a state; the aliases below forward here unchanged.
     */
    public void logButtonClickWithState(String button, String source, String state) {
        new BtnClickEvent()
                .setSesId(sessionId)
                .setBtnName(button)
                .setSource(source)
                .setState(state)
                .report();
    }

    public void logButtonClick(String button, String source, String state) {
        logButtonClickWithState(button, source, state);
    }

    /**
     * A named action with where it happened and its state, reported as a button click.
     */
    public void logEvent(String name, String source, String state) {
        logButtonClickWithState(name, source, state);
    }

    public void sendClickEvent(String button, String source) {
        logButtonClick(button, source);
    }

    public void sendEvent(String button, String source) {
        logButtonClick(button, source);
    }

    /**
     * The third argument goes into the state field.
     */
    public void logBtnClick(String button, String source, String from) {
        logButtonClickWithState(button, source, from);
    }

    public void logClick(String button, String source, String state) {
        logButtonClickWithState(button, source, state);
    }

    public void logButtonState(String button, String source, String state) {
        logButtonClickWithState(button, source, state);
    }

    /**
     * Purchase outcome for removing ads; logSubscribeResult forwards here.
     */
    public void logRemoveAdsRecord(String purchaseState, String failReason) {
        new RemoveAdsRecordEvent()
                .setSesId(sessionId)
                .setPurchaseState(purchaseState)
                .setFailReason(failReason)
                .report();
    }

    public void logSubscribeResult(String purchaseState, String failReason) {
        logRemoveAdsRecord(purchaseState, failReason);
    }



    /**
     * Card shown with its interface version.
     */
    public void logCardShow(String cardName, String iaVer) {
        new CardShowEvent()
                .setSesId(sessionId)
                .setCardName(cardName)
                .setIaVer(iaVer)
                .report();
    }
// amenresult 展示
    public void logAmenResultShort(String source, Boolean isNight, String resultType) {
        // Same as logAmenResult without streak and rest counts.
        new ResultScrShowEvent()
                .withSesId(sessionId)
                .withScrName("amen_result_scr")
                .withSource(source)
                .withSourceType(resolveScreenSource(source, isNight))
                .withResultType(resultType)
                .report();
    }

    /**
     * The click target is stored as the content mark.
     */
    public void logContentClick(String source, String contentId, String clickTarget) {
        new ContentClickEvent()
                .setSesId(sessionId)
                .setContentId(contentId)
                .setSource(source)
                .setContentMark(clickTarget)
                .report();
    }

    /**
     * Nullable values pass straight into the close event; logScreenBack forwards here.
     */
    public void logResultScrClose(@Nullable String source, @Nullable String sourceType) {
        new ResultScrCloseEvent()
                .withSesId(sessionId)
                .withSource(source)
                .withSourceType(sourceType)
                .report();
    }

    public void logScreenBack(String source, String sourceType) {
        logResultScrClose(source, sourceType);
    }

    /**
     * Like event; the three methods below report favorites and quote likes through it.
     */
    public void logContentLike(String contentId, String source) {
        new ContentLikeEvent()
                .setSesId(sessionId)
                .setContentId(contentId)
                .setSource(source)
                .report();
    }

    public void logQuoteLike(String contentId, String source) {
        logContentLike(contentId, source);
    }

    public void logFavoriteAdd(String contentId, String source) {
        logContentLike(contentId, source);
    }

    public void logVerseFavorite(String contentId, String source) {
        logContentLike(contentId, source);
    }


    /**
     * Reward received, with only the session id.
     */
    public void logRewardGet() {
        new RewardGetEvent()
                .withSesId(sessionId)
                .report();

    }

    /**
     * Share with channel and content id; logShareEvent reorders its arguments into this call.
     */
    public void logContentShare(String source, String channel, String contentId) {
        new ContentShareEvent()
                .setSesId(sessionId)
                .setSource(source)
                .setChannelName(channel)
                .setContentId(contentId)
                .report();
    }

    public void logShareEvent(String contentId, String channel, String source) {
        logContentShare(source, channel, contentId);
    }

    // Reports each content/position pair only once per process
    public void logBibleVerseOnce(String source, String contentId, Boolean isNight, String position) {
        // Example: content "v12" at position "content_end" gives the key "v12_content_end"; the
        // screen type comes from the source and isNight.
        String uniqueKey = String.format(Locale.US, "%s_%s", contentId, position);

        if (sentEvents.contains(uniqueKey)) {
            return;
        }

        sentEvents.add(uniqueKey);
        new ScrScrollEvent()
                .withSesId(sessionId)
                .withScrName(source)
                .withContentId(contentId)
                .withScrType(resolveScreenSource(source, isNight))
                .withScrollPosition(position)
                .report();

    }

    /**
     * Load status and source may be null.
     */
    public void logDataLoad(@Nullable String loadStatus, @Nullable String source) {
        new DataLoadEvent()
                .setSesId(sessionId)
                .setLoadStatus(loadStatus)
                .setSource(source)
                .report();

    }

    /**
     * Screen show without content id; the four aliases below forward here.
     */
    public void logScrShow(String screen, String source) {
        logScrShowWithContent(screen, source, null);
    }

    public void logScreenShow(String screen, String source) {
        logScrShow(screen, source);
    }

    public void logScreenShown(String screen, String source) {
        logScrShow(screen, source);
    }

    public void logScreenSource(String screen, String source) {
        logScrShow(screen, source);
    }

    public void sendScreenShowEvent(String screen, String source) {
        logScrShow(screen, source);
    }

    /**
     * Immersive screens pass a content id through the same path.
     */
    public void logImmersiveScreen(String screen, String source, String contentId) {
        logScrShowWithContent(screen, source, contentId);
    }

    /**
     * The screen's source is resolved from its name and the day/night state, as for the other
     * content screens.
     */
    public void logScreenEnter(String screen, String contentId, boolean isNight, String source) {
        // The resolved value is used only when source is null; a given source is sent as is.
        logScrShowWithContent(screen, source != null ? source : resolveScreenSource(screen, isNight), contentId);
    }

    /**
     * Marks the start or end of a content screen.
     */
    public void logScreenEvent(String screen, String position) {
        // Scroll event with no source or content id.
        new ScrScrollEvent()
                .withSesId(sessionId)
                .withScrName(screen)
                .withScrollPosition(position)
                .report();
    }

    /**
     * Reports a daily-challenge state.
     */
    public void logDcRecord(String enter) {
        new DcRecordEvent()
                .setSesId(sessionId)
                .setDcState(enter)
                .report();
    }

    /**
     * The first argument is the screen name; the content id is left off when null.
     */
    public void logScrShowWithContent(String bibleScr, String source, String contentId) {
        ScrShowEvent scrShowEvent = new ScrShowEvent()
                .withSesId(sessionId)
                .withScrName(bibleScr)
                .withSource(source);

        if (contentId != null) {
            scrShowEvent.withContentId(contentId);
        }

        scrShowEvent.report();
    }

    /**
     * Named event with no parameters.
     */
    public void logSimpleEvent(String event) {
        logBundleEvent(event, null);
    }

    /** The keep-alive job's "still running" event, with where it came from. */
    public void logAlive(String source) {
        // The bundle holds the single key "source".
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        logBundleEvent("alive", bundle);
    }

    /**
     * Search result screen with the searched text.
     */
    public void logSearchResultShow(String screen, String searchContent, String source) {
        new SearchResultShowEvent()
                .withSesId(sessionId)
                .withScrName(screen)
                .withSearchContent(searchContent)
                .withSource(source)
                .report();
    }

    /**
     * Generic named event; unlike logAppEvent it sets no hooks, so the channels are whatever the
     * builder uses by default.
     */
    public void logBundleEvent(String event, Bundle bundle) {
        new AnalyticsEvent.Builder(event)
                .setParams(bundle)
                .build()
                .report();
    }

    /**
     * Reports the event with the value under "content_id".
     */
    public void logEventValue(String event, String value) {
        Bundle bundle = new Bundle();
        bundle.putString("content_id", value);
        logBundleEvent(event, bundle);
    }

    /**
     * Alias of logEventValue, as is logEventWithParam.
     */
    public void logEvent(String event, String value) {
        logEventValue(event, value);
    }

    public void logEvent(String event) {
        logSimpleEvent(event);
    }

    public void logEventWithParam(String event, String value) {
        logEventValue(event, value);
    }

    /**
     * Fixed-name events with no parameters.
     */
    public void logChallengePuzzleComplete() {
        logSimpleEvent("challenge_puzzle_complete");
    }

    public void reportAdSdkEvent() {
        logSimpleEvent("ad_sdk_event");
    }

    /**
     * The code is stored as the sign-in state; logLoginEvent forwards here.
     */
    public void logSigninRecord(String id, String channel, String code) {
        new SigninRecordEvent()
                .withSesId(sessionId)
                .withSigninUserId(id)
                .withSigninChannel(channel)
                .withSigninState(code)
                .report();
    }

    public void logLoginEvent(String id, String channel, String code) {
        logSigninRecord(id, channel, code);
    }

    /**
     * Dialog shown with its timing and source; logDialogAction passes the action as the timing.
     */
    public void logDialogShow(String dialogName, String timing, String from) {
        new DlgShowEvent()
                .setSesId(sessionId)
                .setDlgName(dialogName)
                .setTiming(timing)
                .setSource(from)
                .report();
    }

    public void logDialogAction(String dialog, String action, String from) {
        logDialogShow(dialog, action, from);
    }

    public void logStreakPrayNow(boolean isClick) {
        new BtnClickEvent()
                .setSesId(sessionId)
                .setBtnName("streak_pray_now_btn")
                .setSource("streak_status_dlg")
                .setState(isClick ? "done" : "todo")
                .report();

    }

    /**
     * Float guide button with its source.
     */
    public void logFloatGuideBtnClick(String button, String source) {
        new FloatGuideBtnClickEvent()
                .setSesId(sessionId)
                .setBtnName(button)
                .setSource(source)
                .report();
    }

    /**
     * Remind button on the amen result screen.
     */
    public void logRemindClick() {
        logButtonClick("remind_btn", "amen_result_scr");
    }

    /**
     * The first argument is the screen name and the second the source.
     */
    public void logFloatGuideScrShow(String source, String from) {
        new FloatGuideScrShowEvent()
                .withSesId(sessionId)
                .withScrName(source)
                .withSource(from)
                .report();
    }

// 首页 连续页面
    public void logStreakStatusClick() {
        // Reported as a dialog show with timing "click" from the home screen.
        logDialogShow("streak_status_dlg", "click", "home_scr");
    }

    /**
     * Float permission button with both the current and the original source.
     */
    public void logFloatSystemBtnClick(String button, String source, String originalSource) {
        new FloatSystemBtnClickEvent()
                .withSesId(sessionId)
                .withBtnName(button)
                .withOriginalSource(originalSource)
                .withSource(source)
                .report();
    }

    /**
     * Sync outcome with type, state and failure reason.
     */
    public void logSyncSummary(String syncType, String syncState, String failReason) {
        new SyncSummaryEvent()
                .withSesId(sessionId)
                .withSyncType(syncType)
                .withSyncState(syncState)
                .withFailReason(failReason)
                .report();

    }

    /**
     * Float permission screen shown.
     */
    public void logFloatSystemScrShow(String scr, String source) {
        new FloatSystemScrShowEvent()
                .withSesId(sessionId)
                .withScrName(scr)
                .withSource(source)
                .report();
    }

    /**
     * Tab click; logTabShow also reports a tab click.
     */
    public void logTabClick(String tab) {
        new TabClickEvent()
                .withSesId(sessionId)
                .withTabName(tab)
                .report();
    }

    public void logTabShow(String tab) {
        logTabClick(tab);
    }

    /**
     * Level record; all three values are declared non-null.
     */
    public void logFmRecord(@NonNull String initialId, @NonNull String levelInfo, @NonNull String fcState) {
        new FmRecordEvent()
                .withSesId(sessionId)
                .withInitialId(initialId)
                .withLevelInfo(levelInfo)
                .withFcState(fcState)
                .report();
    }

    /**
     * One snapshot of device and settings state reported as a user record; it reads notification
     * permission, login, reminder config, overlay permission, language, memory, battery and
     * ongoing bar status at call time.
     */
    public void logDeviceInfo() {
        boolean enabled = NotificationManagerCompat.from(App.context).areNotificationsEnabled();
        // Logged-in users report "facebook" when the author type is "facebook.com" and "google"
        // for any other type; logged-out users report "void".
        String loginState = LoginManager.getInstance().isLoggedIn()
                ? ("facebook.com".equals(LoginManager.getInstance().getAuthorType()) ? "facebook" : "google")
                : "void";

        KjvApiConfigBean configBean = RemindConfigManager.INSTANCE.getConfig();
        // 获取当前时间
        Calendar calendar = Calendar.getInstance();
        // Locale.US keeps the hour and minute digits in ASCII whatever the device language.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
        String currentTime = sdf.format(calendar.getTime());

        boolean floatingPermission = Settings.canDrawOverlays(App.context);

        // Both preferences default to true, so settings never changed report "on".
        String morningText = PrefsHelper.getBoolean("verse_notification", true) ? "on" : "off";
        String nightText = PrefsHelper.getBoolean("key_close_night_prayer", true) ? "on" : "off";
        String language = LanguageUtils.getUserLanguage();

        ActivityManager activityManager = ((ActivityManager) App.context.getSystemService(Context.ACTIVITY_SERVICE));
        ActivityManager.MemoryInfo mInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mInfo);
        // totalMem is in bytes, so dividing by 1024^3 gives GiB; 8,589,934,592 bytes is 8.0,
        // formatted below with one decimal.
        double memory = mInfo.totalMem / Math.pow(1024, 3);
        // Theme and font style indexes are sent plus one, and font size as (size - 12) / 2 + 1, so
        // 12 reports 1.0 and 16 reports 3.0; battery reports "0" when optimized and "1" otherwise.
        new UserRecordEvent()
                .withSesId(sessionId)
                .withPushState(enabled ? "on" : "off")
                .withSignAccount(loginState)
                .withWidgetSize(DailyVerseWidgetManager.getInstance().hasWidgets(App.context) ? "010" : "000")
                .withMode(String.valueOf(configBean.getBibleTheme() + 1))
                .withFontSize(String.valueOf((configBean.getBibleFontSize() - 12) / 2f + 1f))
                .withFontStyle(String.valueOf(FontUtils.getFontTypeIndex(configBean.getBibleFontTypeByAndroid()) + 1))
                .withSysTime(currentTime)
                .withFloatState(floatingPermission ? "on" : "off")
                .withAppDayNotificationState(morningText)
                .withAppNightNotificationState(nightText)
                .withAppLanguage(language)
                .withSysFontSize(String.valueOf(DimenUtils.getFontScale(App.context)))
                .withRemoveAd(String.valueOf(PurchaseHelper.isSubscribed()))
                .withDeviceMemory(String.format(Locale.US, "%.1f", memory))
                .withBatteryState(DeviceUtils.isBatteryOptimized(App.context) ? "0" : "1")
                .withOngoingBarState(OngoingBarManager.getStatus(App.context))
                .report();
    }

    /**
     * Home screen shown; the screen type comes from the screen name and isNight.
     */
    public void logHomeScrShow(String screen, String contentId, Boolean isNight, String source) {

        new HomeScrShowEvent()
                .withSesId(sessionId)
                .withScrName(screen)
                .withContentId(contentId)
                .withScrType(resolveScreenSource(screen, isNight))
                .withSource(source)
                .report();

    }

    /**
     * Widget added, with no parameters; logWidgetAdded forwards here.
     */
    public void logWidgetAdd() {
        new WidgetAddEvent().report();
    }

    public void logWidgetAdded() {
        logWidgetAdd();
    }

    /**
     * Returns a new array on each call, so callers cannot change a shared list.
     */
    public AnalyticsSource[] getAnalyticsChannels() {
        return new AnalyticsSource[]{
                AnalyticsSource.LEARNINGS,
                AnalyticsSource.FIREBASE,
                AnalyticsSource.APPSFLYER
        };
    }

    /**
     * Like logHomeScrShow plus the interface version; the content id is left off when null.
     */
    public void logHomeScrShowWithIaVer(String scr, String contentId, Boolean isNight, String source, String iaVer) {
        HomeScrShowEvent scrShowEvent = new HomeScrShowEvent()
                .withSesId(sessionId)
                .withScrName(scr)
                .withScrType(resolveScreenSource(scr, isNight))
                .withSource(source)
                .withIaVer(iaVer);

        if (contentId != null) {
            scrShowEvent.withContentId(contentId);
        }

        scrShowEvent.report();

    }

    /**
     * With the flag on, each ltv value the ad layer reports goes to sendLtvEvents.
     */
    public void scheduleLtvReport() {
        if (!FeatureFlags.isLtvReportEnabled()) {
            return;
        }
        AdEventFacade.addAdListener(ltv -> sendLtvEvents(ltv));
    }

    public void logHomeStreakButton(boolean isClick) {
        new BtnClickEvent()
                .setSesId(sessionId)
                .setBtnName("home_streak_btn")
                .setSource("home_scr")
                .setState(isClick ? "done" : "todo")
                .report();
    }


    /**
     * Checks run in order: "home_scr" first, then any name containing "vod", then "foryou_scr",
     * else "dod". For example "vod_scr" with status true gives "night_vod". type must be non-null,
     * and status is unboxed only in the vod branch.
     */
    public String resolveScreenSource(String type, Boolean status) {
        if ("home_scr".equals(type)) {
            return "home";
        }
        if (type.contains("vod")) {
            return status ? "night_vod" : "day_vod";
        }
        if ("foryou_scr".equals(type)) {
            return "foryou_vod";
        }
        return "dod";
    }

    /**
     * Sends to four channels, including Facebook, which getAnalyticsChannels does not list.
     */
    public void logAppEvent(String event, Bundle bundle) {
        new AnalyticsEvent.Builder(event)
                .setHooks(
                        AnalyticsSource.FIREBASE,
                        AnalyticsSource.APPSFLYER,
                        AnalyticsSource.FACEBOOK,
                        AnalyticsSource.LEARNINGS
                )
                .setParams(bundle)
                .build()
                .report();
    }

    /**
     * Current session id, which onInit may replace on a later foreground.
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * The event name becomes the push id, the value the content and desc the slot, with type
     * "normal_push".
     */
    public void logPushEvent(String event, String value, String desc) {
        new PushSetEvent()
                .setPushId(event)
                .setPushType("normal_push")
                .setPushContent(value)
                .setPushSlot(desc)
                .report();
    }

    /**
     * Click on the ongoing bar; the red dot is sent as 1 or 0.
     */
    public void logOngoingBarEvent(String pushId, String pushTime, String source, boolean hasRedDot) {
        new PushClickEvent()
                .withPushId(valueOrVoid(pushId))
                .withPushTime(pushTime)
                .withPushType("ongoing_bar")
                .withPushSender("local")
                .withSource(source)
                .withRedDot(hasRedDot ? 1 : 0)
                .report();
    }


    /**
     * Registers onInit as the foreground listener; later calls return at once.
     */
    public void initialize() {
        if (initialized) {
            return;
        }
        initialized = true;
        ActivityLifecycleTracker.getInstance().addForegroundListener((isForeground, activity) -> onInit(isForeground, activity));
    }

    /**
     * Ongoing bar shown with its entry list; the red dot is sent as 1 or 0.
     */
    public void logOngoingBarStat(String pushId, String pushTime, String entryList, boolean hasRedDot) {
        new PushShowEvent()
                .setPushId(valueOrVoid(pushId))
                .setPushTime(pushTime)

                .setPushType("ongoing_bar")
                .setPushSender("local")
                .setEntryList(entryList)
                .setRedDot(hasRedDot ? 1 : 0)
                .report();
    }

    public void logMonitorEvent(int status) {
        // The stored key includes the status, so each status reports at most once per install.
        String monitor = String.format(Locale.US, "is_send_monitor_%s_event", status);
        if (!PrefsHelper.getBoolean(monitor, false) && FeatureFlags.isMonitorEnabled()) {
            PrefsHelper.putBoolean(monitor, true);
            PerfMonitorEvent event = new PerfMonitorEvent();
            event.withSesId(sessionId);
            event.withType("app_start");
            if (status == 1) {
                event.withStep("splash_scr");
                // Example: splash at 1,000 ms, vod at 1,800 ms and now 2,300 ms give status 1 cost
                // and total 800; any other status gives cost 500 and total 1,300. Both use the
                // timestamps set earlier, which stay 0 if unset.
                event.withCostTime((int) (vodTime - splashTime));
                event.withTotalTime((int) (vodTime - splashTime));
            } else {
                event.withStep("vod_scr");
                event.withCostTime((int) (System.currentTimeMillis() - vodTime));
                event.withTotalTime((int) (System.currentTimeMillis() - splashTime));
            }
            event.report();
        }
    }

    /**
     * Picture preload time; the two aliases below forward here.
     */
    public void logPicPreload(@Nullable String loadTime) {
        new PicPreloadEvent()
                .withLoadTime(loadTime)
                .report();

    }

    public void logDodPreloadDuration(String loadTime) {
        logPicPreload(loadTime);
    }

    public void logVodPreloadTime(String loadTime) {
        logPicPreload(loadTime);
    }

    /**
     * Picture shown with its state and network state; logImageLoad forwards here.
     */
    public void logPicShow(String picName, String picState, String networkState) {
        new PicShowEvent()
                .withSesId(sessionId)
                .withPicName(picName)
                .withPicState(picState)
                .withNetworkState(networkState)
                .report();
    }

    public void logImageLoad(String picName, String picState, String networkState) {
        logPicShow(picName, picState, networkState);
    }


    /**
     * Source starts as "normal", becomes "push" when the intent has a push id, and "widget"
     * overrides both when from_where is "widget"; start chooses the "background" type.
     */
    public void logPushOpen(Activity activity, boolean start) {
        Intent intent = activity.getIntent();
        if (intent == null) {
            return;
        }
        String id = intent.getStringExtra("key_push_id");
        String pushSource = intent.getStringExtra("from_where");
        String source = "normal";
        if (!TextUtils.isEmpty(id)) {
            source = "push";
        }
        if (TextUtils.equals(pushSource, "widget")) {
            source = "widget";
        }
        new AppStartEvent()
                .withSesId(sessionId)
                .withSource(source)
                .withType(start ? "background" : "normal")
                .report();
    }

//   显示计划详情
    public void logPlanDetail(String planName, String planId) {
        // Plan detail screen opened from the plan screen.
        new PlanDetailScrShowEvent()
                .withSesId(sessionId)
                .withScrName("plan_detail_scr")
                .withPlanName(planName)
                .withPlanId(planId)
                .withSource("plan_scr")
                .report();
    }

    /**
     * Plan exposed in the given source.
     */
    public void logPlanExpose(String planId, String source) {
        new PlanExposeEvent()
                .withSesId(sessionId)
                .withPlanId(planId)
                .withSource(source)
                .report();
    }


 //   计划完成的时候
    public void logPlanFinish(String planName, String planId) {
        // Plan finished; logPlanFinished forwards here.
        new PlanFinishEvent()
                .withSesId(sessionId)
                .withPlanName(planName)
                .withPlanId(planId)
                .report();
    }

    public void logPlanFinished(String planName, String planId) {
        logPlanFinish(planName, planId);
    }

    public void logPlanAlarmSet(String planId) {
        // Plan alarm set, recorded as a plan action.
        new PlanRecordEvent()
                .withSesId(sessionId)
                .withPlanId(planId)
                .withActionName("plan_alarm_set")
                .report();
    }

    //sesstart 上报
    public void logAppOpenSource(boolean fromBackground) {
        // Session start; onInit calls it only when a new session id was made.
        new SesStartEvent()
                .withSesId(sessionId)
                .withStartType(fromBackground ? "background" : "normal")
                .report();
    }

    /**
     * Plan opened from a push.
     */
    public void logPlanPushOpen(String planId) {
        new PlanPushOpenEvent().withSesId(sessionId)
                .withPlanId(planId)
                .report();
    }

    /**
     * Start-up timestamp read by logMonitorEvent; setVodTime below stores the second timestamp.
     */
    public void setSplashTime(long splashTime) {
        this.splashTime = splashTime;
    }


//planrate 上报
    public void logPlanRate(String planId, String star) {
        // The star rating is sent as text.
        new PlanRateEvent()
                .withSesId(sessionId)
                .withPlanId(planId)
                .withStar(star)
                .report();
    }

    public void setVodTime(long vodTime) {
        this.vodTime = vodTime;
    }
// planrecord page2s 上报
    public void logPlanPage2s(String planId, String pageType) {
        // Plan page record with its page type.
        new PlanRecordEvent()
                .withSesId(sessionId)
                .withPlanId(planId)
                .withActionName("plan_page_2s")
                .withPageType(pageType)
                .report();
    }

    public void logGrtAmen(int dayNum, int amenCnt) {
        // Example: dayNum 3 and amenCnt 4 give "grt_3d_amen_4_ace", sent to the three default
        // channels.
        String eventName = String.format(Locale.US, "grt_%dd_amen_%d_ace", dayNum, amenCnt);
        Analytics.logEventWithHooks(eventName, null, getAnalyticsChannels());
    }

//plan result上报
    public void logPlanResult(String resultType) {
        //plan result_scr支持
        new ResultScrShowEvent()
                .withSesId(sessionId)
                .withScrName("plan_result_scr")
                .withSource("plan_reading_scr")
                .withSourceType("plan")
                .withResultType(resultType)
                .report();
    }

    /**
     * Each empty attribution value becomes "void".
     */
    public void logAppLaunch(String campaignName, String adSetName, String mediaSource) {
        Bundle bundle = new Bundle();
        bundle.putString("campaign_name", TextUtils.isEmpty(campaignName) ? "void" : campaignName);
        bundle.putString("ad_set_name", TextUtils.isEmpty(adSetName) ? "void" : adSetName);
        bundle.putString("media_source", TextUtils.isEmpty(mediaSource) ? "void" : mediaSource);
        Analytics.logEventWithHooks("ace_app_launch", bundle, getAnalyticsChannels());
    }

    /**
     * source becomes the button name and from the source.
     */
    public void logPlanStartBtnClick(String planId, String source, String from) {
        new PlanStartBtnClickEvent()
                .withSesId(sessionId)
                .withPlanId(planId)
                .withBtnName(source)
                .withSource(from)
                .report();
    }

    /**
     * Spaces become underscores and the result is lower-cased, so "Daily Reader" at stage 2
     * becomes "daily_reader_2".
     */
    public void logIndexedEvent(@Nullable String achievementName, int stage) {
        String raw = (achievementName + "_" + stage).replace(" ", "_");
        String eventName = raw.toLowerCase(Locale.US);
        new AchievementGetEvent()
                .withSesId(sessionId)
                .withAchievementName(eventName)
                .report();
    }

    public void logFaithAchievementStageUnlock(String achievementName, int stage) {
        logIndexedEvent(achievementName, stage);
    }

    /**
     * Empty id and type become "void"; the other fields come from config through
     * applyConfigToPushClick.
     */
    public void logPushClickWithConfig(String pushId, String pushTime, String pushType, String pushSender, @Nullable PushEventParams config) {
        PushClickEvent pushClickEvent = new PushClickEvent()
                .withPushId(valueOrVoid(pushId))
                .withPushTime(pushTime)
                .withPushType(valueOrVoid(pushType))
                .withPushSender(pushSender);
        applyConfigToPushClick(pushClickEvent, config);
        pushClickEvent.report();
    }

    /**
     * Aliases; logPushActionWithParams and logPushAction take the time before the id and reorder
     * it here.
     */
    public void logPushClick(String pushId, String pushTime, String pushType, String pushSender, @Nullable PushEventParams config) {
        logPushClickWithConfig(pushId, pushTime, pushType, pushSender, config);
    }

    public void logClickEventWithConfig(String pushId, String pushTime, String pushType, String pushSender, @Nullable PushEventParams config) {
        logPushClickWithConfig(pushId, pushTime, pushType, pushSender, config);
    }

    public void logPushActionWithParams(String pushTime, String pushId, String pushType, String pushSender, @Nullable PushEventParams config) {
        logPushClickWithConfig(pushId, pushTime, pushType, pushSender, config);
    }

    public void logPushAction(String pushTime, String pushId, String pushType, String pushSender) {
        logPushClickWithConfig(pushId, pushTime, pushType, pushSender, null);
    }

    /**
     * Forwards as a push receive with config.
     */
    public void logPushOpenWithParams(String pushTime, String pushId, String pushSender, @Nullable PushEventParams config) {
        logEventWithConfig(pushTime, pushId, pushSender, config);
    }

    /**
     * Same name rule as logIndexedEvent, reported as an achievement shown.
     */
    public void logIndexedEventAlt(@Nullable String achievementName, int stage) {
        String raw = (achievementName + "_" + stage).replace(" ", "_");
        String eventName = raw.toLowerCase(Locale.US);
        new AchievementShowEvent()
                .withSesId(sessionId)
                .withAchievementName(eventName)
                .report();
    }

    /**
     * The push id is sent as an empty string.
     */
    public void logPushIntercept(String pushTime, String interceptReason, String pushType, String pushSender) {
        new PushInterceptEvent()
                .setPushTime(pushTime)
                .setPushSender(pushSender)
                .setInterceptReason(interceptReason)
                .setPushId("")
                .setPushType(pushType)
                .report();
    }

    /**
     * Interstitial readiness at a position; logInterstitialReadyState forwards here.
     */
    public void logAdInterTiming(@Nullable String position, @Nullable String adStatus) {
        new AdInterTimingEvent()
                .withPosition(position)
                .withAdStatus(adStatus)
                .report();
    }

    public void logInterstitialReadyState(String position, String adStatus) {
        logAdInterTiming(position, adStatus);
    }

    /**
     * The push id is "void", and the slot comes only from a non-empty config slot.
     */
    public void logPushInterceptWithConfig(String pushTime, String interceptReason, String pushType, String pushSender, @Nullable PushEventParams config) {
        PushInterceptEvent pushInterceptEvent = new PushInterceptEvent()
                .setPushTime(pushTime)
                .setInterceptReason(interceptReason)
                .setPushId("void")
                .setPushType(pushType)
                .setPushSender(pushSender);

        if (config != null && isNonEmpty(config.getPushSlot())) {
            pushInterceptEvent.setPushSlot(config.getPushSlot());
        }

        pushInterceptEvent.report();
    }

    public void logInterceptEventWithConfig(String pushTime, String interceptReason, String pushType, String pushSender, @Nullable PushEventParams config) {
        logPushInterceptWithConfig(pushTime, interceptReason, pushType, pushSender, config);
    }

    /**
     * available becomes the position and source the ad status.
     */
    public void logAdNativeTiming(@Nullable String available, @Nullable String source) {
        new AdNativeTimingEvent()
                .withPosition(available)
                .withAdStatus(source)
                .report();
    }

    public void logNativeReadyState(String position, String adStatus) {
        logAdNativeTiming(position, adStatus);
    }

    /**
     * Push receive without config.
     */
    public void logPushReceive(String push, String id, String sender) {
        logEventWithConfig(push, id, sender, null);
    }

    /**
     * LTV thresholds: each constant holds an event name, an ltv threshold and the install-age day
     * before which it may fire; sendLtvEvents reads them through the static getters.
     */
    enum LTV_GRT {
        //LTV
        D3_135("grt_7r_achvshow_3times_3d", 1.35f, 3),
        D3_020("grt_7r_pushopen_1times_7d", 0.20f, 3),
        D3_015("grt_7r_scroll_20times_3d", 0.15f, 3),
        D3_010("grt_7r_achvshow_2times_3d", 0.10f, 3),
        D3_009("grt_3d_amen_4_us", 0.09f, 3),
        D3_006("grt_3d_amen_3_us", 0.06f, 3),
        D3_005("grt_7d_amen_4_us", 0.05f, 3),
        D3_004("grt_7d_amen_7_us", 0.04f, 3),
        D3_002("grt_7d_every_amen_3_us", 0.02f, 3),
        D3_001("grt_7d_every_amen_5_us", 0.01f, 3),

        D7_135("grt_7r_pushopen_1times_1d", 1.35f, 7),
        D7_130("grt_7r_scrshow_4times_3d", 1.30f, 7),
        D7_125("grt_7r_scrshow_6times_3d", 1.25f, 7),
        D7_120("grt_7r_floatguide_1times_1d", 1.20f, 7),
        D7_110("grt_7r_floatopen_1times_1d", 1.10f, 7),
        D7_100("grt_7r_floatopen_1times_7d", 1.00f, 7),
        D7_080("grt_7r_homeshow_6times_3d", 0.80f, 7),
        D7_050("grt_7r_homeshow_8times_3d", 0.50f, 7),
        D7_030("grt_7r_homeshow_9times_3d", 0.30f, 7),
        D7_025("grt_7r_homeshow_12times_3d", 0.25f, 7),
        D7_020("grt_7r_scroll_10times_3d", 0.20f, 7),
        D7_003("grt_7r_scroll_12times_3d", 0.03f, 7),
        D7_002("grt_7r_scroll_13times_3d", 0.02f, 7),
        D7_001("grt_7r_scroll_16times_3d", 0.01f, 7);

        private final String eventName;
        private final float value;
        private final int day;

        /**
         * The value is a float; sendLtvEvents reads it back through its decimal text before
         * comparing.
         */
        LTV_GRT(String eventName, float value, int day) {
            this.eventName = eventName;
            this.value = value;
            this.day = day;
        }

        static int getDay(LTV_GRT ltv) {
            return ltv.day;
        }

        static String getEventName(LTV_GRT ltv) {
            return ltv.eventName;
        }

        static float getValue(LTV_GRT ltv) {
            return ltv.value;
        }

    }

}
