/*
 * Writes each chapter in order on the calling coroutine and reports a 1-based count after each
 * write. It stops with a cancellation once the coroutine is cancelled or isSameAccount turns
 * false, and yields through nextFrame after about 8 ms of work.
 */
package com.selravel.debug

import kotlinx.coroutines.delay
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import java.util.concurrent.CancellationException

class DebugReadProgressTask(
    private val clockMillis: () -> Long,
    private val nextFrame: suspend () -> Unit = { delay(16L) },
) {
    suspend fun run(
        chapters: List<DebugReadChapter>,
        isSameAccount: () -> Boolean,
        write: (DebugReadChapter) -> Unit,
        onProgress: (Int, Int) -> Unit,
    ) {
        var lastFrameAt = clockMillis()
        chapters.forEachIndexed { index, chapter ->
            currentCoroutineContext().ensureActive()
            if (!isSameAccount()) throw CancellationException("Account changed")
            write(chapter)
            onProgress(index + 1, chapters.size)
            val elapsed = clockMillis() - lastFrameAt
            // Give up the thread for a frame once 8 ms of work have piled up.
            if (elapsed >= 8L) {
                nextFrame()
                // The clock is read again after the yield, so the frame's own wait doesn't count
                // toward the next 8 ms.
                lastFrameAt = clockMillis()
            }
        }
    }
}
