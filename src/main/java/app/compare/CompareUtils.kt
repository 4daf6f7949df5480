package app.compare

/**
 * Small comparison helpers.
 */
object CompareUtils {

    /** Orders two values, a null one first. */
    @JvmStatic
    fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int = kotlin.comparisons.compareValues(a, b)

    /** The one margin that fits on every side: the smallest of the four. */
    @JvmStatic
    fun padding(left: Int, top: Int, right: Int, bottom: Int): Int = minOf(left, top, right, bottom)
}
