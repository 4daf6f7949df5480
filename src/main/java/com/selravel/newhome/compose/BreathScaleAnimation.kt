/*
 * Per-frame callback that writes a pulsing scale into shared float state, derived only from frame
 * time so no phase is stored.
 */
package com.selravel.newhome.compose

import androidx.compose.runtime.MutableFloatState
import kotlin.math.abs

// 800ms 三角波：缩放在 1.0 与 1.04 之间往返
class BreathScaleAnimation(
    private val scale: MutableFloatState
) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) {
        val cycleMs = 800L
        val progress = ((frameTimeNanos / 1_000_000L) % cycleMs).toFloat() / cycleMs.toFloat()
        // At 200ms, progress 0.25 gives intensity 0.5 and scale 1.02.
        val intensity = 1f - abs((progress * 2f) - 1f)
        scale.floatValue = 1f + (0.04f * intensity)
    }
}
