/*
 * Strategy for turning a record's current progress into its updated arrive list; ArriveChecker
 * picks the implementation by achievement id and type.
 */
package faith.achievement

import com.selravel.bean.db.model.FaithAchievement
import faith.achievement2.AchievementRewardData
import faith.achievement2.AchievementStageBean
import java.text.ParseException

interface ArriveUpdater {

    @Throws(ParseException::class)
    fun updateArrives(
        resourceData: AchievementRewardData,
        faithAchievement: FaithAchievement,
    ): List<AchievementStageBean>
}
