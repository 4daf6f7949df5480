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
    /** The mood an automatic launch picks by itself, once the screen shows. */
    val presetId: Int? = null,
    /** True while the screen plays its closing animation; input is ignored then. */
    val isDismissing: Boolean = false,
) {
    /** The submitted mood's result; non-null switches the screen to the result panel. */
    val result: MoodFlowSubmission?
        get() = submission

    /** No further mood can be picked: one is being submitted or already chosen. */
    val isSelectionLocked: Boolean
        get() = busy || selectedMoodId != null

    /**
     * Loading always ends. A null result clears the highlight, and a non-null one keeps it.
     */
    fun withSubmission(result: MoodFlowSubmission?): MoodFlowUiState = copy(
        busy = false,
        submission = result,
        selectedMoodId = if (result == null) null else selectedMoodId,
    )
}
