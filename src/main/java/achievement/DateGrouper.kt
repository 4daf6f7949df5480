/*
 * Splits a list of date strings into runs of neighbouring entries that DateUtils treats as linked,
 * either consecutive days or the same week.
 */
package achievement

import com.selravel.utils.DateUtils
import java.text.ParseException

object DateGrouper {

    /**
     * 把满足 isNextDay 的相邻日期分到同一组
     */
    fun groupWeekDates(weekDateList: List<String>): List<List<String>> {
        val result: MutableList<MutableList<String>> = mutableListOf()
        var continuousList = mutableListOf<String>()
        // The list must be non-empty or this index throws. Each pair of neighbours is compared: a
        // failed check closes the current run and starts a new one, and the last index appends the
        // open run. For a, b, c where only a and b link, the result is [[a, b], [c]].
        continuousList.add(weekDateList[0])
        weekDateList.forEachIndexed { index: Int, date ->
            val nextIndex = index + 1
            if (nextIndex >= weekDateList.size) {
                result.add(continuousList)
                return@forEachIndexed
            }
            if (DateUtils.isNextDay(date, weekDateList[nextIndex])) {
                continuousList.add(weekDateList[nextIndex])
            } else {
                result.add(continuousList)
                continuousList = mutableListOf()
                continuousList.add(weekDateList[nextIndex])
            }
        }
        return result
    }

    @Throws(ParseException::class)
    fun groupWeekDatesParsed(weekDateList: List<String>): List<List<String>> {
        val result: MutableList<MutableList<String>> = mutableListOf()
        var continuousList = mutableListOf<String>()
        // Same walk as groupWeekDates but checked with isSameWeek, so two same-week dates
        // separated by a date from another week land in separate groups.
        continuousList.add(weekDateList[0])
        weekDateList.forEachIndexed { index: Int, date ->
            val nextIndex = index + 1
            if (nextIndex >= weekDateList.size) {
                result.add(continuousList)
                return@forEachIndexed
            }
            if (DateUtils.isSameWeek(date, weekDateList[nextIndex])) {
                continuousList.add(weekDateList[nextIndex])
            } else {
                result.add(continuousList)
                continuousList = mutableListOf()
                continuousList.add(weekDateList[nextIndex])
            }
        }
        return result
    }
}
