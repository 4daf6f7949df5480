/*
 * Writes vod day and vod night locate ids into amen records and vod favourites in place. Both
 * rules turn an 8-character date into a year index, an underscore and the last four characters.
 * Night dates before 2022 are the exception. Day dates not after newUserDateAfter7 use
 * vodSpecialDates entries instead.
 */
package app.data.locate

import com.selravel.bean.dao.AmenInfoDbTable
import com.selravel.bean.db.model.Favourite
import com.selravel.bean.vodmanage.DailyLoaderHelper
import com.selravel.utils.DateUtils

object ExtendedLocateIdCalculator {
    
    private val TAG = javaClass.simpleName
    
    /**
     * From 2022 on, year indexes alternate between 0 and 1.
     */
    private const val CYCLE = 2
    
    private val vodSpecialDates = arrayOf(
        "20191230",
        "20191229",
        "20191231",
        "20191226",
        "20191020",
        "20191121",
        "20191113"
    )
    private val newUserDate = DateUtils.getInstallDate()
    private val newUserDateAfter7 = DateUtils.getDateOffset(newUserDate, 6)

    private fun calcVodDayLocateId(date: String): String {
        // Dates within the first week after install map onto the fixed entries of vodSpecialDates
        if (date <= newUserDateAfter7) {
            val dayGap = DateUtils.daysBetweenStrings(newUserDate, date)
            if (dayGap in 0..vodSpecialDates.size) {
                val yearIndex = DailyLoaderHelper.getYearIndex(vodSpecialDates[dayGap])
                return "${yearIndex}_${vodSpecialDates[dayGap].substring(4)}"
            }
        }
        val year = date.substring(0, 4)
        // Day dates before 2022 all get index 1. From 2022, 2023 gives (2023 - 2018).mod(2) = 1.
        val yearIndex = if (year.toInt() < 2022) 1 else (year.toInt() - 2018).mod(CYCLE)
        return "${yearIndex}_${date.substring(4)}"
    }

    private fun calcVodNightLocateId(date: String): String {
        val year = date.substring(0, 4)
        // Before 2022, only the last two characters are kept, behind 0_01. From 2022, 2022 gives
        // (2022 - 2019).mod(2) = 1.
        return if (year.toInt() < 2022) "0_01" + date.substring(6)
        else "${(year.toInt() - 2019).mod(CYCLE)}_${date.substring(4)}"
    }

    fun assignAmenLocateIds(resourceData: List<AmenInfoDbTable>) {
        resourceData.forEach { amen ->
            if (amen.date.length == 8) {
                if (amen.vodMorningAmen == 1) amen.vodDayLocateId = calcVodDayLocateId(amen.date)
                if (amen.vodNightAmen == 1) amen.vodNightLocateId = calcVodNightLocateId(amen.date)
            }
        }
    }

    fun assignFavouriteLocateIds(resourceData: List<Favourite>) {
        resourceData.forEach { favourite ->
            if (favourite.type == "vod" && favourite.title.length == 8) {
                // Any isNight value other than 1 takes the day rule.
                favourite.locateId = if (favourite.isNight == 1) calcVodNightLocateId(favourite.title) else calcVodDayLocateId(favourite.title)
            }
        }
    }

}
