package experiments

import app.config.AbTestHelper
import com.selravel.abtest.AbTestKey

/**
 * A/B test verse_text_0430.
 * Maps bucket values 1..4 to labels `n1`..`n4`; [variantName] is null for other values.
 */
object VerseTextFlag {
    private val variantLazy = lazy {
        val value = AbTestHelper.getInstance().getIntValue(AbTestKey.verse_text_0430, 0)
        // The tag is dyed even when the bucket maps to no label.
        AbTestKey.verse_text_0430.dyeingTag()
        when (value) {
            1 -> "n1"
            2 -> "n2"
            3 -> "n3"
            4 -> "n4"
            else -> null
        }.also { cachedVariant = it }
    }

    /**
     * Null both before resolution and when the bucket is outside 1..4.
     */
    @Volatile
    private var cachedVariant: String? = null

    /** Bucket label `n1`..`n4`, or null. */
    @JvmStatic
    fun variantName(): String? = variantLazy.value

    /** Label if already resolved, without resolving it. */
    @JvmStatic
    fun cachedVariantName(): String? = cachedVariant
}
