package app.util.math

/**
 * The private constructor means this class can never be instantiated.
 */
class NumericsUtils private constructor() {
    companion object {
        /** Rounds half up to the nearest Int, as [Float.roundToInt] in this package does. */
        @JvmStatic
        fun roundToInt(value: Float): Int = value.roundToInt()
    }
}
