/*
 * Builds the body of a confirmation prompt for one DebugTool inside a lazy list item: title,
 * description, the tool's current value when one exists, a fixed notice, then a two-button row.
 * Both buttons are disabled while isBusy is true. Cancel only calls onDismiss(null); confirm calls
 * onDismiss(null) and then onExecute(tool, null), so the prompt is dismissed before the tool runs.
 */
package com.selravel.debug

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.selravel.compose.qbDpFromInt
import com.selravel.compose.qbSpFromInt

internal class ConfirmActionContent(
    private val tool: DebugTool,
    private val titleColor: Color,
    private val descriptionColor: Color,
    private val values: Map<String, String>,
    private val isBusy: Boolean,
    private val onDismiss: (DebugToolId?) -> Unit,
    private val onExecute: (DebugTool, String?) -> Unit,
) {
    @Composable
    fun renderContent(scope: LazyItemScope) {
        Text(
            text = tool.title,
            color = titleColor,
            fontSize = qbSpFromInt(16),
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(top = qbDpFromInt(12)),
        )
        Text(
            text = tool.description,
            color = descriptionColor,
            fontSize = qbSpFromInt(14),
            modifier = Modifier.padding(top = qbDpFromInt(8)),
        )

        // The value comes from values keyed by tool.rawId; a missing, empty or whitespace-only
        // entry skips this block, and a present one sits in a SelectionContainer so it can be
        // selected.
        values[tool.rawId].takeIf { !it.isNullOrBlank() }?.let { value ->
            SelectionContainer {
                Text(
                    text = value,
                    color = titleColor,
                    fontSize = qbSpFromInt(13),
                    modifier = Modifier.padding(top = qbDpFromInt(8)),
                )
            }
        }

        Text(
            text = "\u786E\u8BA4\u540E\u6267\u884C\u8BE5\u64CD\u4F5C\uFF0C\u8BF7\u5148\u6838\u5BF9\u8BF4\u660E\u53CA\u5F53\u524D\u8D26\u53F7\u3002",
            color = descriptionColor,
            fontSize = qbSpFromInt(13),
            modifier = Modifier.padding(top = qbDpFromInt(12)),
        )

        // weight(1f) on both buttons splits the row width evenly, with an 8 dp gap between them.
        Row(
            horizontalArrangement = Arrangement.spacedBy(qbDpFromInt(8)),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = qbDpFromInt(16)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Remembered against onDismiss so the same lambda is reused across recompositions
            // until onDismiss changes; it passes null as the id.
            val onCancelClick = androidx.compose.runtime.remember(onDismiss) {
                { onDismiss(null) }
            }
            DebugDialogButton(
                text = "\u53D6\u6D88",
                primary = false,
                enabled = !isBusy,
                onClick = onCancelClick,
                modifier = Modifier.weight(1f),
            )

            // Keyed on all three captured values so a new tool or callback yields a fresh lambda;
            // dismiss runs before execute, and both receive null.
            val onConfirmClick = androidx.compose.runtime.remember(onDismiss, onExecute, tool) {
                {
                    onDismiss(null)
                    onExecute(tool, null)
                }
            }
            DebugDialogButton(
                text = "\u786E\u8BA4\u6267\u884C",
                primary = true,
                enabled = !isBusy,
                onClick = onConfirmClick,
                modifier = Modifier.weight(1f),
            )
        }
    }
}
