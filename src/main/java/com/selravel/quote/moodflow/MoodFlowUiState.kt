package com.selravel.quote.moodflow

import com.selravel.quote.moodflow.data.MoodFlowSubmission

/**
 * Immutable Mood Flow UI state.
 */
data class MoodFlowUiState(
    val busy: Boolean = true,
    val availableIds: Set<Int> = emptySet(),
    val selectedMoodId: Int? = null,
    val submission: MoodFlowSubmission? = null,
) {
    /**
     * Loading always ends. A null result clears the highlight, and a non-null one keeps it.
     */
    fun withSubmission(result: MoodFlowSubmission?): MoodFlowUiState = copy(
        busy = false,
        submission = result,
        selectedMoodId = if (result == null) null else selectedMoodId,
    )
}
