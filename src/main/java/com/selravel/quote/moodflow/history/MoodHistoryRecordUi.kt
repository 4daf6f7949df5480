/*
 * Holds one mood entry for display: its mood status id and hour-minute text.
 */
package com.selravel.quote.moodflow.history

data class MoodHistoryRecordUi(
    val moodId: Int,
    val time: String
)
