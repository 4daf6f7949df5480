/*
 * Keeps one in-memory KjvApiConfigBean per process, holding reminder times, Bible font, theme and
 * quiz data. The bean is loaded lazily on first access: it is parsed from JSON in PrefsHelper, or,
 * when nothing is stored, seeded from the current reminder, font, font-size and theme managers.
 * The mutators all work the same way: they edit fields, usually stamp a modify time, and then call
 * saveConfig. saveConfig writes the whole bean back as JSON and, when asked and logged in, uploads
 * it; ConfigSyncCallback then marks the bean as synced.
 */
package com.selravel.manager

import app.network2.CommonResponse
import com.selravel.base.App
import com.selravel.bean.KjvApiConfigBean
import app.amen.FavoriteMarkerRepository
import com.selravel.network.bean.ResponseSubscriber
import com.selravel.quiz.view.fragment.QuizDailyChallengeFragment
import com.selravel.quote.activity.QuotesCActivity
import com.selravel.utils.DateUtils
import com.selravel.utils.GsonUtil
import fonts.FontSizeRepository
import com.selravel.yuku.alkitab.base.storage.Prefkey
import com.selravel.yuku.alkitab.base.util.FontManager
import app.remind.ThemeManager
import app.dalneza.DalneZa
import prefs.PrefsHelper
import app.notification.PlanReminder
import app.notification.BaseReminder
import app.notification.AmenDayReminder
import app.notification.AmenNightReminder
import app.login.LoginManager
import logging.Logger
import kjv.bible.kingjamesbible.R

object KjvConfigManager {
    val TAG: String = KjvConfigManager::class.java.simpleName
    /**
     * Evaluated once, when the object is initialised, so the user id captured then keys all reads
     * and writes for the rest of the process.
     */
    val configKey = FavoriteMarkerRepository.getCurrentUserId() + "_kjv_config_json"
    var configJsonKey = "anonymity_id_fff_kjv_config_json"
        private set
    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first reads build or parse the
     * bean only once.
     */
    private val configBeanLazy = lazy {
        val string = PrefsHelper.getString(configKey)
        Logger.error(TAG, "kjvApiConfigBean = $string")
        // A null or empty stored string means no saved config under this user's key, so the bean
        // is assembled from current local settings; it is not persisted until some saveConfig
        // call.
        if (string.isNullOrEmpty()) {
            KjvApiConfigBean().apply {
                //AMEN 初始化的闹钟
                amenDayRemindTimeHour = AmenDayReminder.getInstance().hour
                amenDayRemindTimeMinute = AmenDayReminder.getInstance().minute
                isAmenDayRemindIsOpen = AmenDayReminder.getInstance().isEnabled
                amenNightRemindTimeHour = AmenNightReminder.getInstance().hour
                amenNightRemindTimeMinute = AmenNightReminder.getInstance().minute
                isAmenNightRemindIsOpen = AmenNightReminder.getInstance().isEnabled
                planRemindTimeHour = PlanReminder.getInstance().hour
                planRemindTimeMinute = PlanReminder.getInstance().minute
                isPlanRemindIsOpen = PlanReminder.getInstance().isEnabled
                bibleFontTypeByAndroid = FontManager.getFont(FontManager.readFont())
                bibleFontSize = FontSizeRepository.getFontSizeInSp()
                // Reads the same key that resetConfig clears to an empty string.
                firstToQuizDate = PrefsHelper.getString("first_to_quiz_challenge", "")
                bibleTheme = ThemeManager.getInstance().getBibleTheme()
            }
        } else {
            // A non-empty string is trusted to be bean JSON; GsonUtil decides what happens when
            // parsing fails.
            GsonUtil.fromJson<KjvApiConfigBean>(string, KjvApiConfigBean::class.java)
        }
    }

    /**
     * The enable variants force the reminder on, set its time and clear isSyncServer so the change
     * counts as pending upload.
     */
    @JvmStatic
    fun enableAmenDayRemind(hour: Int, minutes: Int, uploadToServer: Boolean) {
        kjvApiConfigBean.apply {
            isSyncServer = false
            isAmenDayRemindIsOpen = true
            amenDayRemindTimeHour = hour
            amenDayRemindTimeMinute = minutes
            amenDayRemindModifyTime = System.currentTimeMillis()
        }
        saveConfig(uploadToServer)
    }

