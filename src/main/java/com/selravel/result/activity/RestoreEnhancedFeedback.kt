/*
 * Does nothing without enhanced feedback. Otherwise it may cancel the gate, then shows feedback if
 * tryPlay accepts the playback, played and streak-or-milestone flags.
 */
package com.selravel.result.activity

suspend fun restoreEnhancedFeedback(activity: AmenResultStreakActivity) {
    if (!activity.hasEnhancedFeedback()) return
    if (activity.shouldCancelGate())
        activity.enhancedFeedbackGate.cancel()

    if (activity.enhancedFeedbackGate.tryPlay(activity.isPlaybackAllowed(), activity.hasPlayed(), activity.streakDays() > 0 || activity.hasNewMilestone())) {
        activity.showEnhancedFeedback(true)
    }
}
