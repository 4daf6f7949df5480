package com.selravel.quote.moodflow;

/**
 * Lets other start-up screens and dialogs step aside while Mood Flow owns navigation.
 */
public final class MoodFlowEntryGate {

    private MoodFlowEntryGate() {
    }

    public static boolean isMoodFlowConsumerActive() {
        return MoodFlowNavigator.INSTANCE.isClaimed();
    }
}
