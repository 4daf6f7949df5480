/*
 * Keeps one KjvApiConfigBean of user settings (reminder times and switches, font, theme, audio
 * speed, sound, counters) in memory, stores it as JSON in preferences and optionally uploads it.
 * loadConfig must run before any setter, because the setters touch the lateinit bean directly. It
 * reads the stored JSON, or seeds the bean from the current reminder and display settings. Most
 * setters clear syncServer, stamp a modify time and call saveAndUpload, which bumps configVersion,
 * then writes and uploads on a computation thread. A successful upload sets syncServer back to
 * true only if configVersion has not moved since.
 */
package app.remind

import app.amen.FavoriteMarkerRepository
import app.dalneza.DalneZa
import app.login.LoginManager
import app.network2.CommonResponse
import app.notification.AmenDayReminder
import app.notification.AmenNightReminder
import app.notification.NotificationSoundHelper
import app.notification.PlanReminder
import app.notification.QuizReminder
import app.notification.BaseReminder
import app.notification.ReminderScheduler
import app.resources.R
import com.selravel.base.App
import com.selravel.bean.KjvApiConfigBean
import com.selravel.network.bean.ResponseSubscriber
import com.selravel.quote.activity.QuotesActivity
import com.selravel.utils.DateUtils
import com.selravel.utils.GsonUtil
import com.selravel.yuku.alkitab.base.storage.Prefkey
import com.selravel.yuku.alkitab.base.util.FontManager
import fonts.FontSizeRepository
import logging2.Logger2
import observer.ObserverAdapter
import prefs.PrefsHelper
import quiz3.DailyChallengeManager
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers

object RemindConfigManager {
    val TAG = RemindConfigManager::class.java.simpleName
    /**
     * Built once, when the object is first used, so it keeps the user id of that moment for every
     * later read and write.
     */
    private val configKey = "${FavoriteMarkerRepository.getCurrentUserId()}_kjv_config_json"
    /**
     * Unset until loadConfig runs; the setters dereference it without a check and throw
     * UninitializedPropertyAccessException if called first.
     */
    lateinit var kjvApiConfigBean: KjvApiConfigBean

    val anonymousConfigKey = "anonymity_id_fff_kjv_config_json"

    /** Counts local saves, so an upload only marks the config synced if nothing changed since. */
    @Volatile
    private var configVersion = 0

    /**
     * Loads the config from preferences once; without a stored config it is built
     * from the current local reminder, font, theme and sound settings.
     */
    @JvmStatic
    fun loadConfig() {
        // Returns early once the bean exists, so later calls never reread preferences or overwrite
        // edits made in memory.
        if(::kjvApiConfigBean.isInitialized) {
            return
        }
        val json = PrefsHelper.getString(configKey)
        Logger2.error(TAG, "kjvApiConfigBean = $json")
        // A null string and an empty string both count as no stored config.
        if (!json.isNullOrEmpty()) {
            kjvApiConfigBean = GsonUtil.fromJson(json, KjvApiConfigBean::class.java)
        } else {
            // The seeded bean is not written here; it reaches preferences only when some setter
            // calls saveAndUpload.
            kjvApiConfigBean = KjvApiConfigBean()
            kjvApiConfigBean.apply {
                amenDayRemindTimeHour = AmenDayReminder.getInstance().hour
                amenDayRemindTimeMinute = AmenDayReminder.getInstance().minute
                isAmenDayRemindIsOpen = AmenDayReminder.getInstance().isEnabled

                amenNightRemindTimeHour = AmenNightReminder.getInstance().hour
                amenNightRemindTimeMinute = AmenNightReminder.getInstance().minute
                isAmenNightRemindIsOpen = AmenNightReminder.getInstance().isEnabled

                planRemindTimeHour = PlanReminder.getInstance().hour
                planRemindTimeMinute = PlanReminder.getInstance().minute
                isPlanRemindIsOpen = PlanReminder.getInstance().isEnabled

                quizRemindTimeHour = QuizReminder.getInstance().hour
                quizRemindTimeMinute = QuizReminder.getInstance().minute
                isQuizRemindIsOpen = QuizReminder.getInstance().isEnabled

                // The challenge fields are seeded from QuizReminder too, matching
                // setChallengeAndQuizRemind, which keeps both pairs equal.
                challengeRemindTimeHour = QuizReminder.getInstance().hour
                challengeRemindTimeMinute = QuizReminder.getInstance().minute
                isChallengeRemindIsOpen = QuizReminder.getInstance().isEnabled

                bibleFontTypeByAndroid = FontManager.getFont(FontManager.readFont())
                bibleFontSize = FontSizeRepository.getFontSizeInSp()
                firstToQuizDate = PrefsHelper.getString("first_to_quiz_challenge", "")
                bibleTheme = ThemeManager.getInstance().getBibleTheme()
                // 1f is used when no speed was stored.
                bibleAudioSpeed = PrefsHelper.getFloat("bible_audio_play_speed", 1f)
                // The stored preference key, which defaults to notification_bell, is turned into a
                // sound name by NotificationSoundHelper.
                val notificationKey = PrefsHelper.getString("key_notification_sound", "notification_bell")!!
                prayerPushSoundName = NotificationSoundHelper.keyToSoundName(notificationKey)
            }
        }
    }

