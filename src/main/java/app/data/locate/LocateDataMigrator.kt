/*
 * Rewrites locate ids for favourites and amen records once, on a low-priority background thread.
 * The app language picks the calculator: Portuguese uses ExtendedLocateIdCalculator, Spanish uses
 * DayLocateIdCalculator, and all others use LocateIdCalculator. A preference flag records
 * completion, so later calls return early unless forced.
 */
package app.data.locate

import app.amen.AmenInfoBiz
import app.amen.FavouriteFacade
import app.config.LanguageUtils
import prefs.PrefsHelper
import com.minovex.library.base.ThreadUtil

object LocateDataMigrator {

    private val TAG = javaClass.simpleName

    private fun runTransfer(force: Boolean) {
        val moveMark = PrefsHelper.getBoolean("transfer_daily_data", false)
        if (moveMark && !force) return

        val favourites = FavouriteFacade.getAllFavourites()
        when {
            LanguageUtils.isPortuguese() -> ExtendedLocateIdCalculator.assignFavouriteLocateIds(favourites!!)
            LanguageUtils.isSpanish()    -> DayLocateIdCalculator.assignFavouriteLocateIds(favourites!!)
            else                         -> LocateIdCalculator.assignFavouriteLocateIds(favourites!!)
        }
        FavouriteFacade.removeFavourites(favourites)

        val amenInfos = AmenInfoBiz.getAmenInfosWithLocate()
        when {
            LanguageUtils.isPortuguese() -> ExtendedLocateIdCalculator.assignAmenLocateIds(amenInfos!!)
            LanguageUtils.isSpanish()    -> DayLocateIdCalculator.assignAmenLocateIds(amenInfos!!)
            else                         -> LocateIdCalculator.assignAmenLocateIds(amenInfos!!)
        }
        AmenInfoBiz.saveAmenInfos(amenInfos)

        // The flag is set only after both lists are handled. A run that throws before this point
        // leaves it unset and is repeated on the next call.
        PrefsHelper.putBoolean("transfer_daily_data", true)
    }

    fun startTransfer(force: Boolean = false) {
        ThreadUtil.submitLowPriority { runTransfer(force) }
    }

}
