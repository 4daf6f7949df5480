package com.selravel.quote.moodflow

/**
 * Lets other start-up screens and dialogs step aside while Mood Flow owns navigation.
 */
object MoodFlowEntryGate {

    @JvmStatic
    fun isMoodFlowConsumerActive(): Boolean = MoodFlowNavigator.isClaimed()
}
