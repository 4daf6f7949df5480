package app.util.math

import kotlin.math.roundToInt

/**
 * The private constructor means this class can never be instantiated.
 */
class NumericsUtils private constructor() {
    companion object {
<<<<<<< HEAD
        /** Rounds to the nearest whole number; a tie goes up (toward positive infinity). */
=======
        /** Rounds half up to the nearest Int, as [Float.roundToInt] in this package does. */
>>>>>>> int
        @JvmStatic
        fun roundToInt(value: Float): Int = value.roundToInt()
    }
}