    /**
     * Returns the amen reminder stored in the config, or null when the config is not
     * loaded or the reminder has never been set.
     */
    @JvmStatic
    fun getAmenRemindState(night: Boolean): ReminderScheduler.Config? {
        // Unlike the setters, this guards the lateinit bean and returns null rather than loading
        // it.
        if (!::kjvApiConfigBean.isInitialized) {
            return null
        }
        val bean = kjvApiConfigBean
        val hour = if (night) bean.amenNightRemindTimeHour else bean.amenDayRemindTimeHour
        val minute = if (night) bean.amenNightRemindTimeMinute else bean.amenDayRemindTimeMinute
        val modifyTime = if (night) bean.amenNightRemindModifyTime else bean.amenDayRemindModifyTime
        val isOpen = if (night) bean.isAmenNightRemindIsOpen else bean.isAmenDayRemindIsOpen
        // A zero time, a zero modify time and a closed switch together mean never set. For
        // example, 0:00, off and unmodified gives null, while 0:00 with the switch on gives a
        // Config.
        if (modifyTime == 0L && hour == 0 && minute == 0 && !isOpen) {
            return null
        }
        return ReminderScheduler.Config(ReminderScheduler.Time(hour, minute), isOpen)
    }

    fun getConfigKey(): String {
        return configKey
    }

    /** The loaded config; loads it first when needed. */
    fun getConfig(): KjvApiConfigBean {
        // Cheap after the first call, because loadConfig returns at once when the bean is set.
        loadConfig()
        return kjvApiConfigBean
    }

    /**
     * Java sees this getter as currentConfig(), and reading it loads on demand just as getConfig()
     * does.
     */
    @get:JvmName("currentConfig")
    val config: KjvApiConfigBean
        get() = getConfig()

    /**
     * Setting a time also switches the reminder on. The change stays unsynced until an upload made
     * for this version succeeds.
     */
    @JvmStatic
    fun setAmenDayRemind(amenDayRemindHour: Int, amenDayRemindMinute: Int, isUpload: Boolean) {
        kjvApiConfigBean.apply {
            syncServer = false
            isAmenDayRemindIsOpen = true
            amenDayRemindTimeHour = amenDayRemindHour
            amenDayRemindTimeMinute = amenDayRemindMinute
            amenDayRemindModifyTime = System.currentTimeMillis()
        }
        saveAndUpload(isUpload)
    }

    /**
     * Only flips the switch and stamps the time; the hour and minute keep their values.
     */
    @JvmStatic
    fun setAmenDayRemindOpen(isOpen: Boolean, isUpload: Boolean) {
        kjvApiConfigBean.apply {
            syncServer = false
            isAmenDayRemindIsOpen = isOpen
            amenDayRemindModifyTime = System.currentTimeMillis()
        }
        saveAndUpload(isUpload)
    }


