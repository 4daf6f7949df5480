package experiments

import app.config.AbTestHelper
import com.selravel.abtest.AbTestKey

/** A/B test amen_streak_0440. */
object AmenStreakFlag {
    /**
     * The tag is dyed once, on first read of the bucket.
     */
    private val streakLazy = lazy {
        AbTestHelper.getInstance().getIntValue(AbTestKey.amen_streak_0440, 0)
            .also { AbTestKey.amen_streak_0440.dyeingTag() }
    }

    private fun streakValue(): Int = streakLazy.value

    /** True when the bucket value is 1. */
    @JvmStatic
    fun isAmenStreak(): Boolean = streakValue() == 1
}
