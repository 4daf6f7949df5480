/*
 * Builds the share achievement from the share count kept in the remind config; a count of zero
 * makes execute skip saving.
 */
package achievement

import app.achievement.FaithAchievementManager
import app.remind.RemindConfigManager
import com.selravel.bean.db.model.FaithAchievement
import com.selravel.utils.DateUtils
import faith.achievement2.AchievementRepository
import faith.achievement2.AchievementStageBean
import java.util.Calendar
import logging2.Logger2

object ShareAchievementTask : AchievementTask() {

    private val tag = "faith_achievement"

    private var shareCount = 0

    override fun loadRecords() {
        shareCount = RemindConfigManager.getConfig().shareCount
    }

    override fun groupDates() {
    }

    /**
     * 保存分享经文的成就
     */
    override fun saveAchievements() {
        // Every threshold in gospelSpreaderDays that shareCount reaches is stamped with today's
        // date, whenever it was first reached. With a count of 12 and thresholds 1, 10, 50, stages
        // 1 and 10 both get today.
        val dateStr = DateUtils.getToday()

        val sampleShares = mutableMapOf<Int, String>()
        val count = AchievementRepository.gospelSpreaderDays
        count.forEach {
            if (shareCount >= it && !sampleShares.containsKey(it)) {
                sampleShares[it] = dateStr
            }
        }
        val firstShareAchievement = FaithAchievement().apply {
            id = "achievement_7"
            // Progress is the raw count, not capped at any threshold.
            progress = shareCount
            objectId = Calendar.getInstance().timeInMillis
            achievements = sampleShares.map {
                AchievementStageBean(it.key, it.value)
            }
        }
        FaithAchievementManager.saveAchievementRecord(firstShareAchievement)
        Logger2.log(FavouriteAchievementTask.tag, "calculate finish bean : $firstShareAchievement")
    }

    override fun hasNoRecords(): Boolean {
        return shareCount == 0
    }
}
