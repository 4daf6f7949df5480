/*
 * Logs app-open analytics events based on the install date and keeps simple navigation
 * bookkeeping. The install date is read from package info as yyyyMMdd and compared with today
 * through DateUtils to gate two one-shot events, whose progress is stored in PrefsHelper. It also
 * persists the last home source and keeps, in memory only, the name of the screen that was hidden
 * last.
 */
package com.selravel.utils

import com.minovex.analytics.core.Analytics
import com.selravel.base.App
import logging2.Logger2
import prefs.PrefsHelper

object AppOpenTracker {
    private val TAG = AppOpenTracker::class.java.simpleName

    private fun isFrequentOpener(): Boolean {
        // True once more than 2 days separate the install date and today. If package info cannot
        // be read, the install date falls back to today and this stays false.
        return DateUtils.daysBetweenStrings(getInstallDate(), DateUtils.getToday()) > 2
    }

    /**
     * Get App install date
     */
    fun getInstallDate(): String {
        try {
            return DateUtils.formatMillis(
                App.appContext.packageManager.getPackageInfo(
                    App.appContext.packageName,
                    0
                ).firstInstallTime, "yyyyMMdd"
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return DateUtils.getToday()
        }
    }

    fun getLastHomeSource(): String {
        return PrefsHelper.getString("vod_last_source", "void")
    }

    /** The same value as getLastHomeSource(), for Kotlin callers that read it as a property. */
    val lastHomeSource: String
        /**
         * The JvmName stops this getter's JVM name from clashing with getLastHomeSource().
         */
        @JvmName("lastHomeSourceValue") get() = getLastHomeSource()

    /** The screen hidden last, "void" before any; a screen that shows reports it as its source. */
    @Volatile
    private var previousScreen: String = "void"

    @JvmStatic
    fun getPreviousScreen(): String = previousScreen

    @JvmStatic
    fun onScreenHide(screen: String) {
        previousScreen = screen
    }

    fun saveHomeSource(source: String) {
        Logger2.e(TAG, "saveHomeLastSource = $source")
        PrefsHelper.putString("vod_last_source", source)
    }

    fun trackCheckButtonClicks() {
        if (isFrequentOpener()) {
            return
        }
        // The stored count never goes past 4, because later clicks return before writing. As a
        // result, the event at 4, named grt_7r_amen_4times_3d, fires only once.
        val newValue =
            PrefsHelper.getInt("vod_checkbtn_count_grt_key", 0) + 1
        if (newValue > 4) {
            return
        }
        PrefsHelper.putInt("vod_checkbtn_count_grt_key", newValue)

        if (newValue == 4) {
            val eventName = String.format("grt_7r_amen_%dtimes_3d", newValue)
            Analytics.logEvent(eventName, null)
        }
    }

    fun traceOpenApp() {
        val hasUploaded = PrefsHelper.getBoolean("is_open_app", false)
        val daysSinceInstall =
            DateUtils.daysBetweenStrings(getInstallDate(), DateUtils.getToday())
        Logger2.e(TAG, "traceOpenApp: $daysSinceInstall")
        // The is_open_app flag makes one_start log at most once, and only when the day count is
        // above 0.
        if (daysSinceInstall > 0 && !hasUploaded) {
            Analytics.logSimpleEvent("one_start")
            PrefsHelper.putBoolean("is_open_app", true)
        }
    }
}
