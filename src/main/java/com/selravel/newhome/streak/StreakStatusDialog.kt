/*
 * Shows the streak status in a bottom-anchored dialog that closes on an outside tap. Closing just
 * dismisses it. Pray dismisses first and then runs the caller's callback.
 */
package com.selravel.newhome.streak

import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import androidx.compose.runtime.Composable
import com.selravel.compose.ComposeDialog
import com.selravel.result.streak.AmenStreakSnapshot

class StreakStatusDialog(
    context: Context,
    private val snapshot: AmenStreakSnapshot,
    private val todayCompleted: Boolean,
    private val onPray: () -> Unit,
) : ComposeDialog(context) {

    init {
        setGravity(Gravity.BOTTOM)
        setCanceledOnTouchOutside(true)
    }

    @Composable
    override fun composeContent() {
        displayStreakStatus(
            progress = snapshot,
            todayCompleted = todayCompleted,
            onClose = ::dismiss,
            onPray = {
                dismiss()
                onPray()
            },
        )
    }

    override fun onStart() {
        super.onStart()

        // Dims what lies behind to half strength, and windowAnimations 0 applies no window
        // animation style.
        window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            attributes = attributes.also { params ->
                params.dimAmount = 0.5f
                params.windowAnimations = 0
            }
        }
    }
}
