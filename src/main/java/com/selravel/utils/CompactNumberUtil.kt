/*
 * Shortens counts to thousands with one decimal, rounding half up. For example, 999 stays "999",
 * 1250 becomes "1.3k" and 2000 becomes "2.0k".
 */
package com.selravel.utils

import java.math.BigDecimal

object CompactNumberUtil {
    private val TAG = CompactNumberUtil::class.java.simpleName

    @JvmField
    val UNIT_K = Pair(1000.0, "k")

    @JvmStatic
    fun formatWithUnit(scrNum: Long, unit: Pair<Double, String>): String {
        val num = scrNum.toDouble()
        // Only the thousands unit is used, so 1,000,000 prints as "1000.0k".
        return if (num < unit.first) scrNum.toString() else
            BigDecimal(num / unit.first).setScale(1, BigDecimal.ROUND_HALF_UP)
                .toFloat().toString() + unit.second
    }

    @JvmStatic
    fun formatCount(scrNum: Long): String {
        return formatWithUnit(scrNum, UNIT_K)
    }

    @JvmStatic
    fun formatCount(scrNum: Int): String = formatCount(scrNum.toLong())
}
