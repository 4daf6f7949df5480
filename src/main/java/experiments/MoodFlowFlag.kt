package experiments

import app.config.AbTestHelper
import app.config.LanguageUtils
import com.selravel.abtest.AbTestKey

/**
 * A/B test mood_flow_0420. The flow checks only hold when [isRestricted] is true.
 */
object MoodFlowFlag {
    private val flowLazy = lazy {
        AbTestHelper.getInstance().getIntValue(AbTestKey.mood_flow_0420, 0)
            .also { AbTestKey.mood_flow_0420.dyeingTag() }
    }

    private fun flowValue(): Int = flowLazy.value

    /** True when neither [LanguageUtils] check holds for the user. */
    @JvmStatic
    fun isRestricted(): Boolean = !LanguageUtils.isPortugueseSpeaker() && !LanguageUtils.isSpanishOrTargetUser()

    /** Flows 1–3. */
    @JvmStatic
    fun isMoodFlowEnabled(): Boolean =
        isRestricted() && flowValue().let { it in 1..3 }

    /** Flows 2–3. */
    @JvmStatic
    fun isMoodFlowInRange(): Boolean =
        isRestricted() && flowValue().let { it in 2..3 }

    /** Flows 1–2. */
    @JvmStatic
    fun isMoodFlowNarrow(): Boolean =
        isRestricted() && flowValue().let { it in 1..2 }

    /**
     * Bucket label for analytics: `"12"` when [AbTestHelper] is initialized and
     * [isMoodFlowEnabled] holds, otherwise `"0"`.
     */
    @JvmStatic
    fun moodFlowName(): String {
        // The initialization check comes first so the lazy bucket is not resolved early. Buckets
        // 1, 2 and 3 all report "12".
        if (AbTestHelper.getInstance().isInitialized() && isMoodFlowEnabled()) return "12"
        return "0"
    }
}
