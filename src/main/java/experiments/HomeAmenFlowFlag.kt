package experiments

import app.config.AbTestHelper
import com.selravel.abtest.AbTestKey

/** A/B test home_amen_flow_0430. */
object HomeAmenFlowFlag {
    private val flowLazy = lazy {
        AbTestHelper.getInstance().getIntValue(AbTestKey.home_amen_flow_0430, 0)
            .also { AbTestKey.home_amen_flow_0430.dyeingTag() }
    }

    /** True when the bucket has been resolved and its value is 1. */
    @JvmStatic
    fun isHomeAmenFlow(): Boolean = isFlowEnabled()

    /** Resolves the bucket once [AbTestHelper] is initialized; false before that. */
    @JvmStatic
    fun flowReady(): Boolean {
        // Keeps the lazy from caching a value read before AbTestHelper is initialized.
        if (!AbTestHelper.getInstance().isInitialized()) return false
        flowLazy.value
        return true
    }

    /**
     * Never resolves the bucket itself, so it stays false until flowReady has succeeded.
     */
    @JvmStatic
    fun isFlowEnabled(): Boolean = flowLazy.isInitialized() && flowLazy.value == 1
}
