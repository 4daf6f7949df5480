/*
 * Hosts the Compose streak pill inside a classic Android view hierarchy. The first bind creates a
 * ComposeView, adds it as a child and keeps the MutableState its content reads. Every later bind
 * only replaces that state's value, which recomposes the existing content. Taps in the composable
 * call back into performClick, so click listeners set on this FrameLayout receive them.
 */
package com.selravel.newhome.streak

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.selravel.compose.KjvComposeTheme
import com.selravel.result.streak.AmenStreakSnapshot

class HomeStreakEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    // Kept so later binds update the existing composition instead of adding another view.
    private var entryState: MutableState<EntryData>? = null

    fun bind(snapshot: AmenStreakSnapshot, todayCompleted: Boolean, @AttrRes backgroundAttr: Int) {
        val data = EntryData(snapshot, todayCompleted, backgroundAttr)
        entryState?.let {
            it.value = data
            return
        }

        val state = mutableStateOf(data)
        val composeView = ComposeView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
            )
            // The composition is disposed when this view detaches from its window or is released
            // from a recycler pool.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool,
            )
            setContent {
                KjvComposeTheme {
                    // Reading state.value inside the content subscribes to it, so each later bind
                    // that assigns a new EntryData recomposes.
                    val value = state.value
                    HomeStreakEntry(
                        snapshot = value.snapshot,
                        todayCompleted = value.todayCompleted,
                        backgroundAttr = value.backgroundAttr,
                        onClick = this@HomeStreakEntryView::performClick,
                    )
                }
            }
        }
        entryState = state
        addView(composeView)
    }

    // Clicks inside the Compose content are forwarded here so the view's click listener fires.
    override fun performClick(): Boolean {
        return super.performClick()
    }

    /**
     * Because this is a data class, assigning an equal EntryData counts as no change and triggers
     * no recomposition.
     */
    private data class EntryData(
        val snapshot: AmenStreakSnapshot,
        val todayCompleted: Boolean,
        @AttrRes val backgroundAttr: Int,
    )
}
