/*
 * Settings screen that builds the reminder rows for the current language group and wires each
 * row's time picker and on/off switch. It also keeps several rows in step with login, consent,
 * battery support, A/B-test readiness and the daily-verse mechanism. onCreate inflates the
 * binding, registers on the event bus, renders the rows from the reminder singletons, registers
 * weakly held callbacks and binds every click. onResume re-checks state that can change while the
 * screen is hidden, and onDestroy removes the mechanism listener and leaves the bus. Switch
 * toggles go through setupPushAlarm to enable or disable a broadcast action. Time edits go through
 * AlarmTimeDialog, whose callback re-renders the matching row.
 */
package com.selravel.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.config.AbTestHelper;
import app.config.HelpshiftManager;
import app.config.LanguageUtils;
import app.binding.ActivitySettingBinding;
import app.display.AlarmTimeDialog;
import app.dialog.relogin.OldUserReloginDialog;
import app.init.BatteryPermissionHelper;
import app.login.LoginManager;
import app.notification.AmenDayReminder;
import app.notification.AmenNightReminder;
import app.notification.BaseReminder;
import app.notification.NotificationSoundHelper;
import app.notification.PlanReminder;
import app.notification.QuizReminder;
import app.reminder.MechanismState;
import app.reminder.SettingsSwitchTracker;
import app.resources.AttrIds;
import app.resources.DrawableIds;
import app.resources.StringResources;
import app.ringtone.RingtoneDialog;
import app.vod.AmenButtonController;
import com.minovex.common.analyze.AnalyzeHelper;
import com.selravel.base.App;
import com.selravel.base.BaseActivity;
import com.selravel.eventbus.event.MeTabDotStateChangeEvent;
import com.selravel.login.view.LoginActivity;
import com.selravel.notification.ongoing.OngoingBarManager;
import com.selravel.privacy.activity.PrivacyActivity;
import com.minovex.library.base.NetworkUtil;
import com.selravel.utils.ShareUtil;
import com.selravel.utils.ToastUtil;
import com.selravel.widget.SettingPushItemView;
import com.selravel.yuku.alkitab.base.ac.AboutActivity;
import consent.ConsentManager;
import eventbus.core.EventBusHelper;
import login2.UserLongSqueezedOutEvent;
import experiments.OngoingBarFlag;
import org.greenrobot.eventbus.Subscribe;
import prefs.PrefsHelper;
import shape.ViewStyler;
import theme2.ThemeHelper;

import java.lang.ref.WeakReference;
import java.util.Calendar;

import kotlin.Unit;

/**
 * 设置页面：管理推送提醒、应用偏好与账户相关入口。
 */
public class SettingActivity extends BaseActivity {
    /**
     * Set first in onCreate. Every handler and refresh method dereferences it, so none may run
     * before inflation.
     */
    private ActivitySettingBinding binding;
    /**
     * App-wide reminder singletons. This screen only reads their enabled flag, time and time text,
     * and passes them to the row rendering.
     */
    private final AmenDayReminder morningAlarmSetting = AmenDayReminder.getInstance();
    private final AmenNightReminder nightAlarmSetting = AmenNightReminder.getInstance();
    private final PlanReminder planAlarmSetting = PlanReminder.getInstance();
    private final QuizReminder quizAlarmSetting = QuizReminder.getInstance();
    /**
     * Kept so onDestroy can pass the same instance back to MechanismState.removeListener. A fresh
     * lambda would not match the registered one.
     */
    private Runnable timeChangeRunnable;

