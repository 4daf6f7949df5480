/*
 * Drives a settings screen. It shows the time of each reminder, shows or hides rows by login state
 * and language, and sends row taps to other screens, the share sheet or a time-picker dialog.
 * onCreate inflates the binding, registers on the app event bus and fills each row. onDestroy
 * removes the bus registration. Each picker gets a callback that rewrites only its own row after
 * the user edits that reminder. A squeezed-out event from the bus may open a sign-in dialog on top
 * of this screen.
 */
package com.selravel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.config.LanguageUtils;
import app.display.AlarmTimeDialog;
import app.dialog.relogin.OldUserReloginDialog;
import app.login.LoginManager;
import app.notification.AmenDayReminder;
import app.notification.AmenNightReminder;
import app.notification.BaseReminder;
import app.notification.PlanReminder;
import com.selravel.base.App;
import com.selravel.base.BaseActivity;
import com.selravel.login.view.LoginActivity;
import com.selravel.privacy.activity.PrivacyActivity;
import com.selravel.utils.ShareUtils;
import com.selravel.yuku.alkitab.base.ac.AboutActivity;

import generated.view.layout.databinding.ActivitySettingNewBinding;

import kjv.bible.kingjamesbible.R;

import events.AppEventBus;
import login2.UserLongSqueezedOutEvent;
import com.minovex.library.base.Preferences;

import org.greenrobot.eventbus.Subscribe;

public class SettingNewActivity extends BaseActivity {
    /**
     * Reminder singletons, each paired with one TextView through bindReminderState; the pairing is
     * fixed by the refresh methods below.
     */
    AmenDayReminder morningReminderSetting = AmenDayReminder.getInstance();
    AmenNightReminder nightReminderSetting = AmenNightReminder.getInstance();
    PlanReminder planReminderSetting = PlanReminder.getInstance();
    private ActivitySettingNewBinding binding;

    /**
     * Writes the reminder's time text when it is enabled, otherwise the "turn on" string resource;
     * it never changes the row's visibility.
     */
    private void bindReminderState(BaseReminder reminderSetting, TextView textView) {
        if (reminderSetting.isEnabled()) {
            textView.setText(reminderSetting.getTimeText());
        } else {
            textView.setText(R.string.turn_on);
        }
    }

    /**
     * Used as the AlarmTimeDialog callback; binding is already inflated by then because the
     * pickers open only from listeners set in onCreate.
     */
    private void refreshMorningReminder() {
        bindReminderState(morningReminderSetting, binding.morningReminderTime);
    }

    private void refreshNightReminder() {
        bindReminderState(nightReminderSetting, binding.nightReminderTime);
    }

