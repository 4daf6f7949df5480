package ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * One item of a lazy list that draws the entry at the given index in the list's item scope.
 */
interface IndexedItemContent {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int)
}
