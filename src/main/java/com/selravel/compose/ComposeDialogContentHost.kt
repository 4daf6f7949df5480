package com.selravel.compose

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

/**
 * Hosts the composable [content] in a ComposeView for use as a dialog's content view.
 */
class ComposeDialogContentHost(
    private val content: @Composable () -> Unit,
) {
    /**
     * Each call builds a new ComposeView.
     */
    fun createView(context: Context): View {
        val composeView = ComposeView(context)
        // Width fills the parent and height wraps, so the dialog takes the height of what is
        // composed.
        composeView.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        // The dialog content is attached to a Window — dispose when detached
        // from it.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
        // The content always runs inside KjvComposeTheme.
        composeView.setContent {
            KjvComposeTheme { content() }
        }
        return composeView
    }
}
