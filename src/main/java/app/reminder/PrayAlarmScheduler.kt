/*
 * Pure calendar math for the verse reminders: computeNextAlarmTime turns a minute-of-day plus
 * jitter into the next future epoch time, while buildAlarmSettings and withTimeMinute keep each
 * slot's setting either user-set with a valid minute or on its default.
 */
package app.reminder

import com.selravel.notification.pray.VerseAlarmSlot
import java.util.Calendar
import java.util.TimeZone

/** 验经提醒的纯时间算法。 */
object PrayAlarmScheduler {

    /**
     * 计算下一次触发的 epoch millis。
     *
     * @param now 当前时间（epoch millis）
     * @param timeMinute 当日用户设定的提醒时间（0..1439，minute-of-day）
     * @param jitterMinute 相对固定时刻的扰动分钟数
     * @param timeZone 日历所用时区
     * @return [timeMinute] + [jitterMinute]；若已过则顺延到次日同一时刻。
     */
    fun computeNextAlarmTime(
        now: Long,
        timeMinute: Int,
        jitterMinute: Int = 0,
        timeZone: TimeZone = TimeZone.getDefault(),
    ): Long {
        require(timeMinute in 0..1439)
        // Starts from now's date in timeZone with the clock fields replaced; jitter is added last
        // and may cross midnight, e.g. timeMinute 1435 with jitter 10 gives 00:05 of the next day.
        val calendar = Calendar.getInstance(timeZone).apply {
            timeInMillis = now
            set(Calendar.HOUR_OF_DAY, timeMinute / 60)
            set(Calendar.MINUTE, timeMinute % 60)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            add(Calendar.MINUTE, jitterMinute)
        }
        // A time equal to now counts as passed, so the result is strictly later; e.g. now 08:30
        // with timeMinute 480 gives 08:00 tomorrow.
        if (calendar.timeInMillis <= now) {
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }
        return calendar.timeInMillis
    }

    /**
     * 把持久化行补齐为每个 slot 的有序列表：
     * - 缺失 slot 采用该 slot 的 [VerseAlarmSlot.defaultTimeMinute]、`userSet=false`
     * - 缺失/非法 timeMinute 回落到默认值、`userSet=false`
     */
    fun buildAlarmSettings(stored: List<StoredVerseAlarmSetting>): List<DailyVerseAlarmSetting> =
        VerseAlarmSlot.entries.map { slot ->
            val row = stored.firstOrNull { it.slot == slot.slot }
            // A stored time survives only when the row is marked userSet and in range; otherwise
            // the slot default is used and userSet becomes false.
            val validTime = row?.timeMinute?.takeIf { row.userSet && it in 0..1439 }
            DailyVerseAlarmSetting(
                slot = slot.slot,
                enabled = row?.enabled ?: true,
                timeMinute = validTime ?: slot.defaultTimeMinute,
                userSet = validTime != null,
            )
        }

    /** 写入用户手动设定的时间（minute-of-day）。 */
    fun withTimeMinute(setting: DailyVerseAlarmSetting, timeMinute: Int): DailyVerseAlarmSetting {
        require(timeMinute in 0..1439)
        // Picking the value already set returns the same instance, so a default time is not
        // flipped to userSet.
        if (setting.timeMinute == timeMinute) return setting
        return setting.copy(timeMinute = timeMinute, userSet = true)
    }
}
