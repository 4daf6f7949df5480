/*
 * Validates record date strings, works out the span of months that can be browsed, and loads the
 * records for one month. queryRecords validates the key, fetches records from QuoteRepository, and
 * drops any record whose date fails isValidRecordDate. It then sorts them newest day first,
 * breaking ties by descending object id, and fills month, day and hourMinute from date substrings.
 */
package com.selravel.quote.moodflow.data

import com.selravel.bean.db.model.QuoteRecordData
import com.selravel.quote.moodflow.history.MonthCalendar
import com.selravel.utils.DateUtils
import app.amen.QuoteRepository

object MoodRecordQuery {
    /**
     * Expects the layout "yyyyMMdd HH:mm": the day in characters 0 to 7, a space at index 8, the
     * hour at 9 to 10, a colon at 11 and the minute at 12 to 13.
     */
    fun isValidRecordDate(date: String?): Boolean {
        // Strings longer than 14 characters pass this check, and everything after index 13 is
        // ignored.
        if (date == null || date.length < 14) return false
        val day = date.take(DAY_LENGTH)
        if (!MonthCalendar.isValidDate(day)) return false
        if (date[DAY_LENGTH] != ' ' || date[DAY_LENGTH + 3] != ':') return false
        val hour = date.substring(9, 11).toIntOrNull() ?: return false
        val minute = date.substring(12, 14).toIntOrNull() ?: return false
        return hour in 0..23 && minute in 0..59
    }

    fun getMonthRange(
        todayMonth: String = DateUtils.formatMillis(System.currentTimeMillis(), "yyyyMM")
    ): MoodMonthRange {
        // A missing earliest record turns into "", which fails isValidMonth and so becomes null.
        val earliestMonth = (QuoteRepository
            .getEarliestQuoteRecord()
            ?.date ?: "")
            .take(MONTH_LENGTH)
            .takeIf { MonthCalendar.isValidMonth(it) }
        // A fixed-width yyyyMM string compares the same as its number, so coerceAtMost clamps an
        // earliest month that is later than today to the current month.
        val firstMonth = earliestMonth?.coerceAtMost(todayMonth) ?: todayMonth
        return MoodMonthRange(firstMonth, todayMonth)
    }

    fun getRecordsForMonth(month: String): List<QuoteRecordData> {
        return queryRecords(month, MONTH_LENGTH)
    }

    private fun queryRecords(date: String, length: Int): List<QuoteRecordData> {
        // The length check comes first, so a malformed key returns an empty list without ever
        // reaching the repository.
        if (date.length != length) return emptyList()
        if (length == MONTH_LENGTH && !MonthCalendar.isValidMonth(date)) return emptyList()
        if (length == DAY_LENGTH && !MonthCalendar.isValidDate(date)) return emptyList()

        val records = QuoteRepository.getQuoteRecordsByDate(date)
        // Filtering runs before onEach, so the substrings below are never taken from a short or
        // malformed date.
        return records
            .filter { isValidRecordDate(it.date) }
            .sortedWith(TieBreakComparator(DateComparator()))
            .onEach { record ->
                record.month = record.date.substring(4, 6)
                record.day = record.date.substring(6, 8)
                // substring(9, 14) keeps "HH:mm", including the colon.
                record.hourMinute = record.date.substring(9, 14)
            }
    }

    // Newest day first.
    private class DateComparator : Comparator<QuoteRecordData> {
        override fun compare(o1: QuoteRecordData, o2: QuoteRecordData): Int {
            // Only the yyyyMMdd prefix is compared, so records from the same day tie whatever
            // their time is, and the tie is then settled by TieBreakComparator.
            return o2.date.take(DAY_LENGTH).compareTo(o1.date.take(DAY_LENGTH))
        }
    }

    // Falls back to descending object id when the wrapped comparator ties.
    private class TieBreakComparator(
        private val comparator: Comparator<QuoteRecordData>
    ) : Comparator<QuoteRecordData> {
        override fun compare(o1: QuoteRecordData, o2: QuoteRecordData): Int {
            val result = comparator.compare(o1, o2)
            if (result != 0) return result
            // A null objectId counts as 0 when the ids are compared.
            val id1 = o1.objectId ?: 0L
            val id2 = o2.objectId ?: 0L
            return id2.compareTo(id1)
        }
    }

    private const val DAY_LENGTH = 8
    private const val MONTH_LENGTH = 6
}
