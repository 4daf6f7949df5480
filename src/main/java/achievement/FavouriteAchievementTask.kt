/*
 * Builds the collector achievement from the user's favourites: loadRecords keeps their titles in
 * returned order, and saveAchievements records the count plus a sample title for each threshold
 * reached.
 */
package achievement

import app.achievement.FaithAchievementManager
import app.amen.FavouriteRepository
import com.selravel.bean.db.model.FaithAchievement
import faith.achievement2.AchievementRepository
import faith.achievement2.AchievementStageBean
import java.util.Calendar
import logging2.Logger2

object FavouriteAchievementTask : AchievementTask() {

    /**
     * Public because the other tasks log under this tag too.
     */
    val tag = "faith_achievement"

    private var favouriteTitles: List<String> = emptyList()

    override fun loadRecords() {
        val all = FavouriteRepository.getAllFavByUserId()
        favouriteTitles = all.map { it.title }
    }

    override fun groupDates() {

    }

    override fun saveAchievements() {

        val sampleFavs = mutableMapOf<Int, String>()
        val useDays = AchievementRepository.collectorDays
        // Each threshold n that the title count reaches maps to the n-th title, and a repeated
        // threshold keeps its first entry. With thresholds 1, 5, 10 and six titles, the stages are
        // 1 to the first title and 5 to the fifth.
        useDays.forEach {
            if (favouriteTitles.size >= it && !sampleFavs.containsKey(it)) {
                sampleFavs[it] = favouriteTitles[it - 1]
            }
        }

        val collectAchievement = FaithAchievement().apply {
            id = "achievement_8"
            progress = favouriteTitles.size
            objectId = Calendar.getInstance().timeInMillis
            achievements = sampleFavs.map { AchievementStageBean(it.key, it.value) }
        }
        FaithAchievementManager.saveAchievementRecord(collectAchievement)
        Logger2.log(tag, "calculate finish bean : $collectAchievement")
    }

    override fun hasNoRecords(): Boolean {
        return favouriteTitles.isEmpty()
    }

}
