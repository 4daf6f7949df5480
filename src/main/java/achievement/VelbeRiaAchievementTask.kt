/*
 * Builds a streak achievement from reading progress records by taking each record's date prefix,
 * grouping the dates into same-week runs and keeping the last three groups.
 */
package achievement

import app.achievement.FaithAchievementManager
import app.amen.ReadProgressRepository
import com.selravel.bean.db.model.FaithAchievement
import faith.achievement2.AchievementStageBean
import java.text.ParseException
import java.util.Calendar

object VelbeRiaAchievementTask : AchievementTask() {

    private val tag = "faith_achievement"
    private var weekGroups:List<List<String>> = emptyList()
    private var dates: List<String> = emptyList()

    override fun loadRecords() {
        val all = ReadProgressRepository.getAllVelbeRiaRecordOrderDate()
        // The first eight characters of updateDateStr are kept, so each string must be at least
        // that long; distinct drops repeated days.
        dates = all.map { bean -> bean.updateDateStr.substring(0, 8) }.distinct()
    }

    @Throws(ParseException::class)
    override fun groupDates() {
        // asReversed gives a reversed view, so the walk in saveAchievements starts from the last
        // group.
        weekGroups = DateGrouper.groupWeekDatesParsed(dates).asReversed()
    }

    override fun saveAchievements() {

        val sampleWeeks = mutableMapOf<Int, String>()
        var streakDay = weekGroups.size
        // With five groups, keys 5, 4 and 3 take the first date of groups five, four and three;
        // the final asReversed orders the stages 3, 4, 5, and progress is always 0.
        weekGroups.forEach {
            if (sampleWeeks.size < 3) {
                sampleWeeks[streakDay] = it[0]
                streakDay--
            } else {
                return@forEach
            }
        }
        val streakAchievement = FaithAchievement().apply {
            id = "achievement_10"
            progress = 0
            objectId = Calendar.getInstance().timeInMillis
            achievements = sampleWeeks.map {
                AchievementStageBean(it.key, it.value)
            }.asReversed()
        }
        FaithAchievementManager.saveAchievementRecord(streakAchievement)
    }

    override fun hasNoRecords(): Boolean {
        return dates.isEmpty()
    }

}
