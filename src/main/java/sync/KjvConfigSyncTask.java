/*
 * Syncs the reminder, reading and audio settings held by RemindConfigManager with the server. With
 * flag 1, run copies the anonymous config string to the logged-in user's config key and downloads
 * the server config. Each setting whose server modify time is newer is applied, and then the whole
 * local config is uploaded and login sync is marked done. Any other flag goes to finish, which
 * uploads only while the config is not yet marked as synced. Settings are written both to the
 * config manager and to the preference keys the reminders and reader read, and push registration
 * is redone when a reminder changed.
 */
package sync;

import android.text.TextUtils;

import app.dalneza.DalneZa;
import app.login.LoginManager;
import app.network2.CommonResponse;
import app.notification.AmenDayReminder;
import app.notification.AmenNightReminder;
import app.notification.BaseReminder;
import app.notification.NotificationSoundHelper;
import app.notification.PlanReminder;
import app.notification.QuizReminder;
import app.remind.RemindConfigManager;
import app.remind.ThemeManager;
import com.selravel.base.App;
import com.selravel.bean.KjvApiConfigBean;
import com.selravel.network.bean.ResponseSubscriber;
import com.selravel.notification.schedule.PushRegistrationCoordinator;
import com.selravel.yuku.alkitab.base.storage.Prefkey;
import prefs.PrefsHelper;

import java.util.Locale;

public class KjvConfigSyncTask extends SyncTask<KjvApiConfigBean> {
    /**
     * Set when backupPrefs throws; run then returns before downloading, since the error was
     * already reported to the listener.
     */
    private boolean stepFailed;

    public KjvConfigSyncTask(String customTaskId, SyncListener listener) {
        super(customTaskId, listener);
    }

    /**
     * Copies one reminder's state into preferences. When open, the reminder's time key gets a
     * zero-padded four-digit time, so hour 7 and minute 5 give "0705"; when closed, the key is
     * removed. Locale.US keeps the digits ASCII whatever the device locale. offKey always receives
     * isOpen.
     */
    private static void saveRemindSetting(BaseReminder reminder, String offKey, boolean isOpen, int hour, int minute) {
        if (isOpen) {
            PrefsHelper.putString(reminder.getTimeKey(), String.format(Locale.US, "%02d%02d", hour, minute));
        } else {
            PrefsHelper.remove(reminder.getTimeKey());
        }
        PrefsHelper.putBoolean(offKey, isOpen);
    }

    /**
     * After this, isLoginSyncFinished reports false until uploadAllConfig succeeds again.
     */
    public static void clearLoginSyncFlag() {
        PrefsHelper.putBoolean("kjv_config_login_sync_finish", false);
    }

