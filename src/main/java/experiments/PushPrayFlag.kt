/*
 * Reads push_pray_0410 once on first use, dyes its tag then, and reports whether the stored bucket
 * equals 1.
 */
package experiments

import app.config.AbTestHelper
import com.selravel.abtest.AbTestKey

/** A/B test push_pray_0410. */
object PushPrayFlag {
    /**
     * The dye runs only inside this block.
     */
    private val prayLazy = lazy {
        AbTestHelper.getInstance().getIntValue(AbTestKey.push_pray_0410, 0)
            .also { AbTestKey.push_pray_0410.dyeingTag() }
    }

    private fun prayValue(): Int = prayLazy.value

    /** Bucket 1. */
    @JvmStatic
    fun isPrayOne(): Boolean = prayValue() == 1
}
