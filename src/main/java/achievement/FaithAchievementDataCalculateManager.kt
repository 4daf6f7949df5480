/*
 * Turns the stored list of app-open dates into three achievement records: a consecutive-days
 * streak, a total-days count and a count of date groups holding at least three dates. loadRecords
 * fills weekDates, groupDates splits those dates into weeklyRecords and monthlyRecords, and
 * saveAchievements reads all three fields. So the hooks must run in that order, and
 * saveAchievements only when hasNoRecords is false. Each calculation builds its own
 * FaithAchievement, stamps it with the current time and saves it through FaithAchievementManager.
 */
package achievement

import app.achievement.FaithAchievementManager
import app.amen.UserRecordRepository
import com.selravel.bean.db.model.FaithAchievement
import com.selravel.utils.DateUtils
import faith.achievement2.AchievementRepository
import faith.achievement2.AchievementStageBean
import logging2.Logger2
import java.util.Calendar

object FaithAchievementDataCalculateManager: AchievementTask() {
    private const val TAG = "FaithAchievementDataCalculateManager"
    private var weekDates : List<String> = emptyList()
    private  var weeklyRecords: List<List<String>> = emptyList()
    private  var monthlyRecords: List<List<String>> = emptyList()

    override fun loadRecords() {
        val today = DateUtils.getToday()
        // When no record exists for today, a zero-time record is written for it, so the date list
        // loaded next can include today.
        UserRecordRepository.getWeekDataByDate(today)?:UserRecordRepository.saveVodTime(today,0) //确保今天有数据
        // Dates keep the repository's order, and calculateAchievement2 picks stage dates by
        // position in this list, so this order decides which date marks each stage.
        weekDates = UserRecordRepository.getAllLocalWeekDataByOrder().map { it.date }.toList()
    }

    override fun groupDates() {
        // weeklyRecords feeds the streak calculation and monthlyRecords feeds the three-date
        // calculation; both are lists of date groups built from the same dates.
        weeklyRecords = DateGrouper.groupWeekDates(weekDates)
        monthlyRecords = DateGrouper.groupWeekDatesParsed(weekDates)
    }

    override fun hasNoRecords(): Boolean {
        // The calculations call last() on the group lists, which throws NoSuchElementException
        // when they are empty, so this check must guard saveAchievements.
        return weekDates.isEmpty()
    }


    override fun saveAchievements() {
        //计算1、2、4需要的数据
        calculateAchievement1()
        // Each calculation saves its own record, so a failure in a later one leaves the earlier
        // records already saved.
        calculateAchievement2()
        calculateAchievement4()
    }

    /**
     * 任务4 统计至少有3个日期的分组
     */
    private fun calculateAchievement4() {
        val satisfyRecords = monthlyRecords.filter { it.size >= 3 }.toList()
        val stageMap = mutableMapOf<Int, String>()
        // Keys count down from the number of qualifying groups, and only the first three groups
        // get a key. Five qualifying groups give keys 5, 4 and 3, mapped to the third date of
        // groups one, two and three.
        var stageCount = satisfyRecords.size
        satisfyRecords.forEach {
            if (stageMap.size < 3) {
                stageMap[stageCount] = it[2]
                stageCount--
            }
        }
        val faithAchievement = FaithAchievement()
        faithAchievement.id = "achievement_4"
        // Progress is the size of the last qualifying group, or the size of the last group overall
        // when none qualifies.
        if(satisfyRecords.isEmpty()) faithAchievement.progress =
            monthlyRecords.last().size else faithAchievement.progress =
            satisfyRecords.last().size
        // objectId is the save time in milliseconds, so each run produces a new value.
        faithAchievement.objectId = Calendar.getInstance().timeInMillis
        faithAchievement.achievements = stageMap.map { AchievementStageBean(it.key, it.value) }.toList()
        FaithAchievementManager.saveAchievementRecord(faithAchievement)
        Logger2.log(FavouriteAchievementTask.tag, "calculate finish bean : $faithAchievement")
    }

    /**
     * 任务1 连续打开app天数
     */
    private fun calculateAchievement1() {
        val stageMap = mutableMapOf<Int, String>()
        weeklyRecords.forEach {
            val recordsSize = it.size
            val list = AchievementRepository.streakDays
            // A group shorter than the first streakDays entry cannot reach any stage that is at
            // least as large, so it is skipped.
            if(recordsSize < list[0]) return@forEach //说明没有达到第一个阶段
            list.forEach { num ->
                if(it.size >= num && !stageMap.containsKey(num)){
                    stageMap[num] = it[num - 1]
                }
            }
        }
        val faithAchievement = FaithAchievement()
        faithAchievement.id = "achievement_1"

        val lastDate= weeklyRecords.last().last()
        val today = DateUtils.getToday()
        // If the newest date was yesterday, today extends the streak: a last group of 4 dates
        // ending yesterday gives progress 5. The same day keeps the group size, and any older date
        // restarts at 1.
        if (DateUtils.isNextDay(lastDate,today)) {
            faithAchievement.progress = weeklyRecords.last().size + 1
        } else {
            if (lastDate == today) {
                faithAchievement.progress = weeklyRecords.last().size
            } else {
                faithAchievement.progress = 1
            }
        }
        faithAchievement.objectId = Calendar.getInstance().timeInMillis
        faithAchievement.achievements = stageMap.map { AchievementStageBean(it.key, it.value) }

        FaithAchievementManager.saveAchievementRecord(faithAchievement)
        Logger2.log(FavouriteAchievementTask.tag, "calculate finish bean : $faithAchievement")
    }

    /**
     * 任务2 累计打开app天数
     */
    private fun calculateAchievement2() {
        val stageMap = mutableMapOf<Int, String>()
        AchievementRepository.totalConnectDays.forEach {
            // A threshold n is reached once there are at least n dates, and its stage date is the
            // n-th one. With 45 dates and a threshold of 30, the stage gets weekDates[29]. The
            // containsKey check keeps the first entry when a threshold appears twice.
            if(weekDates.size >= it && !stageMap.containsKey(it)){
                stageMap[it] = weekDates[it - 1]
            }
        }

        val faithAchievement = FaithAchievement()
        faithAchievement.id = "achievement_2"
        faithAchievement.progress = weekDates.size
        faithAchievement.objectId = Calendar.getInstance().timeInMillis
        faithAchievement.achievements = stageMap.map { AchievementStageBean(it.key, it.value) }

        FaithAchievementManager.saveAchievementRecord(faithAchievement)
        Logger2.log(FavouriteAchievementTask.tag, "calculate finish bean : $faithAchievement")
    }



}
