/*
 * Writes vod day, vod night and dod locate ids into amen records and favourites in place. Each id
 * is a year index, an underscore and the last four characters of an 8-character date. The year
 * index is taken modulo a cycle that differs per kind. Vod day dates not after newUserDateAfter7
 * instead use fixed vodSpecialDates entries, with the index from DailyLoaderHelper.getYearIndex.
 */
package app.data.locate

import com.selravel.bean.dao.AmenInfoDbTable
import com.selravel.bean.db.model.Favourite
import com.selravel.bean.vodmanage.DailyLoaderHelper
import com.selravel.utils.DateUtils

object LocateIdCalculator {

    private val TAG = javaClass.simpleName
    
    private val vodSpecialDates = arrayOf(
        "20190215",
        "20190206",
        "20190110",
        "20190411",
        "20190419",
        "20180831",
        "20181012"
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
        // Four-year cycle from 2018: 2021 gives 3, and 2022 wraps to 0.
        val yearIndex = (year.toInt() - 2018).mod(4)
        return "${yearIndex}_${date.substring(4)}"
    }

    private fun calcDodLocateId(date: String): String {
        val year = date.substring(0, 4)
        // Three-year cycle: 2020 gives 2 and 2021 gives 0.
        val yearIndex = (year.toInt() - 2018).mod(3)
        return "${yearIndex}_${date.substring(4)}"
    }

    private fun calcVodNightLocateId(date: String): String {
        val year = date.substring(0, 4)
        // Years before 2022 share index 1. From 2022 the cycle starts at 3, since (2022 -
        // 2019).mod(4) = 3.
        val yearIndex = if (year.toInt() < 2022) 1 else (year.toInt() - 2019).mod(4)
        return "${yearIndex}_${date.substring(4)}"
    }

    fun assignAmenLocateIds(resourceData: List<AmenInfoDbTable>) {
        resourceData.forEach { amen ->
            if (amen.date.length == 8) {
                if (amen.vodMorningAmen == 1) amen.vodDayLocateId = calcVodDayLocateId(amen.date)
                if (amen.vodNightAmen == 1) amen.vodNightLocateId = calcVodNightLocateId(amen.date)
                // A record can receive all three ids, and each one is set only by its own flag.
                if (amen.dodAmen == 1) amen.dodLocateId = calcDodLocateId(amen.date)
            }
        }
    }

    fun assignFavouriteLocateIds(resourceData: List<Favourite>) {
        resourceData.forEach { favourite ->
            if (favourite.title.length == 8) {
                // Favourites that match no branch, such as night dod ones, keep their existing
                // locateId.
                when {
                    favourite.type == "vod" && favourite.isNight == 1 -> favourite.locateId = calcVodNightLocateId(favourite.title)
                    favourite.type == "vod" && favourite.isNight == 0 -> favourite.locateId = calcVodDayLocateId(favourite.title)
                    favourite.type == "dod" && favourite.isNight == 0 -> favourite.locateId = calcDodLocateId(favourite.title)
                }
            }
        }
    }

}
