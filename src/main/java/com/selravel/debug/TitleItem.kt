/*
 * Shows a category's title as a bold 16 sp row in a lazy list. It has 12 dp of space above and 8
 * dp below, so it sits closer to the rows it introduces.
 */
package com.selravel.debug

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.selravel.compose.qbDpFromInt
import com.selravel.compose.qbSpFromInt
import ui.ItemContent

internal class TitleItem(
    private val section: DebugCategory,
    private val color: Color,
) : ItemContent {
    @Composable
    fun composeTitleItem(scope: LazyItemScope) {
        // The heading semantics let accessibility services treat each section title as a heading
        // to jump between.
        Text(
            text = section.title,
            modifier = Modifier
                .padding(start = 0.dp, top = qbDpFromInt(12), end = 0.dp, bottom = qbDpFromInt(8))
                .semantics { heading() },
            color = color,
            fontSize = qbSpFromInt(16),
            fontWeight = FontWeight.Bold
        )
    }

    /**
     * The ItemContent entry point, which hands over to composeTitleItem.
     */
    @Composable
    override fun invoke(scope: LazyItemScope) {
        composeTitleItem(scope)
    }
}
