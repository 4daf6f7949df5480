/*
 * Reads push_pray_mech_0430 once, clamps it into 0..2, dyes its tag, and answers the bucket checks
 * from the clamped value.
 */
package experiments

import app.config.AbTestHelper
import com.selravel.abtest.AbTestKey

/** A/B test push_pray_mech_0430; values outside 0..2 count as 0. */
object PushPrayMechFlag {
    private val mechLazy = lazy {
        val raw = AbTestHelper.getInstance().getIntValue(AbTestKey.push_pray_mech_0430, 0)
        // Example: a raw 5 or -1 becomes 0, so both checks return false.
        val clamped = if (raw in 0..2) raw else 0
        AbTestKey.push_pray_mech_0430.dyeingTag()
        clamped
    }

    private fun mechValue(): Int = mechLazy.value

    /** Bucket 2. */
    @JvmStatic
    fun isMechTwo(): Boolean = mechValue() == 2

    /** Bucket 1 or 2. */
    @JvmStatic
    fun isMechOneOrTwo(): Boolean = mechValue() == 1 || mechValue() == 2
}
