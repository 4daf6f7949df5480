/*
 * Draws the row at a given index of items as one piece of a card made from the group categories.
 * Only the group's first and last rows get rounded corners, and a thin inset divider follows every
 * row except the last. The row's title and running flag are worked out here, and a remembered
 * ToolClickAction is built. These are then handed to DebugToolRow.
 */
package com.selravel.debug

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.selravel.compose.ThemeColors
import com.selravel.compose.qbDpFromInt
import app.resources.AttrIds
import ui.IndexedItemContent

class ToolEntryItem(
    private val items: List<ToolItem>,
    private val categories: List<ToolItem>,
    private val titles: Map<Any?, String?>,
    private val isFilled: Boolean,
    private val focusManager: FocusManager,
    private val controller: SoftwareKeyboardController?,
    private val onText: (String) -> Unit,
    private val onTool: (DebugTool) -> Unit,
) : IndexedItemContent {
    @Composable
    fun composeEntry(scope: LazyItemScope, i: Int) {
        val e = items[i]
        // The position is found by equality. An item missing from categories gives -1, so its top
        // corners stay square.
        val position = categories.indexOf(e)
        // Only the first and last rows of the group get rounded corners.
        val topStart = if (position == 0) qbDpFromInt(12) else qbDpFromInt(0)
        val topEnd = if (position == 0) qbDpFromInt(12) else qbDpFromInt(0)
        val bottomStart = if (position == categories.lastIndex) qbDpFromInt(12) else qbDpFromInt(0)
        val bottomEnd = if (position == categories.lastIndex) qbDpFromInt(12) else qbDpFromInt(0)
        // The constructor takes the corners clockwise, so bottomEnd is passed before bottomStart.
        val shape = RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart)
        // Keyed rows and DETAIL tools show no title. Other tools look theirs up by rawId, and a
        // missing entry gives null.
        val title = if (e.key != null || e.tool.kind == DebugToolKind.DETAIL) null else titles[e.tool.rawId]
        // The flag is true whenever isFilled is false. When isFilled is true, it stays true only
        // for FILL_READING_PROGRESS, DETAIL tools and keyed rows.
        val running = !isFilled || e.tool.id == DebugToolId.FILL_READING_PROGRESS || e.tool.kind == DebugToolKind.DETAIL || e.key != null
        Modifier.clip(shape).let { shaped ->
            val onClick = remember(focusManager, controller, e, onText, onTool) {
                ToolClickAction(focusManager, controller, e, onText, onTool)
            }
            DebugToolRow(e, title, running, shaped, onClick)
        }
        // The row is 1 dp tall and spans the full width on the white child background. The divider
        // line is drawn only inside the 16 dp horizontal padding, which leaves white margins at
        // both ends.
        if (position < categories.lastIndex) {
            Box(
                Modifier.fillMaxWidth()
                    .background(ThemeColors.attrColor(AttrIds.commonChildBackgroundWhite))
                    .padding(horizontal = qbDpFromInt(16))
                    .height(qbDpFromInt(1))
                    .background(ThemeColors.attrColor(AttrIds.commonDivideLine))
            )
        }
    }

    /**
     * The IndexedItemContent entry point, where index picks the row from items.
     */
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        composeEntry(scope, index)
    }
}
