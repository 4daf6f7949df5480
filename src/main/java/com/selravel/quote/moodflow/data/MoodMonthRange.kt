/*
 * Span of months from firstMonth to lastMonth, built by MoodRecordQuery.getMonthRange.
 */
package com.selravel.quote.moodflow.data

data class MoodMonthRange(val firstMonth: String, val lastMonth: String)
