/*
 * Decides which streak day counts are milestones: the fixed list up to 200, then every multiple of
 * 50 from 250 on. It also finds the next milestone and every milestone crossed between two counts.
 */
package com.selravel.result.streak

object StreakMilestones {
    private val MILESTONES = intArrayOf(3, 7, 14, 30, 60, 100, 150, 200)

    fun isMilestone(days: Int): Boolean {
        return days in MILESTONES || (days >= 250 && days % 50 == 0)
    }

    fun nextMilestone(days: Int): Int {
        for (milestone in MILESTONES) {
            if (milestone > days) return milestone
        }
        // Past the fixed list, this rounds up to the next multiple of 50. For example, 210 gives
        // (4 + 1) * 50 = 250, and 260 gives 300.
        return ((days / 50) + 1) * 50
    }

    fun milestoneOrNext(days: Int): Int {
        return if (isMilestone(days)) days else nextMilestone(days)
    }

    fun milestonesBetween(before: Int, after: Int): List<Int> {
        if (after <= before) return emptyList()
        val result = mutableListOf<Int>()
        for (m in MILESTONES) {
            if (m in (before + 1)..after) result.add(m)
        }
        // This range is empty when after is below 250. For example, (90, 260) yields 100, 150, 200
        // and 250.
        for (m in 250..after step 50) {
            if (m > before) result.add(m)
        }
        return result
    }
}
