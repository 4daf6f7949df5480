/*
 * Builds two reading plan achievements from open-app records. groupDates splits the records' open
 * dates by whether isOpenDay or isOpenNight equals OpenAppRecord.defaultValue, and each save step
 * writes one record for one of those lists.
 */
package achievement

import app.achievement.FaithAchievementManager
import app.amen.OpenAppRecordRepository
import com.selravel.bean.db.model.FaithAchievement
import com.selravel.bean.db.model.OpenAppRecord
import faith.achievement2.AchievementStageBean
import java.util.Calendar
import logging2.Logger2

object ReadingPlanAchievementTask : AchievementTask() {

    private val tag = "faith_achievement"


    private var readingPlans: List<OpenAppRecord> = emptyList()
    private var doneTitlesA: List<String> = emptyList()
    private var doneTitlesB: List<String> = emptyList()

    override fun loadRecords() {
        readingPlans = OpenAppRecordRepository.getAllRecords()
    }

    override fun groupDates() {
        // Both lists come from the same records, so one record can appear in both.
        doneTitlesA = readingPlans.filter { bean: OpenAppRecord -> bean.isOpenDay == OpenAppRecord.defaultValue }
            .map { bean -> bean.openDate }
        doneTitlesB = readingPlans.filter { bean: OpenAppRecord -> bean.isOpenNight == OpenAppRecord.defaultValue }
            .map { bean -> bean.openDate }
    }

    /**
     * 保存阅读计划成就-A
     */
    private fun saveFirstPlanAchievement() {

        val firstStage = FaithAchievement().apply {
            id = "achievement_5"
            // Seven entries complete the stage: progress drops to 0 and the single stage, keyed 7,
            // holds the seventh open date. With 4 entries, progress is 4 and there are no stages;
            // with 9, entries past the seventh are ignored.
            if (doneTitlesA.size >= 7) {
                progress = 0
                achievements = listOf(
                    AchievementStageBean(
                        7,
                        doneTitlesA[6]
                    )
                )
            } else {
                progress = doneTitlesA.size
                achievements = emptyList()
            }
            objectId = Calendar.getInstance().timeInMillis
        }
        FaithAchievementManager.saveAchievementRecord(firstStage)
        Logger2.log(FavouriteAchievementTask.tag, "calculate finish bean : $firstStage")

    }

    /**
     * 保存阅读计划成就-B
     */
    private fun saveSecondPlanAchievement() {

        val secondStage = FaithAchievement().apply {
            id = "achievement_6"
            // Same rule as saveFirstPlanAchievement, applied to the isOpenNight list.
            if (doneTitlesB.size >= 7) {
                progress = 0
                achievements = listOf(
                    AchievementStageBean(
                        7,
                        doneTitlesB[6]
                    )
                )
            } else {
                progress = doneTitlesB.size
                achievements = emptyList()
            }
            objectId = Calendar.getInstance().timeInMillis
        }
        FaithAchievementManager.saveAchievementRecord(secondStage)
        Logger2.log(FavouriteAchievementTask.tag, "calculate finish bean : $secondStage")
    }

    override fun saveAchievements() {
        saveFirstPlanAchievement()
        saveSecondPlanAchievement()
    }

    /**
     * An empty record list skips grouping and saving, so neither record is written.
     */
    override fun hasNoRecords(): Boolean {
        return readingPlans.isEmpty()
    }
}
