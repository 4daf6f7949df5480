package app.util.math

import kotlin.math.roundToInt as kotlinRoundToInt

/**
 * The private constructor means this class can never be instantiated.
 */
class NumericsUtils private constructor() {
    companion object {
        /** Rounds to the nearest int, halves away from zero's ceiling as Math.round does. */
        @JvmStatic
        fun roundToInt(value: Float): Int = value.kotlinRoundToInt()
    }
}
