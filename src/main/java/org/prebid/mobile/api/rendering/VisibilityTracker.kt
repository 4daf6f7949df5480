package org.prebid.mobile.api.rendering

import android.graphics.Rect
import android.os.Handler
import android.view.View
import android.view.ViewTreeObserver

/**
 * Reports the visible area and the total area of a view whenever either changes.
 * Checks are scheduled after pre-draw passes while tracking is active.
 */
internal class VisibilityTracker(
    private val view: View,
    private val handler: Handler,
    private val onVisibilityChanged: (Long, Long) -> Unit
) {

    /**
     * Set by start() and cleared by stop(); pre-draw passes only schedule checks while this is true.
     */
    private var started = false
    private var scheduled = false

    private val preDrawListener = ViewTreeObserver.OnPreDrawListener {
        onPreDraw()
    }

    private val checker = object : Runnable {
        private val visibleRect = Rect()
        private var lastVisibleArea: Long = 0
        private var lastWindowArea: Long = 0
        override fun run() {
            // Cleared first so that a later pre-draw can post the next check.
            scheduled = false

            // A hidden view, a view in a window that is not visible, or a view with no on-screen
            // part all count as zero visible area.
            if (!view.isShown || view.windowVisibility != View.VISIBLE || !view.getGlobalVisibleRect(visibleRect)) {
                visibleRect.setEmpty()
            }

            // Int times Long gives a Long, so large sizes cannot overflow; e.g. 1080 x 1920 =
            // 2,073,600.
            val visibleArea = visibleRect.width() * visibleRect.height().toLong()
            val windowArea = view.width * view.height.toLong()
            // Only changes are reported. The last values start at 0, so a first check that finds a
            // zero-size area reports nothing.
            if (visibleArea != lastVisibleArea || windowArea != lastWindowArea) {
                onVisibilityChanged(visibleArea, windowArea)
            }

            lastVisibleArea = visibleArea
            lastWindowArea = windowArea
        }
    }

    private fun onPreDraw(): Boolean {
        if (started) {
            scheduleCheck()
        }
        // Returning true never cancels the draw.
        return true
    }

    private fun scheduleCheck() {
        // At most one check is pending, so many pre-draws within 100 ms lead to one callback.
        if (scheduled) {
            return
        }
        scheduled = true
        handler.postDelayed(checker, VISIBILITY_CHECK_INTERVAL_MILLIS.toLong())
    }

    /** Starts tracking the view's visibility. */
    fun start() {
        if (started) {
            return
        }
        started = true
        val viewTreeObserver = view.viewTreeObserver
        if (viewTreeObserver != null && viewTreeObserver.isAlive) {
            viewTreeObserver.addOnPreDrawListener(preDrawListener)
        }
        // The first check does not wait for a draw pass.
        scheduleCheck()
    }

    /** Stops tracking and drops any pending check. */
    fun stop() {
        if (!started) {
            return
        }
        started = false
        val viewTreeObserver = view.viewTreeObserver
        if (viewTreeObserver != null && viewTreeObserver.isAlive) {
            viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        }
        // Drops the pending check so no callback fires after stopping.
        handler.removeCallbacks(checker)
        scheduled = false
    }

    companion object {
        private const val VISIBILITY_CHECK_INTERVAL_MILLIS = 100
    }
}
