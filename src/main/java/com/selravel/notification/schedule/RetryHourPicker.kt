/*
 * Picks two retry hours from a given list and caches the pick in PrefsHelper under today's date
 * plus the sorted distinct hours, so the same day and the same input return the same pair.
 */
package com.selravel.notification.schedule

import com.selravel.utils.DateUtils
import prefs.PrefsHelper
import kotlin.random.Random

object RetryHourPicker {
    @JvmStatic
    fun pickGroupOneRetryHours(validRetryHours: List<Int>): Set<Int> {
        val hours = validRetryHours.distinct().sorted()
        // For example, input [14, 9, 9] becomes [9, 14] and the key is today's date followed by
        // ":9,14".
        val cacheKey = "${DateUtils.getTodayString()}:${hours.joinToString(",")}"
        val cached = PrefsHelper.getString("key_push_freq_group1_selection", "")!!
        // Reuse today's pick while the set of valid hours is unchanged.
        if (cached.startsWith("$cacheKey|")) {
            val parsed = parseHourSet(cached.substringAfter('|'))
            // The cache is reused only if it parses to exactly two hours that are still valid;
            // with fewer than two valid hours this never matches, so a fresh pick is made on each
            // call.
            if (parsed.size == 2 && parsed.all { it in hours }) return parsed
        }
        return pickRandomHours(hours, Random.Default).also {
            PrefsHelper.setString("key_push_freq_group1_selection", "$cacheKey|${it.sorted().joinToString(",")}")
        }
    }

    private fun parseHourSet(value: String): Set<Int> {
        return value.split(',').mapNotNull { it.toIntOrNull() }.toSet()
    }

    /**
     * With fewer than two distinct hours all of them are returned, and an empty list gives an
     * empty set.
     */
    fun pickRandomHours(validRetryHours: List<Int>, random: Random): Set<Int> {
        return validRetryHours
            .distinct()
            .shuffled(random)
            .take(2)
            .toSet()
    }
}
