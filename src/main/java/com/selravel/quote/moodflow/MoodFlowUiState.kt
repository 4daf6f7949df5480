package com.selravel.quote.moodflow

import com.selravel.quote.moodflow.data.MoodFlowSubmission

/**
 * Immutable Mood Flow UI state.
 */
internal data class MoodFlowUiState(
    val loading: Boolean = true,
    val availableIds: Set<Int> = emptySet(),
    val highlightedId: Int? = null,
    val submission: MoodFlowSubmission? = null,
) {
    /**
     * Loading always ends. A null result clears the highlight, and a non-null one keeps it.
     */
    fun withSubmission(result: MoodFlowSubmission?): MoodFlowUiState = copy(
        loading = false,
        submission = result,
        highlightedId = if (result == null) null else highlightedId,
    )
}