    /**
     * Only toggles the open flag and stamps the modify time; the stored hour and minute are kept.
     */
    @JvmStatic
    fun updateAmenDayRemind(isOpen: Boolean, uploadToServer: Boolean) {
        kjvApiConfigBean.apply {
            isAmenDayRemindIsOpen = isOpen
            amenDayRemindModifyTime = System.currentTimeMillis()
        }
        saveConfig(uploadToServer)
    }

    @JvmStatic
    fun enableAmenNightRemind(hour: Int, minutes: Int, uploadToServer: Boolean) {
        kjvApiConfigBean.apply {
            isSyncServer = false
            isAmenNightRemindIsOpen = true
            amenNightRemindTimeHour = hour
            amenNightRemindTimeMinute = minutes
            amenNightRemindModifyTime = System.currentTimeMillis()
        }
        saveConfig(uploadToServer)
    }

    @JvmStatic
    fun updateAmenNightRemind(isOpen: Boolean, uploadToServer: Boolean) {
        kjvApiConfigBean.apply {
            isAmenNightRemindIsOpen = isOpen
            amenNightRemindModifyTime = System.currentTimeMillis()
        }
        saveConfig(uploadToServer)
    }

    @JvmStatic
    fun enablePlanRemind(hour: Int, minutes: Int, uploadToServer: Boolean) {
        kjvApiConfigBean.apply {
            isSyncServer = false
            isPlanRemindIsOpen = true
            planRemindTimeHour = hour
            planRemindTimeMinute = minutes
            planRemindModifyTime = System.currentTimeMillis()
        }
        saveConfig(uploadToServer)
    }

    @JvmStatic
    fun updatePlanRemind(isOpen: Boolean, uploadToServer: Boolean) {
        kjvApiConfigBean.apply {
            isPlanRemindIsOpen = isOpen
            planRemindModifyTime = System.currentTimeMillis()
        }
        saveConfig(uploadToServer)
    }

    /**
     * Restores defaults in both PrefsHelper and the bean, turns the plan reminder off and sets all
     * modify times to 0, then saves locally only, so nothing is uploaded.
     */
    fun resetConfig() {
        AmenDayReminder.getInstance().setTime(BaseReminder.getMorningHour(), 0)
        AmenNightReminder.getInstance().setTime(BaseReminder.getNightHour(), 0)
        PlanReminder.getInstance().cancelReminder(App.mContext)
        PrefsHelper.putString(Prefkey.jenisHuruf, "DEFAULT")
        PrefsHelper.putFloat(
            Prefkey.ukuranHuruf2,
            App.mContext.resources.getInteger(R.integer.pref_ukuranHuruf2_default).toFloat()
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
            //将计划提醒改为默认不开启
            planRemindTimeHour = 8
            planRemindTimeMinute = 0
            isPlanRemindIsOpen = false
            planRemindModifyTime = 0
            bibleFontTypeByAndroid = "DEFAULT"
            bibleFontTypeModifyTime = 0
            bibleFontSize = 14f
            bibleFontSizeModifyTime = 0
            firstToQuizDate = ""
            bibleTheme = 0
            bibleThemeModifyTime = 0
        }
        PrefsHelper.putString(Prefkey.searchHistory, null)
        QuotesCActivity.clearSavedState()
        QuizDailyChallengeFragment.resetProgress()
        saveConfig(false)
    }

    /**
     * Marks the config unsynced and stamps the theme's modify time, like the font updaters below.
     */
    fun updateBibleTheme(bibleTheme: Int, uploadToServer: Boolean) {
        Logger.error(TAG, "bibleTheme = $bibleTheme")
        kjvApiConfigBean.apply {
            isSyncServer = false
            this.bibleTheme = bibleTheme
            bibleThemeModifyTime = System.currentTimeMillis()
        }
        saveConfig(uploadToServer)
    }

