/*
 * Handles a click on a tool row. It clears focus and hides the keyboard if there is one, then
 * passes the item's key as text, or the tool itself when the key is null.
 */
package com.selravel.debug

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class ToolClickAction(
    private val focusManager: FocusManager,
    private val controller: SoftwareKeyboardController?,
    private val item: ToolItem,
    private val onText: (String) -> Unit,
    private val onTool: (DebugTool) -> Unit,
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        controller?.hide()
        val sample = item.key
        if (sample != null) onText(sample) else onTool(item.tool)
    }
}
