/*
 * Reads the ongoing_bar_0410 bucket on first use, dyes its tag at that moment, and answers every
 * threshold check from the stored value.
 */
package experiments

import app.config.AbTestHelper
import com.selravel.abtest.AbTestKey

/** A/B test ongoing_bar_0410. */
object OngoingBarFlag {
    /**
     * The lazy block runs once, so the read and the dye happen together on the first check, with 0
     * passed as the default.
     */
    private val barLazy = lazy {
        AbTestHelper.getInstance().getIntValue(AbTestKey.ongoing_bar_0410, 0)
            .also { AbTestKey.ongoing_bar_0410.dyeingTag() }
    }

    private fun barValue(): Int = barLazy.value

    /** Bucket above 0. */
    @JvmStatic
    fun isBarPositive(): Boolean = barValue() > 0

    /** Bucket ≥ 1. */
    @JvmStatic
    fun isBarAtLeastOne(): Boolean = barValue() >= 1

    /** Bucket = 2. */
    @JvmStatic
    fun isBarTwo(): Boolean = barValue() == 2
}