    /**
     * Night counterpart of setAmenDayRemind: setting a time also switches the reminder on.
     */
    @JvmStatic
    fun setAmenNightRemind(amenNightRemindHour: Int, amenNightRemindMinute: Int, isUpload: Boolean) {
        kjvApiConfigBean.apply {
            syncServer = false
            isAmenNightRemindIsOpen = true
            amenNightRemindTimeHour = amenNightRemindHour
            amenNightRemindTimeMinute = amenNightRemindMinute
            amenNightRemindModifyTime = System.currentTimeMillis()
        }
        saveAndUpload(isUpload)
    }

    @JvmStatic
    fun setAmenNightRemindOpen(isOpen: Boolean, isUpload: Boolean) {
        kjvApiConfigBean.apply {
            syncServer = false
            isAmenNightRemindIsOpen = isOpen
            amenNightRemindModifyTime = System.currentTimeMillis()
        }
        saveAndUpload(isUpload)
    }

    /** Saves the config in the background and uploads it when requested. */
    private fun saveAndUpload(isUpload: Boolean) {
        // The upload callback reads configVersion when it is built. If another save bumps the
        // counter before the response comes back, that success leaves syncServer false.
        configVersion++
        Observable.create<Boolean> {
            saveConfigToServer(isUpload, it)
        }.subscribeOn(Schedulers.computation())
            .subscribe(ConfigUploadObserver())
    }


    /**
     * Same pattern as the amen setters, for the plan reminder.
     */
    @JvmStatic
    fun setPlanRemind(planRemindHour: Int, planRemindMinute: Int, isUpload: Boolean) {
        kjvApiConfigBean.apply {
            syncServer = false
            isPlanRemindIsOpen = true
            planRemindTimeHour = planRemindHour
            planRemindTimeMinute = planRemindMinute
            planRemindModifyTime = System.currentTimeMillis()
        }
        saveAndUpload(isUpload)
    }

    @JvmStatic
    fun setPlanRemindOpen(isOpen: Boolean, isUpload: Boolean) {
        kjvApiConfigBean.apply {
            syncServer = false
            isPlanRemindIsOpen = isOpen
            planRemindModifyTime = System.currentTimeMillis()
        }
        saveAndUpload(isUpload)
    }

    /**
     * Quiz and challenge reminders are set here to the same time, both switched on and both
     * stamped.
     */
    @JvmStatic
    fun setChallengeAndQuizRemind(remindHour: Int, remindMinute: Int, isUpload: Boolean) {
        kjvApiConfigBean.apply {
            syncServer = false
            isChallengeRemindIsOpen = true
            challengeRemindTimeHour = remindHour
            challengeRemindTimeMinute = remindMinute
            challengeRemindModifyTime = System.currentTimeMillis()

            isQuizRemindIsOpen = true
            quizRemindTimeHour = remindHour
            quizRemindTimeMinute = remindMinute
            quizRemindModifyTime = System.currentTimeMillis()
        }
        saveAndUpload(isUpload)
    }

    /**
     * Delegates unchanged to setChallengeAndQuizRemind.
     */
    @JvmStatic
    fun scheduleChallengeAndQuizRemind(remindHour: Int, remindMinute: Int, isUpload: Boolean) {
        setChallengeAndQuizRemind(remindHour, remindMinute, isUpload)
    }

    /**
     * Switches both reminders together and leaves their times as they were.
     */
    @JvmStatic
    fun setChallengeAndQuizRemindOpen(isOpen: Boolean, isUpload: Boolean) {
        kjvApiConfigBean.apply {
            syncServer = false
            isQuizRemindIsOpen = isOpen
            quizRemindModifyTime = System.currentTimeMillis()

            isChallengeRemindIsOpen = isOpen
            challengeRemindModifyTime = System.currentTimeMillis()
        }
        saveAndUpload(isUpload)
    }

    @JvmStatic
    fun setAmenRemind(night: Boolean, hour: Int, minute: Int) {
        // Loads first, so this entry point works before any other loadConfig call, and it always
        // requests an upload.
        loadConfig()
        if (night) {
            setAmenNightRemind(hour, minute, true)
        } else {
            setAmenDayRemind(hour, minute, true)
        }
    }

