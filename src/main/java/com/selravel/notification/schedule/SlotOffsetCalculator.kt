/*
 * Derives a bucket for each installation, day and slot from the string hash of installation id,
 * date and slot, and can shift it so the range is centered on zero.
 */
package com.selravel.notification.schedule

import com.selravel.utils.DateUtils
import tips.TipView

object SlotOffsetCalculator {
    @JvmStatic
    fun centeredOffset(slot: String, bound: Int): Int {
        val bucket = bucketForToday(slot, bound)
        // For example, bound 60 gives a bucket of 0 to 59 and an offset of -30 to 29.
        return bucket - bound / 2
    }

    @JvmStatic
    fun bucketForToday(slot: String, bound: Int): Int {
        return hashBucket(
            installationId = TipView.getInstallationId(),
            date = DateUtils.getTodayString(),
            slot = slot,
            bound = bound,
        )
    }

    fun hashBucket(installationId: String, date: String, slot: String, bound: Int): Int {
        // A zero or negative bound returns 0, which also prevents a remainder by zero.
        if (bound <= 0) return 0
        val key = "$installationId|$date|$slot"
        // Hash read as unsigned so the bucket is never negative.
        return (key.hashCode().toLong() and 0xffff_ffffL).rem(bound).toInt()
    }
}
