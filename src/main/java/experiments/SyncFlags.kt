package experiments

import app.config.AbTestHelper

/** Home-screen switches read from the synced A/B values. */
object SyncFlags {
    /** False until the A/B values have been loaded; callers keep their previous state then. */
    @JvmStatic
    fun isAvailable(): Boolean = AbTestHelper.getInstance().isInitialized()

    /** The home streak entry shows in the amen-streak variant. */
    @JvmStatic
    fun isStreakEnabled(): Boolean = AmenStreakFlag.isAmenStreak()

    /** The home card's mood label hides when the mood flow takes its place. */
    @JvmStatic
    fun isMoodHidden(): Boolean = MoodFlowFlag.isMoodFlowEnabled()
}
