package experiments

import app.config.AbTestHelper
import com.selravel.abtest.AbTestKey

/**
 * A/B test verse_text_existing_0430.
 * Maps bucket values 1..8 to labels `e1`..`e8`; [variantName] is null for other values.
 */
object VerseTextExistingFlag {
    private val variantLazy = lazy {
        val value = AbTestHelper.getInstance().getIntValue(AbTestKey.verse_text_existing_0430, 0)
        // The tag is dyed even when the bucket maps to no label.
        AbTestKey.verse_text_existing_0430.dyeingTag()
        when (value) {
            1 -> "e1"
            2 -> "e2"
            3 -> "e3"
            4 -> "e4"
            5 -> "e5"
            6 -> "e6"
            7 -> "e7"
            8 -> "e8"
            else -> null
        }.also { cachedVariant = it }
    }

    /**
     * Null both before resolution and when the bucket is outside 1..8.
     */
    @Volatile
    private var cachedVariant: String? = null

    /** Bucket label `e1`..`e8`, or null. */
    @JvmStatic
    fun variantName(): String? = variantLazy.value

    /** Label if already resolved, without resolving it. */
    @JvmStatic
    fun cachedVariantName(): String? = cachedVariant
}
