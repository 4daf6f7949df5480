package com.selravel.debug

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.setValue
import com.selravel.compose.ComposeDialog

/**
 * The snapshots and busy functions are called again on every composition, so the dialog reflects
 * current state rather than construction-time values.
 */
class DebugToolDialog(
    context: Context,
    private val title: String,
    private val description: String,
    private val tools: List<DebugTool>,
    private val snapshots: () -> Map<String, String>,
    private val busy: () -> Boolean,
    private val selectedActionId: DebugToolId?,
    private val onExecute: (DebugTool, String?) -> Unit,
    private val onCopy: (String) -> Unit
) : ComposeDialog(context) {
    /**
     * Only INPUT tools get an editable value. It is seeded once from the snapshot by rawId, and a
     * missing entry becomes an empty string. Later snapshot changes never overwrite typed text.
     */
    private val toolValues = mutableStateMapOf<DebugToolId, String>().apply {
        val initialValues = snapshots()
        tools.filter { it.kind == DebugToolKind.INPUT }.forEach { tool ->
            put(tool.id, initialValues[tool.rawId].orEmpty())
        }
    }
    private var selectedTool by mutableStateOf<DebugToolId?>(null)

    @Composable
    override fun composeContent() {
        DebugToolDialogContent(
            title = title,
            description = description,
            tools = tools,
            snapshots = snapshots(),
            isFillingProgress = busy(),
            drafts = toolValues,
            expandedId = selectedTool,
            selectedActionId = selectedActionId,
            onDraftChange = { tool, value -> toolValues[tool] = value },
            onConfirmChange = { selectedTool = it },
            onExecute = onExecute,
            onCopy = onCopy,
            onClose = {
                if (busy()) {
                    // Dismissing while busy first sends "cancel" to the first
                    // fill-reading-progress tool. If there is none, the dialog simply closes.
                    tools.firstOrNull { tool -> tool.id == DebugToolId.FILL_READING_PROGRESS }
                        ?.let { tool -> onExecute(tool, "cancel") }
                }
                dismiss()
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keyboard stays hidden on open, and the window resizes when it does appear.
        window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }
}
