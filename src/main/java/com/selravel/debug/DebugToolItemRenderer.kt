/*
 * Draws one row of a lazy list of debug tools, chosen by index into items: a 1 dp divider above
 * every row except the first, then showDebugToolActionRow with the tool's value (from values by
 * rawId) and its description (from descriptions by id), with missing entries becoming empty
 * strings, plus wrapped callbacks.
 */
package com.selravel.debug

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.selravel.compose.qbDpFromInt

internal class DebugToolItemRenderer(
    private val items: List<DebugTool>,
    private val dividerColor: Color,
    private val values: Map<String, String>,
    private val descriptions: Map<DebugToolId, String>,
    private val enabled: Boolean,
    private val tools: List<DebugTool>,
    private val onSubmit: (DebugToolId, String) -> Unit,
    private val onAction: (DebugToolId) -> Unit,
    private val onSelect: (DebugTool, String) -> Unit,
    private val onExtra: (DebugToolId) -> Unit,
) {
    @Composable
    fun renderItem(scope: LazyItemScope, index: Int) {
        // index must lie within items; items[index] throws otherwise.
        val tool = items[index]
        if (index > 0) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(qbDpFromInt(1))
                    .background(dividerColor),
            )
        }
        val value = values[tool.rawId].orEmpty()
        val description = descriptions[tool.id].orEmpty()
        // items is indexed but tools is only counted: with tools.size 1 and a DETAIL tool this is
        // false; with two tools, or any other kind, it is true.
        val showActions = tools.size != 1 || tool.kind != DebugToolKind.DETAIL
        val onInput = androidx.compose.runtime.remember(onSubmit, tool) {
            { input: String -> onSubmit(tool.id, input) }
        }
        val onActions = androidx.compose.runtime.remember(tool, onAction, onSelect) {
            { id: String ->
                val requiresConfirmation = tool.needsConfirmation
                // For a tool needing confirmation, id "cancel" goes to onSelect(tool, "cancel")
                // and any other id, say "ok", goes to onAction(tool.id); tools without
                // confirmation send every id to onSelect.
                if (requiresConfirmation && id != "cancel") {
                    onAction(tool.id)
                } else {
                    onSelect(tool, id)
                }
            }
        }
        showDebugToolActionRow(
            tool = tool,
            value = value,
            description = description,
            enabled = enabled,
            showActions = showActions,
            onSubmit = onInput,
            onAction = onActions,
            onExtra = onExtra,
        )
    }
}
