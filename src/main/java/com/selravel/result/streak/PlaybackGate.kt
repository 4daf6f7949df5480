/*
 * Holds a one-shot flag: tryPlay returns true on the first call where playback is allowed, not
 * cancelled, ready, in foreground and unblocked, and false after that.
 */
package com.selravel.result.streak

/**
 * 控制动画最多只播放一次：取消后或条件不满足时都不播放。
 */
class PlaybackGate(private val allowPlayback: Boolean) {

    private var played = false
    private var cancelled = false

    fun cancel() {
        cancelled = true
    }

    fun tryPlay(
        ready: Boolean,
        foreground: Boolean,
        blocked: Boolean,
    ): Boolean {
        if (!allowPlayback || played || cancelled) return false
        if (!ready || !foreground || blocked) return false
        played = true
        return true
    }
}
