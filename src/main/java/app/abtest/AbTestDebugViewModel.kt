/*
 * Holds the AB test debug page state in a Compose mutable state and exposes its current value.
 */
package app.abtest

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

/**
 * AB 测试调试 ViewModel，持有页面状态 [AbTestDebugUiState]。
 */
class AbTestDebugViewModel : ViewModel() {

    private val state = mutableStateOf(AbTestDebugUiState())

    fun getState(): AbTestDebugUiState = state.value
}
