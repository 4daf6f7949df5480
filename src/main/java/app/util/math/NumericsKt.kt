/*
 * Adds sign and NaN-checked rounding helpers to Kotlin numbers, built on java.lang.Math and the
 * boxed types' signum methods. Each roundTo helper throws IllegalArgumentException for NaN.
 */
package app.util.math

import kotlin.math.ceil
import kotlin.math.floor

fun Int.sign(): Int = Integer.signum(this)

fun Long.sign(): Int = java.lang.Long.signum(this)

fun Double.roundToInt(): Int {
    // Values beyond the Int range are clamped to its bounds, because Math.round returns a Long
    // whose toInt would wrap. For example, 3.0e9 returns Int.MAX_VALUE.
    if (this.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
    else if (this > Int.MAX_VALUE) return Int.MAX_VALUE
    else if (this < Int.MIN_VALUE) return Int.MIN_VALUE
    return Math.round(this).toInt()
}

fun Float.roundToInt(): Int {
    if (this.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
    return Math.round(this)
}

fun Double.roundToLong(): Long {
    if (this.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
    return Math.round(this)
}

fun Float.roundToLong(): Long = this.toDouble().roundToLong()

/**
 * Drops the fractional part of the receiver, rounding toward zero.
 * NaN and infinite values are returned unchanged.
 */
fun Float.truncate(): Float = if (isNaN() || isInfinite()) this else if (this > 0.0f) floor(this) else ceil(this)
