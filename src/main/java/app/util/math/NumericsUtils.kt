package app.util.math

import kotlin.math.roundToInt

/**
 * The private constructor means this class can never be instantiated.
 */
class NumericsUtils private constructor() {
    companion object {
        /** Rounds to the nearest whole number; a tie goes up (toward positive infinity). */
        @JvmStatic
        fun roundToInt(value: Float): Int = value.roundToInt()
    }
}
