package experiments

import app.config.AbTestHelper
import com.selravel.abtest.AbTestKey

/** A/B test amen_result_streak_0420. */
object AmenResultStreakFlag {
    /**
     * The bucket is read once per process, with 0 as the default. Later changes in AbTestHelper
     * are not seen.
     */
    private val streakLazy = lazy {
        AbTestHelper.getInstance().getIntValue(AbTestKey.amen_result_streak_0420, 0)
    }

    private fun streakValue(): Int = streakLazy.value

    /** True when the bucket value is 1. */
    @JvmStatic
    fun isAmenResultStreak(): Boolean = streakValue() == 1

    /** Dyes the experiment tag. */
    @JvmStatic
    fun tagExperiment() {
        // Unlike the other flags, reading the value does not dye the tag, so callers must call
        // this.
        AbTestKey.amen_result_streak_0420.dyeingTag()
    }
}
