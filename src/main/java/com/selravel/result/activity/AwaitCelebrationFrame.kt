/*
 * After one frame, finishes the celebration if the streak count still matches and the activity
 * isn't finishing.
 */
package com.selravel.result.activity

import androidx.compose.runtime.withFrameNanos

suspend fun awaitCelebrationFrame(activity: AmenResultStreakActivity, celebrating: Int) {
    withFrameNanos {}
    if (activity.streakDays() == celebrating && !activity.isFinishing) {
        activity.finishCelebration(celebrating)
    }
}