    /**
     * Restores defaults in the reminder objects, in preferences and in the bean. Amen day goes to
     * the morning hour and night to the night hour, both on. Plan goes to 8:00 and quiz and
     * challenge to 14:00, all off. Font becomes DEFAULT at 14f, theme 0, share count 0, and modify
     * times return to 0. The bean must already be loaded.
     */
    fun resetConfig() {
        AmenDayReminder.getInstance().setTime(BaseReminder.getMorningHour(), 0)
        AmenNightReminder.getInstance().setTime(BaseReminder.getNightHour(), 0)
        // The plan reminder is cancelled rather than rescheduled.
        PlanReminder.getInstance().cancelReminder(App.appContext)
        PrefsHelper.putString(Prefkey.jenisHuruf, "DEFAULT")
        PrefsHelper.putFloat(
            Prefkey.ukuranHuruf2, App.appContext.resources.getInteger(R.integer.pref_ukuranHuruf2_default).toFloat()
        )
        PrefsHelper.putString("bible_old_theme", "bible_theme_white")
        PrefsHelper.putString("first_to_quiz_challenge", "")
        kjvApiConfigBean.apply {
            amenDayRemindTimeHour = BaseReminder.getMorningHour()
            amenDayRemindTimeMinute = 0
            isAmenDayRemindIsOpen = true
            amenDayRemindModifyTime = 0

            amenNightRemindTimeHour = BaseReminder.getNightHour()
            amenNightRemindTimeMinute = 0
            isAmenNightRemindIsOpen = true
            amenNightRemindModifyTime = 0

            planRemindTimeHour = 8
            planRemindTimeMinute = 0
            isPlanRemindIsOpen = false
            planRemindModifyTime = 0

            quizRemindTimeHour = 14
            quizRemindTimeMinute = 0
            isQuizRemindIsOpen = false
            quizRemindModifyTime = 0

            challengeRemindTimeHour = 14
            challengeRemindTimeMinute = 0
            isChallengeRemindIsOpen = false
            challengeRemindModifyTime = 0

            bibleFontTypeByAndroid = "DEFAULT"
            bibleFontTypeModifyTime = 0

            bibleFontSize = 14f
            bibleFontSizeModifyTime = 0

            firstToQuizDate = ""

            bibleTheme = 0
            bibleThemeModifyTime = 0
            shareCount = 0
        }
        PrefsHelper.putString(Prefkey.searchHistory, null)
        QuotesActivity.clearPreferences()
        DailyChallengeManager.resetQuizIndex()
        // Saved locally only; syncServer is not touched here, so it keeps whatever value it had.
        saveAndUpload(false)
    }

    /**
     * Does not clear syncServer or stamp a modify time, unlike the reminder setters.
     */
    fun setFirstToQuizDate(date: String, isUpload: Boolean) {
        kjvApiConfigBean.apply {
            firstToQuizDate = date
        }
        saveAndUpload(isUpload)
    }

    fun setBibleTheme(bibleTheme: Int, isUpload: Boolean) {
        Logger2.error(TAG, "bibleTheme = $bibleTheme")
        kjvApiConfigBean.apply {
            syncServer = false
            // Inside apply the bean is the innermost receiver, so this resolves to the bean's
            // setter rather than this method. The argument bibleTheme is the parameter, not the
            // bean's property.
            setBibleTheme(bibleTheme)
            bibleThemeModifyTime = System.currentTimeMillis()
        }
        saveAndUpload(isUpload)
    }

    /**
     * Like the other plain setters, this leaves syncServer and all modify times untouched.
     */
    fun setBibleAudioSpeed(speed: Float, isUpload: Boolean) {
        kjvApiConfigBean.apply {
            bibleAudioSpeed = speed
        }
        saveAndUpload(isUpload)
    }

    fun setBibleFontSize(fontSize: Float, isUpload: Boolean) {
        kjvApiConfigBean.apply {
            syncServer = false
            bibleFontSize = fontSize
            bibleFontSizeModifyTime = System.currentTimeMillis()
        }
        saveAndUpload(isUpload)
    }

