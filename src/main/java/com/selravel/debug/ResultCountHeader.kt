/*
 * Shows a small header in a lazy list with the number of matching tools, which is the size of
 * items. It uses the given color, a 12 sp font and 8 dp of vertical padding.
 */
package com.selravel.debug

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.selravel.compose.qbDpFromInt
import com.selravel.compose.qbSpFromInt
import java.util.Locale
import ui.ItemContent

internal class ResultCountHeader(
    private val items: List<DebugTool>,
    private val color: Color,
) : ItemContent {
    @Composable
    fun composeCountHeader(scope: LazyItemScope) {
        // Locale.ROOT keeps the count in plain ASCII digits whatever the device locale is, so 3
        // items show as "3 项匹配功能".
        Text(
            text = String.format(Locale.ROOT, "%1\$d 项匹配功能", items.size),
            modifier = Modifier.padding(horizontal = 0.dp, vertical = qbDpFromInt(8)),
            color = color,
            fontSize = qbSpFromInt(12)
        )
    }

    /**
     * The ItemContent entry point, which hands over to composeCountHeader.
     */
    @Composable
    override fun invoke(scope: LazyItemScope) {
        composeCountHeader(scope)
    }
}
