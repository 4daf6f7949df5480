/*
 * Drives a mood check-in. initialize restores any earlier submission and finds which moods have
 * quotes, both on the IO dispatcher, then publishes them as UI state. select takes one chosen
 * mood, submits it in the background and merges the result into the state. The preset id survives
 * only if its mood is available and the automatic preset was not yet used. initialize must be
 * called first, because it sets the token that select sends.
 */
package com.selravel.quote.moodflow

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selravel.quote.moodflow.data.MoodCatalog
import com.selravel.quote.moodflow.data.MoodFlowSubmission
import com.selravel.quote.moodflow.data.MoodSubmissionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MoodFlowViewModel(
    private val savedState: SavedStateHandle,
) : ViewModel() {
    private lateinit var token: String
    /**
     * Held in memory only, so a recreated ViewModel loads again, while the consumed flag lives in
     * saved state.
     */
    private var initialized = false

    /**
     * Set only when initialize's load finishes, so before that consumeAutomaticPresetId returns
     * null yet still marks the preset consumed.
     */
    private var presetId: Int? = null

    var uiState by mutableStateOf(MoodFlowUiState())
        private set

    /** Kept in the saved state so the automatic preset is handed out only once. */
    private var automaticConsumed: Boolean
        get() = savedState.get<Boolean>(AUTOMATIC_CONSUMED) ?: false
        set(value) {
            savedState[AUTOMATIC_CONSUMED] = value
        }

    fun consumeAutomaticPresetId(): Int? {
        if (automaticConsumed) return null
        automaticConsumed = true
        return presetId
    }

    fun initialize(token: String, presetId: Int?) {
        if (initialized) return
        initialized = true
        this.token = token
        viewModelScope.launch {
            val state = withContext(Dispatchers.IO) {
                // A failed restore counts as no submission, and a mood whose quote check fails
                // counts as unavailable.
                val restored: MoodFlowSubmission? = moodOrDefault(null) {
                    MoodSubmissionManager.restoreSubmission(token)
                }
                val available = MoodCatalog.getMoods()
                    .filter { moodOrDefault(false) { MoodCatalog.hasQuotesForMood(it.id) } }
                    .map { it.id }
                    .toSet()
                restored to available
            }
            this@MoodFlowViewModel.presetId =
                presetId?.takeIf { !automaticConsumed && it in state.second }
            uiState = MoodFlowUiState(
                busy = false,
                availableIds = state.second,
                presetId = this@MoodFlowViewModel.presetId,
                submission = state.first,
            )
        }
    }

    fun select(id: Int) {
        // Ignores taps while busy, after a mood is chosen or for unavailable ids, so at most one
        // submission goes out.
        if (uiState.busy || uiState.selectedMoodId != null || id !in uiState.availableIds) return
        uiState = uiState.copy(busy = true, selectedMoodId = id)
        viewModelScope.launch {
            val submission: MoodFlowSubmission? = withContext(Dispatchers.IO) {
                moodOrDefault(null) {
                    MoodSubmissionManager.submitMood(token, id)
                }
            }
            // A failed submit reaches withSubmission as null.
            uiState = uiState.withSubmission(submission)
        }
    }

    private companion object {
        const val AUTOMATIC_CONSUMED = "automatic_consumed"
    }
}