    /**
     * Adds to the current count: 3 stored plus 2 remote gives 5. Calling it twice with the same
     * remote value adds it twice.
     */
    fun addShareCount(remoteShareCount: Int, isSyncServer: Boolean) {
        kjvApiConfigBean.apply {
            setShareCount(getShareCount() + remoteShareCount)
        }
        saveAndUpload(isSyncServer)
    }

    /**
     * Copies only the iOS font field from remoteData; the Android font field is unchanged.
     */
    fun setBibleFontTypeByIOS(remoteData: KjvApiConfigBean, isSyncServer: Boolean) {
        kjvApiConfigBean.apply {
            bibleFontTypeByIOS = remoteData.bibleFontTypeByIOS
        }
        saveAndUpload(isSyncServer)
    }

    fun setBibleFontType(fontName:String, isUpload: Boolean) {
        kjvApiConfigBean.apply {
            syncServer = false
            bibleFontTypeByAndroid = fontName
            bibleFontTypeModifyTime = System.currentTimeMillis()
        }
        saveAndUpload(isUpload)
    }

    /**
     * Sets directly the flag that setters clear and successful uploads set.
     */
    fun setSyncServer(isSyncServer:Boolean, isUpload:Boolean){
        kjvApiConfigBean.apply {
            syncServer = isSyncServer
        }
        saveAndUpload(isUpload)
    }

    /**
     * Stamps the current time formatted as yyyyMMdd HH:mm:ss.
     */
    fun setRecentOpenTime(isSyncServer: Boolean) {
        kjvApiConfigBean.apply {
            setRecentOpenTime(DateUtils.formatMillis(System.currentTimeMillis(), "yyyyMMdd HH:mm:ss"))
        }
        saveAndUpload(isSyncServer)
    }

    fun setPrayerPushSound(pushSound: String, isUpload: Boolean) {
        kjvApiConfigBean.run {
            prayerPushSoundName = pushSound
        }
        saveAndUpload(isUpload)
    }

    fun setFirstLoginTime(isSyncServer: Boolean, loginTime:String?) {
        // Acts only when no loginTime is given; with a non-empty value nothing is changed or
        // saved.
        if(loginTime.isNullOrEmpty()) {
            kjvApiConfigBean.apply {
                firstLoginTime = DateUtils.formatMillis(System.currentTimeMillis(), "yyyyMMdd HH:mm:ss")
            }
            saveAndUpload(isSyncServer)
        }
    }

    private fun saveConfigToServer(isUpload: Boolean, observer: ObservableEmitter<Boolean>) {
        // The whole bean is written under configKey first, so local storage is updated even when
        // the upload is skipped or fails.
        PrefsHelper.putString(configKey, GsonUtil.toJson(kjvApiConfigBean))
        // Without an upload request or a logged-in user, only the local copy changes and
        // syncServer stays as the setter left it.
        if (isUpload && LoginManager.getInstance().isLoggedIn) {
            DalneZa.uploadConfig(kjvApiConfigBean).subscribe(ConfigUploadCallback())
        }
        observer.onNext(true)
        observer.onComplete()
    }

    class ConfigUploadObserver : ObserverAdapter<Boolean>()

    class ConfigUploadCallback : ResponseSubscriber<CommonResponse<Void>>() {
        /**
         * Captured when the callback is built inside saveConfigToServer, after that save's
         * preferences write.
         */
        private val sentVersion = configVersion

        override fun onSuccess(commonResponse: CommonResponse<Void>?) {
            // A null response does nothing, so syncServer stays false.
            commonResponse?.apply {
                Logger2.error(TAG, data.toString())
                // Example: save A moves the version to 5 and uploads. Before A's response, save B
                // makes it 6. A's success then finds 5 ≠ 6 and leaves syncServer false, so B's
                // newer data is not marked synced.
                if (sentVersion == configVersion) {
                    kjvApiConfigBean.syncServer = true
                }
            }
        }

        /**
         * A failure only logs, so the config still reads as unsynced.
         */
        override fun onFailure(e: Throwable?) {
            Logger2.error(TAG, "request error")
        }
    }
}