    // Stores the config locally and, when requested and logged in, uploads it.
    fun saveConfig(uploadToServer: Boolean) {
        // The whole bean is serialised again for every save, so each call stores a full snapshot
        // rather than a delta.
        Logger.error(TAG, GsonUtil.toJson(kjvApiConfigBean))
        PrefsHelper.putString(
            configKey,
            GsonUtil.toJson(kjvApiConfigBean)
        )
        // An upload needs both the caller's flag and a logged-in user; otherwise only the local
        // copy changes.
        if (uploadToServer) {
            if (LoginManager.getInstance().isLoggedIn) {
                DalneZa.uploadConfig(kjvApiConfigBean)
                    .subscribe(ConfigSyncCallback())
            }
        }

    }

    /**
     * Records the current time only when no date is passed in; a non-empty date returns without
     * any change or save.
     */
    fun saveFirstLoginTime(uploadToServer: Boolean, date: String?) {
        if (date.isNullOrEmpty()) {
            kjvApiConfigBean.apply {
                firstLoginTime =
                    DateUtils.formatMillis(System.currentTimeMillis(), "yyyyMMdd HH:mm:ss")
            }
            saveConfig(uploadToServer)
        }
    }

    /**
     * On success it sets isSyncServer in memory only; the flag is persisted by the next saveConfig
     * call.
     */
    internal class ConfigSyncCallback : ResponseSubscriber<CommonResponse<Void>>() {
        override fun onFailure(e: Throwable?) {
            Logger.error(TAG, "request error")
        }

        override fun onSuccess(bean: CommonResponse<Void>?) {
            // A null response body leaves the sync flag unchanged.
            bean?.apply {
                Logger.error(TAG, "$data")
                kjvApiConfigBean.apply {
                    isSyncServer = true
                }
            }
        }

    }


    fun updateBibleFontSize(fontSize: Float, uploadToServer: Boolean) {
        kjvApiConfigBean.apply {
            isSyncServer = false
            bibleFontSize = fontSize
            bibleFontSizeModifyTime = System.currentTimeMillis()
        }
        saveConfig(uploadToServer)
    }

    fun updateBibleFontType(fontName: String, uploadToServer: Boolean) {
        kjvApiConfigBean.apply {
            isSyncServer = false
            bibleFontTypeByAndroid = fontName
            bibleFontTypeModifyTime = System.currentTimeMillis()
        }
        saveConfig(uploadToServer)
    }

    /**
     * Copies only the iOS font name and the challenge reminder fields from the remote bean; every
     * other local field is kept as it is.
     */
    fun applyRemoteConfig(remoteData: KjvApiConfigBean, uploadToServer: Boolean) {
        kjvApiConfigBean.apply {
            bibleFontTypeByIOS = remoteData.bibleFontTypeByIOS
            isChallengeRemindIsOpen = remoteData.isChallengeRemindIsOpen
            challengeRemindTimeHour = remoteData.challengeRemindTimeHour
            challengeRemindTimeMinute = remoteData.challengeRemindTimeMinute
            challengeRemindModifyTime = remoteData.challengeRemindModifyTime
        }
        saveConfig(uploadToServer)

    }

    /**
     * Sets the sync flag directly, without touching any modify time.
     */
    fun updateSyncServer(syncServer: Boolean, uploadToServer: Boolean) {
        kjvApiConfigBean.apply {
            isSyncServer = syncServer
        }
        saveConfig(uploadToServer)

    }

    fun updateRecentOpenTime(uploadToServer: Boolean) {
        kjvApiConfigBean.apply {
            // Uses the same timestamp pattern as firstLoginTime, so both strings sort by time when
            // compared as text.
            recentOpenTime = DateUtils.formatMillis(System.currentTimeMillis(), "yyyyMMdd HH:mm:ss")
        }
        saveConfig(uploadToServer)
    }

    fun updateFirstToQuizDate(date: String, uploadToServer: Boolean) {
        kjvApiConfigBean.apply {
            firstToQuizDate = date
        }
        saveConfig(uploadToServer)
    }

    /**
     * Every member reads through this getter, so the first access anywhere triggers the load or
     * seeding above.
     */
    val kjvApiConfigBean: KjvApiConfigBean
        get() = configBeanLazy.value

}
