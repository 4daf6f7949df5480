/*
 * Chooses a random mood id in 5..13 that is not among the last three valid history ids, and trims
 * that history to three entries.
 */
package app.notification2

import kotlin.random.Random

object MoodPicker {
    val MOOD_ID_RANGE = 5..13

    fun trimHistory(history: List<Int>, moodId: Int): List<Int> {
        require(moodId in MOOD_ID_RANGE)
        return (history.filter { it in MOOD_ID_RANGE } + moodId).takeLast(3)
    }

    fun availableMoods(history: List<Int>): List<Int> {
        val recent = history.filter { it in MOOD_ID_RANGE }.takeLast(3).toSet()
        return MOOD_ID_RANGE.filterNot { it in recent }
    }

    fun pickMood(history: List<Int>, random: Random = Random.Default): Int {
        val available = availableMoods(history)
        // At most three ids are excluded, so six or more remain and nextInt never gets a zero
        // bound.
        return available[random.nextInt(available.size)]
    }
}
