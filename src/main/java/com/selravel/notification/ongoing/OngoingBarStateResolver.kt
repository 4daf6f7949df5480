/*
 * Tracks which of the four launcher tasks were tapped today and picks the red dot from that.
 * recordClick adds a task to one prefs string of the form "date:NAME,NAME". resolveRedDot reads
 * that string back for today and passes four flags to pickRedDot.
 */
package com.selravel.notification.ongoing

import com.selravel.utils.DateUtils
import prefs.PrefsHelper

/**
 * 常驻条的「小红点」判定。四个启动按钮中同一时刻最多亮一个红点：
 *
 * - 按天隔离：存储值以日期为前缀，跨天读到的是别的日期 → 视为没点过。
 * - 按祷告→灵修→测验→读经的顺序，亮第一个当天尚未点过的任务；四个都点过则不亮。
 */
object OngoingBarStateResolver {

    /**
     * NONE means no dot; the click activity also treats its name as having no dot.
     */
    enum class RedDot {
        NONE,
        PRAY,
        DEVOTION,
        QUIZ,
        BIBLE
    }

    /** 按当天已点过的任务返回当前应亮的小红点。 */
    @JvmStatic
    fun resolveRedDot(): RedDot {
        val today = DateUtils.getToday()
        val clickedTasks = loadClickedTasks(today)
        return pickRedDot(
            prayClicked = clickedTasks.contains(RedDot.PRAY),
            devotionClicked = clickedTasks.contains(RedDot.DEVOTION),
            quizClicked = clickedTasks.contains(RedDot.QUIZ),
            bibleClicked = clickedTasks.contains(RedDot.BIBLE)
        )
    }

    @JvmStatic
    @Synchronized
    fun recordClick(route: String) {
        val task = when (route) {
            "ongoing_pray" -> RedDot.PRAY
            "ongoing_devotion" -> RedDot.DEVOTION
            "ongoing_quiz" -> RedDot.QUIZ
            "ongoing_bible" -> RedDot.BIBLE
            // 其他路由不计入小红点。
            else -> return
        }
        val today = DateUtils.getToday()
        val clickedTasks = loadClickedTasks(today).toMutableSet()
        // Writes only when the task is new. The whole string is rewritten with today's prefix,
        // which drops tasks stored under any other date.
        if (clickedTasks.add(task)) {
            PrefsHelper.putString(
                "key_ongoing_bar_clicked_tasks",
                "$today:${clickedTasks.joinToString(",") { it.name }}"
            )
        }
    }

    private fun loadClickedTasks(today: String): Set<RedDot> {
        val state = PrefsHelper.getString("key_ongoing_bar_clicked_tasks", "")
        val prefix = "$today:"
        // A missing value, or one from another day, yields no clicked tasks, so the dot starts
        // again at PRAY.
        if (!state.startsWith(prefix)) return emptySet()

        return state.removePrefix(prefix)
            .split(',')
            .mapNotNull { value -> RedDot.entries.find { it.name == value } }
            .toSet()
    }

    /**
     * 纯函数：按祷告→灵修→测验→读经的顺序返回第一个未点过的任务作为红点；全部点过则为 NONE。
     */
    fun pickRedDot(
        prayClicked: Boolean,
        devotionClicked: Boolean,
        quizClicked: Boolean,
        bibleClicked: Boolean
    ): RedDot = when {
        !prayClicked -> RedDot.PRAY
        !devotionClicked -> RedDot.DEVOTION
        !quizClicked -> RedDot.QUIZ
        !bibleClicked -> RedDot.BIBLE
        else -> RedDot.NONE
    }
}
