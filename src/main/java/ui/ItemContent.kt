package ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * One item of a lazy list that draws itself in the list's item scope.
 */
interface ItemContent {
    @Composable
    operator fun invoke(scope: LazyItemScope)
}
