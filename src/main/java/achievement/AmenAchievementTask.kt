/*
 * Computes prayer achievements from amen records. loadRecords keeps the record dates and the
 * challenge record's date, groupDates splits the dates into same-week runs, and saveAchievements
 * writes a weekly streak, a first-date and a last-date record. State lives in the singleton's
 * fields between calls, so the steps only make sense in the order execute runs them.
 */
package achievement

import android.text.TextUtils
import app.achievement.FaithAchievementManager
import app.amen.AmenInfoBiz
import com.selravel.bean.db.model.FaithAchievement
import faith.achievement2.AchievementStageBean
import java.text.ParseException
import java.util.Calendar
import logging2.Logger2

object AmenAchievementTask : AchievementTask() {
    private val tag = "faith_achievement"

    private var dates: List<String> = emptyList()
    private var lastDate: String = ""
    private var firstDate: String = ""
    private var weekGroups:List<List<String>> = emptyList()


    override fun loadRecords() {
        val all = AmenInfoBiz.getAllAmenInfo()
        dates = all.map { it.date }
        val challenge = AmenInfoBiz.getChallengeAmenInfo()
        if (challenge != null) {
            // When no challenge record is returned, lastDate keeps whatever the singleton held
            // before, which is empty on the first run.
            lastDate = challenge.date
        }
    }

    @Throws(ParseException::class)
    override fun groupDates() {
        // dates is non-empty here because execute returns early otherwise; firstDate is simply the
        // first date in the order the records came back.
        firstDate = dates[0]
        weekGroups = DateGrouper.groupWeekDatesParsed(dates)
    }

    /**
     * 保存一周的连续天数
     */
    private fun saveWeekStreakAchievement() {
        // Only week groups with at least four dates count, which keeps it[3] below in range. With
        // five such groups, keys 5, 4 and 3 map to the fourth date of the first, second and third
        // group, and later groups are skipped.
        val filter = weekGroups.filter { it.size >= 4 }
        val weeksWithLimit = filter.let {
            it.toList()
        }
        var streakDay = weeksWithLimit.size
        val sampleWeeks = mutableMapOf<Int, String>()
        weeksWithLimit.forEach {
            if (sampleWeeks.size < 3) {
                sampleWeeks[streakDay] = it[3]
                streakDay--
            } else {
                return@forEach
            }
        }
        val streakAchievement = FaithAchievement().apply {
            id = "achievement_3"
            // Progress is the size of the last qualifying group, or of the last group overall when
            // none qualify; weekGroups is non-empty because dates was.
            progress = if (weeksWithLimit.isEmpty()) {
                weekGroups.last().size
            } else {
                weeksWithLimit.last().size
            }
            objectId = Calendar.getInstance().timeInMillis
            achievements = sampleWeeks.map {
                AchievementStageBean(it.key, it.value)
            }.toList()
        }
        FaithAchievementManager.saveAchievementRecord(streakAchievement)
        Logger2.log(FavouriteAchievementTask.tag, "calculate finish bean : $streakAchievement")
    }

    /**
     * 保存第一次祷告的日期
     */
    private fun saveFirstDateAchievement() {
        val firstDateAchievement = FaithAchievement().apply {
            id = "achievement_9"
            progress = 1
            objectId = Calendar.getInstance().timeInMillis
            achievements = listOf(AchievementStageBean(1, firstDate))
        }
        FaithAchievementManager.saveAchievementRecord(firstDateAchievement)
        Logger2.log(FavouriteAchievementTask.tag, "calculate finish bean : $firstDateAchievement")
    }

    /**
     * 保存最后祷告的日期
     */
    private fun saveLastDateAchievement() {
        // No last-date record is written until a challenge date has been loaded.
        if (TextUtils.isEmpty(lastDate)) {
            return
        }
        val lastDateAchievement = FaithAchievement().apply {
            id = "achievement_11"
            progress = 1
            objectId = Calendar.getInstance().timeInMillis
            achievements = listOf(AchievementStageBean(1, lastDate))
        }
        FaithAchievementManager.saveAchievementRecord(lastDateAchievement)
        Logger2.log(FavouriteAchievementTask.tag, "calculate finish bean : $lastDateAchievement")
    }


    override fun saveAchievements() {
        saveWeekStreakAchievement()
        saveFirstDateAchievement()
        saveLastDateAchievement()
    }

    override fun hasNoRecords(): Boolean {
        return dates.isEmpty()
    }

}