    @Override
    public void run(int flag) {
        // Flag 1 does the full login sync; any other value only uploads a config that is not yet
        // marked synced.
        if (1 == flag) {
            backupPrefs();
            if (stepFailed) {
                return;
            }
            downloadConfig();
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        RemindConfigManager configManager = RemindConfigManager.INSTANCE;
        // A config already marked as synced with the server needs no upload, so the task finishes
        // at once.
        if (configManager.getConfig().isSyncServer()) {
            listener.onSyncFinish(customTaskId);
            return;
        }
        DalneZa.INSTANCE.uploadConfig(configManager.getConfig())
                .subscribe(new ResponseSubscriber<CommonResponse<Void>>() {

                    @Override
                    public void onFailure(Throwable t) {
                        listener.onSyncError(customTaskId, t);
                    }

                    @Override
                    public void onSuccess(CommonResponse<Void> voidCommonResponse) {
                        // Marking the config as synced makes the next finish skip the upload.
                        RemindConfigManager.INSTANCE.setSyncServer(true, false);
                        listener.onSyncFinish(customTaskId);
                    }
                });
    }

    /**
     * No download cursor is kept for the config, so there is nothing to restore.
     */
    @Override
    void restoreState() {

    }

    @Override
    public boolean isLoginSyncFinished() {
        return PrefsHelper.getBoolean("kjv_config_login_sync_finish", false);
    }

    @Override
    public void resetLoginSync() {
        clearLoginSyncFlag();
    }

    /**
     * Only when a user is logged in, the raw string stored under the anonymous config key is
     * written over the user's config key. This happens before the server config is downloaded and
     * merged.
     */
    public void backupPrefs() {
        try {
            if (LoginManager.getInstance().isLoggedIn()) {
                RemindConfigManager configManager = RemindConfigManager.INSTANCE;
                String anonymousConfig = PrefsHelper.getString(configManager.getAnonymousConfigKey());
                PrefsHelper.putString(configManager.getConfigKey(), anonymousConfig);
            }
        } catch (Exception e) {
            stepFailed = true;
            listener.onSyncError(customTaskId, e);
        }
    }

    /**
     * Merges a downloaded config into local settings and does nothing when it equals the current
     * config. Reminders, font type, font size and theme are taken from the server only when the
     * server's modify time is greater than the local one. A server day-reminder time of 1000
     * against a local 1200 therefore leaves the local reminder as it is.
     */
    public void applyServerConfig(KjvApiConfigBean config) {
        RemindConfigManager configManager = RemindConfigManager.INSTANCE;
        KjvApiConfigBean oldConfig = configManager.getConfig();
        if (!config.equals(oldConfig)) {
            // Set by the day, night or quiz reminders, so push registration runs once at the end
            // after all of them are saved. The plan reminder does not set it.
            boolean registerPush = false;
            if (config.getAmenDayRemindModifyTime() > oldConfig.getAmenDayRemindModifyTime()) {
                configManager.setAmenDayRemind(config.getAmenDayRemindTimeHour(), config.getAmenDayRemindTimeMinute(), false);
                configManager.setAmenDayRemindOpen(config.isAmenDayRemindIsOpen(), false);
                saveRemindSetting(AmenDayReminder.getInstance(), "verse_notification", config.isAmenDayRemindIsOpen(), config.getAmenDayRemindTimeHour(), config.getAmenDayRemindTimeMinute());
                registerPush = true;
            }
            if (config.getAmenNightRemindModifyTime() > oldConfig.getAmenNightRemindModifyTime()) {
                configManager.setAmenNightRemind(config.getAmenNightRemindTimeHour(), config.getAmenNightRemindTimeMinute(), false);
                configManager.setAmenNightRemindOpen(config.isAmenNightRemindIsOpen(), false);
                saveRemindSetting(AmenNightReminder.getInstance(), "key_close_night_prayer", config.isAmenNightRemindIsOpen(), config.getAmenNightRemindTimeHour(), config.getAmenNightRemindTimeMinute());
                registerPush = true;
            }
            if (config.getChallengeRemindModifyTime() > oldConfig.getChallengeRemindModifyTime()) {
                configManager.scheduleChallengeAndQuizRemind(config.getChallengeRemindTimeHour(), config.getChallengeRemindTimeMinute(), false);
                configManager.setChallengeAndQuizRemindOpen(config.isChallengeRemindIsOpen(), false);
                saveRemindSetting(QuizReminder.getInstance(), "key_quiz_notification", config.isChallengeRemindIsOpen(), config.getChallengeRemindTimeHour(), config.getChallengeRemindTimeMinute());
                registerPush = true;
            }
            if (config.getPlanRemindModifyTime() > oldConfig.getPlanRemindModifyTime()) {
                // The plan reminder is scheduled or cancelled straight on the app context instead
                // of through saveRemindSetting.
                if (config.isPlanRemindIsOpen()) {
                    PlanReminder.getInstance().setTime(config.getPlanRemindTimeHour(), config.getPlanRemindTimeMinute());
                    PlanReminder.getInstance().scheduleReminder(App.appContext);
                } else {
                    PlanReminder.getInstance().cancelReminder(App.appContext);
                }
                configManager.setPlanRemindOpen(config.isPlanRemindIsOpen(), config.isPlanRemindIsOpen());
                configManager.setPlanRemind(config.getPlanRemindTimeHour(), config.getPlanRemindTimeMinute(), false);
            }
            // The first quiz date does not use modify times. It is taken when none is stored
            // locally, or when the server date sorts lower as a string. For dates of the same
            // fixed width this keeps the earlier one, so "20230101" replaces "20230315".
            if (TextUtils.isEmpty(oldConfig.getFirstToQuizDate()) && !TextUtils.isEmpty(config.getFirstToQuizDate())) {
                PrefsHelper.putString("first_to_quiz_challenge", config.getFirstToQuizDate());
                configManager.setFirstToQuizDate(config.getFirstToQuizDate(), false);
            } else if (!TextUtils.isEmpty(oldConfig.getFirstToQuizDate()) && !TextUtils.isEmpty(config.getFirstToQuizDate())) {
                if (config.getFirstToQuizDate().compareTo(oldConfig.getFirstToQuizDate()) < 0) {
                    PrefsHelper.putString("first_to_quiz_challenge", config.getFirstToQuizDate());
                    configManager.setFirstToQuizDate(config.getFirstToQuizDate(), false);
                }
            }
            if (config.getBibleFontTypeModifyTime() > oldConfig.getBibleFontTypeModifyTime()) {
                PrefsHelper.putFontType(Prefkey.jenisHuruf, config.getBibleFontTypeByAndroid());
                configManager.setBibleFontType(config.getBibleFontTypeByAndroid(), false);
            }
            if (config.getBibleFontSizeModifyTime() > oldConfig.getBibleFontSizeModifyTime()) {
                PrefsHelper.putFloat(Prefkey.ukuranHuruf2, config.getBibleFontSize());
                configManager.setBibleFontSize(config.getBibleFontSize(), false);
            }
            if (config.getBibleThemeModifyTime() > oldConfig.getBibleThemeModifyTime()) {
                ThemeManager.getInstance().setTheme(config.getBibleTheme());
                configManager.setBibleTheme(config.getBibleTheme(), false);
            }
            // The share count, iOS font type, first login time, recent open time and push sound
            // below are applied whenever the two configs differ, with no modify-time check.
            configManager.addShareCount(config.getShareCount(), false);
            configManager.setBibleFontTypeByIOS(config, false);
            configManager.setFirstLoginTime(false, config.getFirstLoginTime());
            configManager.setRecentOpenTime(false);
            // A speed of zero or less is treated as unset and leaves the local audio speed alone.
            if (config.getBibleAudioSpeed() > 0) {
                PrefsHelper.putFloat("bible_audio_play_speed", config.getBibleAudioSpeed());
                configManager.setBibleAudioSpeed(config.getBibleAudioSpeed(), false);
            }
            // The push sound name is kept in preferences in the key form that the sound helper
            // maps it to.
            PrefsHelper.putString("key_notification_sound", NotificationSoundHelper.instance.soundNameToKey(config.getPrayerPushSoundName()));
            configManager.setPrayerPushSound(config.getPrayerPushSoundName(), false);
            if (registerPush) {
                PushRegistrationCoordinator.register();
            }
        }

    }

    public void downloadConfig() {
        // retryCount is spent by one on each failed fetch. Once it is at zero, a timeout error is
        // reported instead of a new request.
        if (retryCount <= 0) {
            listener.onSyncError(customTaskId, new Exception("sync timeout"));
            return;
        }
        DalneZa.INSTANCE.fetchKjvApiConfig()
                .subscribe(new ResponseSubscriber<CommonResponse<KjvApiConfigBean>>() {
                               @Override
                               public void onFailure(Throwable t) {
                                   t.printStackTrace();
                                   retryCount--;
                                   downloadConfig();
                               }

                               @Override
                               public void onSuccess(CommonResponse<KjvApiConfigBean> data) {
                                   // A null payload skips the merge, but the local config is still
                                   // uploaded.
                                   if (data.getData() != null) {
                                       applyServerConfig(data.getData());
                                   }
                                   uploadAllConfig();
                               }
                           }
                );

    }

    /**
     * Uploads the whole local config without checking its synced mark. After a merge this includes
     * the server values that won. Success sets the login-sync flag and the synced mark, then
     * reports completion.
     */
    public void uploadAllConfig() {
        RemindConfigManager configManager = RemindConfigManager.INSTANCE;
        DalneZa.INSTANCE.uploadConfig(configManager.getConfig())
                .subscribe(new ResponseSubscriber<CommonResponse<Void>>() {

                    @Override
                    public void onFailure(Throwable t) {
                        listener.onSyncError(customTaskId, t);
                    }

                    @Override
                    public void onSuccess(CommonResponse<Void> voidCommonResponse) {
                        PrefsHelper.putBoolean("kjv_config_login_sync_finish", true);
                        RemindConfigManager.INSTANCE.setSyncServer(true, false);
                        listener.onSyncFinish(customTaskId);
                    }
                });
    }


}
