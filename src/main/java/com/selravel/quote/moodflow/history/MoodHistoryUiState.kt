/*
 * Immutable history-screen snapshot; empty month strings mean nothing is loaded yet, and records
 * are keyed by day of month.
 */
package com.selravel.quote.moodflow.history

data class MoodHistoryUiState(
    val month: String = "",
    val firstMonth: String = "",
    val lastMonth: String = "",
    val selectedDay: Int? = null,
    val records: Map<Int, List<MoodHistoryRecordUi>> = emptyMap()
)
