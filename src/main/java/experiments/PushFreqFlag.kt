/*
 * Reads the push_freq_0410 bucket once, dyes its tag on that first read, and turns the stored
 * bucket into a push frequency.
 */
package experiments

import app.config.AbTestHelper
import com.selravel.abtest.AbTestKey

/** A/B test push_freq_0410. */
object PushFreqFlag {
    /**
     * The first call to either method triggers the read and the dye, and later calls reuse the
     * stored value.
     */
    private val freqLazy = lazy {
        AbTestHelper.getInstance().getIntValue(AbTestKey.push_freq_0410, 0)
            .also { AbTestKey.push_freq_0410.dyeingTag() }
    }

    private fun freqValue(): Int = freqLazy.value

    /** Bucket 2. */
    @JvmStatic
    fun isFreqTwo(): Boolean = freqValue() == 2

    /**
     * Push frequency: bucket 1 → 4, bucket 2 → 8, otherwise 6.
     */
    @JvmStatic
    fun pushFrequency(): Int = when (freqValue()) {
        // Example: bucket 0 or 3 falls through to else and gives 6.
        1 -> 4
        2 -> 8
        else -> 6
    }
}
