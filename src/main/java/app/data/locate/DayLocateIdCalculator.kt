/*
 * Writes locate ids into amen records and favourites in place. Both entry points skip any value
 * not exactly 8 characters long, and both use one rule that keeps only the last two characters.
 */
package app.data.locate

import com.selravel.bean.dao.AmenInfoDbTable
import com.selravel.bean.db.model.Favourite

object DayLocateIdCalculator {

    private val TAG = javaClass.simpleName

    /**
     * Example: an 8-character value ABCDEFGH gives 0_01GH.
     */
    private fun calcLocateId(date: String): String {
        return "0_01" + date.substring(6)
    }

    fun assignAmenLocateIds(resourceData: List<AmenInfoDbTable>) {
        resourceData.forEach { amen ->
            if (amen.date.length == 8) {
                amen.vodDayLocateId = calcLocateId(amen.date)
            }
        }
    }

    fun assignFavouriteLocateIds(resourceData: List<Favourite>) {
        resourceData.forEach { favourite ->
            if (favourite.title.length == 8) {
                favourite.locateId = calcLocateId(favourite.title)
            }
        }
    }

}
