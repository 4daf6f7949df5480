/*
 * Reads the current user's amen dates and today's morning and night amen flags, then builds a
 * streak snapshot through StreakRemindEvaluator. loadSnapshot checks the user and date again after
 * reading, and matchesCurrent lets callers later drop a snapshot whose user or date no longer
 * fits.
 */
package app.streak.remind

import androidx.annotation.WorkerThread
import app.amen.AmenInfoBiz
import app.amen.FavoriteMarkerRepository
import com.selravel.utils.CrashlyticsUtil
import com.selravel.utils.DateUtils

object StreakRemindLoader {

    /**
     * Loads today's snapshot for the current user. Returns null when the user or the date changed
     * while loading, or when loading failed.
     */
    @JvmStatic
    @WorkerThread
    fun loadSnapshot(): StreakRemindSnapshot? = try {
        val userId = FavoriteMarkerRepository.getCurrentUserId()
        val dateToday = DateUtils.getToday()
        val amenDates = AmenInfoBiz.getAmenDates()
        val morningAmen = AmenInfoBiz.hasAmenOnDateForType(dateToday, "vod_morning_amen")
        val nightAmen = AmenInfoBiz.hasAmenOnDateForType(dateToday, "vod_night_amen")
        // Reading the user and date again after the amen reads drops results gathered across an
        // account switch or a date rollover.
        if (userId != FavoriteMarkerRepository.getCurrentUserId() ||
            dateToday != DateUtils.getToday()
        ) null
        else StreakRemindEvaluator.buildSnapshot(userId!!, dateToday!!, amenDates!!, morningAmen, nightAmen)
    } catch (e: Exception) {
        CrashlyticsUtil.logException(e)
        null
    }

    @JvmStatic
    fun matchesCurrent(snapshot: StreakRemindSnapshot?): Boolean =
        snapshot != null &&
            snapshot.userId == FavoriteMarkerRepository.getCurrentUserId() &&
            snapshot.date == DateUtils.getToday()
}
