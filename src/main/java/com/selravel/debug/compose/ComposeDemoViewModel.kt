/*
 * Keeps the demo's two tap counters in Compose snapshot state. Each increment replaces uiState
 * with a copy, so composables that read it recompose.
 */
package com.selravel.debug.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

/**
 * Compose Demo 页面 ViewModel：维护点击次数等 UI 状态。
 */
class ComposeDemoViewModel : ViewModel() {
    /**
     * Writes happen only inside the two increment methods.
     */
    var uiState by mutableStateOf(ComposeDemoUiState())
        private set

    fun incrementTapCount() {
        uiState = uiState.copy(tapCount = uiState.tapCount + 1)
    }

    fun incrementDialogTapCount() {
        uiState = uiState.copy(dialogTapCount = uiState.dialogTapCount + 1)
    }
}
