/*
 * Defines the run order every achievement job shares: load records, stop when there are none, then
 * group dates and save the results.
 */
package achievement

import java.text.ParseException

/**
 * 成就任务基类
 */
abstract class AchievementTask {


    abstract fun loadRecords()

    @Throws(ParseException::class)
    abstract fun groupDates()

    abstract fun saveAchievements()

    abstract fun hasNoRecords(): Boolean

    @Throws(ParseException::class)
    fun execute() {
        loadRecords()
        if (hasNoRecords()) return
        groupDates()
        saveAchievements()
    }
}