    private void refreshPlanReminder() {
        bindReminderState(planReminderSetting, binding.planReminderTime);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onFeedbackClicked(View view) {
        FeedbackActivity.Companion.start(this);
    }

    private void onShareClicked(View view) {
        // The referrer is appended with '&' and is already percent-encoded, so the store URL
        // resource must already carry a query part.
        String url = App.instance.getResources().getString(R.string.app_store_url) + "&referrer=utm_source%3Dshare%26utm_medium%3Ddrawer%26anid%3DdrawerShareClick";
        String title = App.instance.getResources().getString(R.string.love_bible_app);
        ShareUtils.share(this, url, title);
    }

    private void onAboutClicked(View view) {
        startActivity(AboutActivity.newIntent());
    }

    /**
     * Starts login with a source tag, then finishes so the back key does not return to settings.
     */
    private void onSignOutClicked(View view) {
        LoginActivity.start(this, "a2_setting_sign_out");
        finish();
    }

    private void onMorningReminderClicked(View view) {
        showMorningPicker();
    }

    private void onNightReminderClicked(View view) {
        showNightPicker();
    }

    private void onPlanReminderClicked(View view) {
        showPlanPicker();
    }

    private void onPrivacyClicked(View view) {
        // Opens the in-app page with the string resource used as its title.
        PrivacyActivity.start(this, "https://legal-pages.example/pp.html", R.string.pp);
    }

    private void onTermsClicked(View view) {
        PrivacyActivity.start(this, "https://legal-pages.example/tos.html", R.string.tos);
    }

    /**
     * Launches settings from any Context.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingNewActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setContentView and before any bindReminderState call
        // below.
        binding = ActivitySettingNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupEdgeToEdge(getWindow());
        // Registers only when not already registered, so a repeated onCreate adds no second
        // subscription.
        if (!AppEventBus.getInstance().isRegistered(this)) {
            AppEventBus.getInstance().register(this);
        }
        // The sign-out row is offered only to a logged-in user.
        if (LoginManager.getInstance().isLoggedIn()) {
            binding.signOutView.setVisibility(View.VISIBLE);
        } else {
            binding.signOutView.setVisibility(View.GONE);
        }
        // The morning row is filled in both language branches.
        bindReminderState(morningReminderSetting, binding.morningReminderTime);

        // Prayer, quiz and devotion languages bind only morning and night, and leaves the plan row at its layout
        // visibility. Otherwise the night and plan rows are forced visible.
        if (LanguageUtils.isQuizLanguage() || LanguageUtils.isPrayerLanguage() || LanguageUtils.isDevotionLanguage()) {
            bindReminderState(nightReminderSetting, binding.nightReminderTime);
            // Both branches set the same titles; only the visibility and plan binding differ.
            binding.morningReminderTitle.setText(App.instance.getString(R.string.morning_prayer_alarm));
            binding.nightReminderTitle.setText(App.instance.getString(R.string.night_prayer_alarm));
        } else {
            binding.nightReminderView.setVisibility(View.VISIBLE);
            binding.morningReminderTitle.setText(App.instance.getString(R.string.morning_prayer_alarm));
            binding.nightReminderTitle.setText(App.instance.getString(R.string.night_prayer_alarm));
            bindReminderState(nightReminderSetting, binding.nightReminderTime);
            binding.planReminderView.setVisibility(View.VISIBLE);
            bindReminderState(planReminderSetting, binding.planReminderTime);
        }
        // Runs after the branch above, so it hides the night and plan rows even when the else
        // branch just made them visible.
        if (LanguageUtils.isLimitedLanguage()) {
            binding.nightReminderView.setVisibility(View.GONE);
            binding.planReminderView.setVisibility(View.GONE);
        }
        // Listeners are attached even to hidden rows; a GONE row simply cannot be tapped.
        binding.backView.setOnClickListener(this::onBackClicked);
        binding.feedbackView.setOnClickListener(this::onFeedbackClicked);
        binding.shareView.setOnClickListener(this::onShareClicked);
        binding.aboutView.setOnClickListener(this::onAboutClicked);
        binding.signOutView.setOnClickListener(this::onSignOutClicked);
        binding.morningReminderView.setOnClickListener(this::onMorningReminderClicked);
        binding.nightReminderView.setOnClickListener(this::onNightReminderClicked);
        binding.planReminderView.setOnClickListener(this::onPlanReminderClicked);
        binding.privacyView.setOnClickListener(this::onPrivacyClicked);
        binding.termsView.setOnClickListener(this::onTermsClicked);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the bus no longer holds this destroyed
        // activity.
        if (AppEventBus.getInstance().isRegistered(this)) {
            AppEventBus.getInstance().unregister(this);
        }
    }

    @Subscribe
    public void onEvent(UserLongSqueezedOutEvent event) {
        // A finishing activity must not show a dialog.
        if (isFinishing()) return;
        // The dialog is shown only while the preference flag is false, and false is its default
        // when unset.
        if (!Preferences.getBoolean("is_show_long_squeezed_out", false)) {
            OldUserReloginDialog signInDialog = new OldUserReloginDialog(this, false);
            signInDialog.show();
        }
    }

    public void showMorningPicker() {
        // The action selects which reminder the dialog edits. It must match the refresh callback
        // passed with it.
        AlarmTimeDialog alarmTimePickerDialog = new AlarmTimeDialog(this, "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION", this::refreshMorningReminder);
        alarmTimePickerDialog.show();
    }

    /**
     * Same pattern as the morning picker, with the night action and the night refresh.
     */
    public void showNightPicker() {
        AlarmTimeDialog alarmTimePickerDialog = new AlarmTimeDialog(this, "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NIGHT1", this::refreshNightReminder);
        alarmTimePickerDialog.show();
    }

    /**
     * Same pattern, with the plan action and the plan refresh.
     */
    public void showPlanPicker() {
        AlarmTimeDialog alarmTimePickerDialog = new AlarmTimeDialog(this, "android.media.action.DISPLAY_KJV_OLD_PLAN_NOTIFICATION", this::refreshPlanReminder);
        alarmTimePickerDialog.show();
    }
}
