package experiments

import app.config.AbTestHelper
import app.reminder.StyleCache
import com.selravel.abtest.AbTestKey

/** A/B test push_pray_size_0440. */
object PushPraySizeFlag {
    private val sizeCache = StyleCache()

    @Volatile
    private var cachedSize = 0

    /**
     * Resolves the push_pray_size_0440 bucket through [sizeCache] and stores it;
     * returns 0 while [AbTestHelper] is not initialized.
     */
    @JvmStatic
    fun loadSize(): Int {
        // Locks the class object, which is a different monitor from the PushPraySizeFlag instance.
        synchronized(PushPraySizeFlag::class.java) {
            val helper = AbTestHelper.getInstance()
            // Returns without touching cachedSize, so an earlier stored value survives.
            if (!helper.isInitialized()) return 0

            // Re-resolved through sizeCache on every call once the helper is initialized.
            cachedSize = sizeCache.resolveStyle(
                helper.updateCount,
                { helper.getIntValue(AbTestKey.push_pray_size_0440, 0) },
                { helper.dyeTag(AbTestKey.push_pray_size_0440) },
            )
            return cachedSize
        }
    }
}
