package com.selravel.quote.moodflow.data

object MoodTimestampFinder {
    // Looks forward from now for an unused millisecond, then backwards to the start of the day.
    fun findFreeTimestamp(
        now: Long,
        dayStart: Long,
        dayEnd: Long,
        occupied: (Long) -> Boolean
    ): Long {
        // Throws IllegalArgumentException unless dayStart <= now < dayEnd.
        require(now in dayStart until dayEnd)

        var timestamp = now
        while (timestamp < dayEnd && occupied(timestamp)) {
            timestamp++
        }
        if (timestamp < dayEnd) return timestamp

        // now was already tested, so the backward pass starts one millisecond earlier.
        timestamp = now - 1
        while (timestamp >= dayStart && occupied(timestamp)) {
            timestamp--
        }
        check(timestamp >= dayStart) { "No available mood record timestamp within the current day" }
        return timestamp
    }
}