    public static void start(Context c) {
        c.startActivity(new Intent(c, SettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupEdgeToEdge(getWindow());
        // greenrobot EventBus throws if a subscriber registers twice, so registration is guarded.
        if (!EventBusHelper.getBus().isRegistered(this)) {
            EventBusHelper.getBus().register(this);
        }
        ViewStyler.applyStyle(binding.signOutTv);
        // The morning row is rendered in every language group. The night, plan and quiz rows
        // depend on the checks below.
        refreshMorningAlarm();
        // Three groups: quiz, prayer and devotion languages get a rendered night row but no plan
        // row; other non-limited languages show both night and plan rows; limited languages hide
        // both.
        if (LanguageUtils.isQuizLanguage() || LanguageUtils.isPrayerLanguage() || LanguageUtils.isDevotionLanguage()) {
            // Uses applyAlarmState rather than refreshNightAlarm, so opening the screen does not
            // touch AmenButtonController's countdown.
            applyAlarmState(nightAlarmSetting, binding.vodNightPushView);
            binding.vodMorningPushView.setTitle(App.appContext.getString(StringResources.morning_prayer_alarm));
            binding.vodNightPushView.setTitle(App.appContext.getString(StringResources.night_prayer_alarm));
        } else if (!LanguageUtils.isLimitedLanguage()) {
            binding.vodNightPushView.setVisibility(View.VISIBLE);
            binding.vodMorningPushView.setTitle(App.appContext.getString(StringResources.morning_prayer_alarm));
            binding.vodNightPushView.setTitle(App.appContext.getString(StringResources.night_prayer_alarm));
            applyAlarmState(nightAlarmSetting, binding.vodNightPushView);
            binding.planPushView.setVisibility(View.VISIBLE);
            refreshPlanAlarm();
        } else {
            binding.vodNightPushView.setVisibility(View.GONE);
            binding.planPushView.setVisibility(View.GONE);
        }

        // The quiz row is only shown and rendered when the quiz is not hidden. Its title depends
        // on whether this is a quiz language.
        if (!LanguageUtils.isQuizHidden()) {
            binding.quizPushView.setVisibility(View.VISIBLE);
            int resId = LanguageUtils.isQuizLanguage() ? StringResources.quiz_alarm : StringResources.study_alarm;
            binding.quizPushView.setTitle(getString(resId));
            refreshQuizAlarm();
        }
        // Both registrations must follow the row setup, because their callbacks may run right away
        // and touch the binding.
        registerBarObserver();
        registerTimeChangeListeners();
        binding.topBarView.setBackListener(this::finish);

        binding.aiHelp.setOnClickListener(this::onSupportClick);
        binding.llShare.setOnClickListener(this::onShareClick);
        binding.llAbout.setOnClickListener(this::onAboutClick);
        binding.signOutTv.setOnClickListener(this::onSignOutClick);
        // 推送提醒
        binding.vodMorningPushView.setTimeSetListener(this::onMorningAlarmClick);
        // The open-state listeners take Kotlin functions, so each handler is declared to return
        // Unit.
        binding.vodMorningPushView.setTimeOpenListener(isOpen -> onMorningOpenChanged(isOpen));
        binding.vodNightPushView.setTimeSetListener(this::onNightAlarmClick);
        binding.vodNightPushView.setTimeOpenListener(isOpen -> onNightOpenChanged(isOpen));
        binding.quizPushView.setTimeSetListener(this::onQuizAlarmClick);
        binding.quizPushView.setTimeOpenListener(isOpen -> onQuizOpenChanged(isOpen));
        binding.planPushView.setTimeSetListener(this::onPlanAlarmClick);
        binding.planPushView.setTimeOpenListener(isOpen -> onPlanOpenChanged(isOpen));
        binding.llPrivacyPreference.setOnClickListener(this::onPremiumClick);
        binding.llPolicy.setOnClickListener(this::onPrivacyClick);
        binding.llService.setOnClickListener(this::onTermsClick);
        // Shows the current notification sound's name as the sound row's summary. It is refreshed
        // again when the ringtone dialog closes.
        updateSubtitle();
        binding.selectSoundSiv.setOnClickListener(this::onMenuClick);
        binding.selectBatterySiv.setOnClickListener(this::onContactClick);
        binding.deleteAccount.setOnClickListener(this::onDeleteAccountClick);
    }

    @Override
    protected void onDestroy() {
        // Unhooked before super.onDestroy so MechanismState stops calling into this screen.
        // Nulling it makes a second pass skip the removal.
        if (timeChangeRunnable != null) {
            MechanismState.removeListener(timeChangeRunnable);
            timeChangeRunnable = null;
        }
        super.onDestroy();
        if (EventBusHelper.getBus().isRegistered(this)) {
            EventBusHelper.getBus().unregister(this);
        }
    }

    @Subscribe
    public void onEvent(UserLongSqueezedOutEvent event) {
        // The relogin dialog is shown only while the screen is alive and the
        // "is_show_long_squeezed_out" preference is false, which is also its default when unset.
        if (!isFinishing()) {
            if (!PrefsHelper.getBoolean("is_show_long_squeezed_out",
                    false)) {
                OldUserReloginDialog dialog = new OldUserReloginDialog(this,
                        false);
                dialog.show();
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The mechanism state can change while the screen is in the background, so the daily-verse
        // row is re-checked on every resume.
        refreshDailyVerseVisibility();

        // 仅登录后显示登出和删除账号
        if (LoginManager.getInstance().isLoggedIn()) {
            binding.signOutTv.setVisibility(View.VISIBLE);
            binding.deleteAccount.setVisibility(View.VISIBLE);
        } else {
            binding.signOutTv.setVisibility(View.GONE);
            binding.deleteAccount.setVisibility(View.GONE);
        }

        // The unread-count LiveData acts only as a trigger; updateMeTabDot asks
        // HelpshiftManager.hasUnread for the dot state.
        HelpshiftManager.getUnreadCount().observe(this, this::updateMeTabDot);
        // The battery row appears only where the battery permission flow is supported. The
        // privacy-options row appears only when the consent manager says it is required.
        binding.selectBatterySiv.setVisibility(BatteryPermissionHelper.isBatterySupported(this) ? View.VISIBLE : View.GONE);
        binding.llPrivacyPreference.setVisibility(ConsentManager.getInstance().isPrivacyOptionsRequired() ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void onEvent(MeTabDotStateChangeEvent event) {
        // Dot-state events from other sources are ignored here.
        if (event.source == MeTabDotStateChangeEvent.SOURCE.AI_HELP_MESSAGE) {
            binding.aiHelp.setDotVisible(event.visible);
        }
    }

    /**
     * The passed count is not used; the dot follows hasUnread instead.
     */
    private void updateMeTabDot(Integer unreadCount) {
        boolean status = HelpshiftManager.hasUnread();
        binding.aiHelp.setDotVisible(status);
    }

    private void refreshMorningAlarm(){
        applyAlarmState(morningAlarmSetting, binding.vodMorningPushView);
    }

    /**
     * Besides refreshing the row, this sets AmenButtonController's shared countdown to the gap from
     * now to today's night time.
     */
    private void refreshNightAlarm(){
        applyAlarmState(nightAlarmSetting, binding.vodNightPushView);
        Calendar calendar = Calendar.getInstance();
        int hour = nightAlarmSetting.getHour();
        int min = nightAlarmSetting.getMinute();
        calendar.set(Calendar.HOUR_OF_DAY,hour);
        calendar.set(Calendar.MINUTE,min);
        // Calendar.getInstance keeps today's date and the current seconds and milliseconds, so
        // only hour and minute change. If the night time has already passed, the delay is
        // negative. For example, with a night time of 21:00 at 22:30, the delay is -5,400,000 ms.
        long countDown = calendar.getTimeInMillis() - System.currentTimeMillis();
        AmenButtonController.Companion.setNextDelayMillis(countDown);
    }

    private void refreshPlanAlarm(){
        applyAlarmState(planAlarmSetting, binding.planPushView);
    }

    private void refreshQuizAlarm(){
        applyAlarmState(quizAlarmSetting, binding.quizPushView);
    }

    /**
     * Binds the daily-verse row. The row's visibility is re-evaluated whenever MechanismState
     * reports a change, once when the A/B config is ready, and once right away.
     */
    private void registerTimeChangeListeners() {
        binding.dailyVerseAlarmSiv.setOnClickListener(this::onDailyVerseClick);
        // The runnable is held by MechanismState and AbTestHelper, so it reaches the activity only
        // through a weak reference. That keeps it from holding a destroyed screen.
        WeakReference<SettingActivity> ref = new WeakReference<>(this);
        timeChangeRunnable = () -> {
            SettingActivity activity = ref.get();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            // The screen is checked again on the UI thread, because it may finish between posting
            // and running.
            activity.runOnUiThread(() -> {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                activity.refreshDailyVerseVisibility();
            });
        };
        MechanismState.addListener(timeChangeRunnable);
        AbTestHelper.getInstance().runWhenReady(timeChangeRunnable);
        // 立即刷新一次
        refreshDailyVerseVisibility();
    }

    /**
     * The ongoing-bar row depends on A/B flags, so it is configured only once AbTestHelper is
     * ready. The same weak-reference and double lifecycle check guards the callback.
     */
    private void registerBarObserver() {
        WeakReference<SettingActivity> ref = new WeakReference<>(this);
        AbTestHelper.getInstance().runWhenReady(() -> {
            SettingActivity activity = ref.get();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            activity.runOnUiThread(() -> {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                activity.updateOngoingBarVisibility();
            });
        });
    }

    private void refreshDailyVerseVisibility() {
        // Visible only when the daily-verse mechanism is independent.
        binding.dailyVerseAlarmSiv.setVisibility(MechanismState.isIndependent() ? View.VISIBLE : View.GONE);
    }

    private void onDailyVerseClick(View v) { DailyVerseAlarmActivity.start(this); }
    /**
     * Logs the tap, then opens the time picker for the morning broadcast action. Its callback
     * re-renders only the morning row.
     */
    public void showMorningAlarmDialog() {
        AnalyzeHelper.getInstance().logButtonClick("morning_alarm_btn",
                "me_settings_scr");
        new AlarmTimeDialog(
                this,
                "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION",
                () -> refreshMorningAlarm()).show();
    }
    private Unit onMorningOpenChanged(Boolean isOpen) {
        // Each switch handler pairs a fixed broadcast action with its own reminder and row; the
        // action string is what BaseReminder enables or disables.
        setupPushAlarm("android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION", isOpen, morningAlarmSetting, binding.vodMorningPushView);
        return null;
    }
    public void showNightAlarmDialog() {
        AnalyzeHelper.getInstance().logButtonClick("night_alarm_btn",
                "me_settings_scr");
        new AlarmTimeDialog(
            this,
                "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NIGHT1",
                () -> refreshNightAlarm()).show();
    }
    private Unit onNightOpenChanged(Boolean isOpen) {
        setupPushAlarm("android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NIGHT1", isOpen, nightAlarmSetting, binding.vodNightPushView);
        return null;
    }

    public void showPlanAlarmDialog() {
        AnalyzeHelper.getInstance().logButtonClick("plan_alarm_btn",
                "me_settings_scr");
        new AlarmTimeDialog(
            this,
                "android.media.action.DISPLAY_KJV_OLD_PLAN_NOTIFICATION",
                () -> refreshPlanAlarm()).show();
    }
    private Unit onPlanOpenChanged(Boolean isOpen) {
        setupPushAlarm("android.media.action.DISPLAY_KJV_OLD_PLAN_NOTIFICATION", isOpen, planAlarmSetting, binding.planPushView);
        return null;
    }

    public void showQuizAlarmDialog() {
        AnalyzeHelper.getInstance().logButtonClick("quiz_alarm_btn",
                "me_settings_scr");
        new AlarmTimeDialog(
            this,
                "android.media.action.DISPLAY_KJV_QUIZ_NOTIFICATION",
                () -> refreshQuizAlarm()).show();
    }
    private Unit onQuizOpenChanged(Boolean isOpen) {
        setupPushAlarm("android.media.action.DISPLAY_KJV_QUIZ_NOTIFICATION", isOpen, quizAlarmSetting, binding.quizPushView);
        return null;
    }

    /**
     * The time text is written only when the reminder is enabled. A disabled row keeps whatever
     * text it showed before.
     */
    private void applyAlarmState(BaseReminder setting, SettingPushItemView itemView) {
        boolean enabled = setting.isEnabled();
        itemView.setStatus(enabled);
        if (enabled) {
            itemView.setResultContent(setting.getTimeText());
        }
    }
    /**
     * Enabling reuses the reminder's stored hour and minute. The switch shows the requested state,
     * while the time text follows setting.isEnabled as read after the enable or disable call.
     */
    private void setupPushAlarm(String action,
                                boolean isOpen,
                                BaseReminder setting,
                                SettingPushItemView itemView) {
        if (isOpen) {
            BaseReminder.enableReminder(this, action, setting.getHour(), setting.getMinute());
        } else {
            BaseReminder.disableReminder(this, action);
        }
        itemView.setStatus(isOpen);
        if (setting.isEnabled()){
            itemView.setResultContent(setting.getTimeText());
        }
        // Every switch change is tracked with its action and new state.
        SettingsSwitchTracker.trackActionSwitch(action, isOpen);
    }

    private void onMorningAlarmClick(View v) { showMorningAlarmDialog(); }
    private void onNightAlarmClick(View v) { showNightAlarmDialog(); }
    private void onPlanAlarmClick(View v) { showPlanAlarmDialog(); }
    private void onQuizAlarmClick(View v) { showQuizAlarmDialog(); }

    /**
     * Reachable only after updateOngoingBarVisibility has shown the row and bound this listener.
     * An unset preference counts as enabled, so the first tap turns the bar off.
     */
    private void onOngoingBarClick(View v) {
        boolean current = PrefsHelper.getBoolean("key_ongoing_bar_enabled",
                true);
        boolean newState = !current;
        // The preference is written before OngoingBarManager.refresh runs.
        PrefsHelper.putBoolean("key_ongoing_bar_enabled", newState);
        AnalyzeHelper.getInstance().logButtonClickWithState("bar_btn",
                "me_settings_scr", newState ? "on" : "off");
        // 更新 UI
        updateOngoingBarSwitch(newState);
        OngoingBarManager.refresh(this);
    }

    /**
     * Signing out hands over to the login screen with a source tag, then closes settings.
     */
    private void onSignOutClick(View v) { LoginActivity.start(this, "a2_setting_sign_out"); finish(); }

    private void onDeleteAccountClick(View v) { DeleteAccountActivity.start(this); }

    /**
     * Shares the store link with a referrer appended. The added parameter is percent-encoded, so
     * the referrer carries utm_source, utm_medium and anid as a single query value.
     */
    private void onShareClick(View v) {
        String storeUrl = App.appContext.getResources().getString(StringResources.app_store_url);
        String storeTitle = App.appContext.getResources().getString(StringResources.love_bible_app);
        // utm 参数 referrer utm_medium%3Ddrawer
        storeUrl = storeUrl + "&referrer=utm_source%3Dshare%26utm_medium%3Ddrawer%26anid%3DdrawerShareClick";
        ShareUtil.shareText(this, storeUrl, storeTitle);
    }

    /**
     * The battery row starts the battery permission request.
     */
    private void onContactClick(View v) { BatteryPermissionHelper.requestBatteryPermission(this); }

    /** 隐私政策 */
    private void onPrivacyClick(View v) { PrivacyActivity.start(this, "https://company.example/pp.html", StringResources.pp); }

    /** 服务条款 */
    private void onTermsClick(View v) { PrivacyActivity.start(this, "https://company.example/tos.html", StringResources.tos); }

    /** 关于 */
    private void onAboutClick(View v) { startActivity(AboutActivity.newIntent()); }

    /** 客服：无网络时提示 */
    private void onSupportClick(View v) {
        // Without a connection the user gets a toast and support is not opened.
        if (!NetworkUtil.isConnected(getApplicationContext())) {
            ToastUtil.showShortText(getResources().getString(
                    StringResources.help_no_internet));
            return;
        }
        HelpshiftManager.openSupport(this, "ALWAYS");
    }

    /** 打开铃声选择 dialog，关闭后刷新显示。 */
    private void onMenuClick(View v) {
        // The sound summary is refreshed on dismiss, so it matches whatever was picked in the
        // dialog.
        RingtoneDialog ringtoneMenuDialog = new RingtoneDialog(this);
        ringtoneMenuDialog.setOnDismissListener(dialogInterface -> {
            onMenuDismissed(dialogInterface);
        });
        ringtoneMenuDialog.show();
    }

    private void onMenuDismissed(DialogInterface dialogInterface) {
        updateSubtitle();
    }

    private void onPremiumClick(View v) {
        // Opens the consent manager's privacy options form. The row is shown only when onResume
        // finds that form required.
        ConsentManager.getInstance().showPrivacyOptionsForm(this);
    }

    private void updateSubtitle() {
        // NotificationSoundHelper supplies a string resource id for the current sound, which is
        // resolved here.
        int resId = NotificationSoundHelper.instance.getSoundNameResId();
        binding.selectSoundSiv.setSummary(getString(resId));
    }

    private void updateOngoingBarVisibility() {
        // With no ongoing bar enabled by the flags, the row stays hidden and the switch gets no
        // listener.
        if (!OngoingBarFlag.isBarAtLeastOne()) {
            binding.ongoingBarSettingRow.setVisibility(View.GONE);
            return;
        }
        binding.ongoingBarSettingRow.setVisibility(View.VISIBLE);
        boolean isEnabled = PrefsHelper.getBoolean("key_ongoing_bar_enabled",
                true);
        // The same preference key and default of true as onOngoingBarClick, so both agree on the
        // initial state.
        updateOngoingBarSwitch(isEnabled);
        binding.ongoingBarSwitch.setOnClickListener(this::onOngoingBarClick);
    }

    private void updateOngoingBarSwitch(boolean enabled) {
        // The "open" icon is a fixed drawable, while the "closed" icon comes from the current
        // theme's attribute.
        if (enabled) {
            binding.ongoingBarSwitch.setImageResource(DrawableIds.icon_switch_open);
        } else {
            binding.ongoingBarSwitch.setImageDrawable(ThemeHelper.getInstance().getDrawable2(this, AttrIds.switchClose));
        }
    }
}
