package com.selravel.bean.vodmanage

import androidx.annotation.RawRes
import app.resources.RawRes2
import com.airbnb.lottie.LottieAnimationView
import com.selravel.utils.CrashlyticsUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Picks the amen result's hero animation: the first amen of a week plays phase 1 whole, later
 * amens play the stretch of phase 2 that fills that day of the week.
 */
object StreakCardBuilder {

    private const val WEEK_DAYS = 7

    /** One Lottie animation and the stretch of it (0..1) that plays. */
    class HeroAnimation(
        @RawRes val resId: Int,
        private val assetName: String,
        private val start: Float,
        private val end: Float,
    ) {
        fun assetPath(): String = assetName
        fun startProgress(): Float = start
        fun endProgress(): Float = end
    }

    /** [amenDaysInWeek] counts the AMEN days of the week that holds [date] (yyyyMMdd). */
    @JvmStatic
    fun buildCard(date: String, amenDaysInWeek: Int): HeroAnimation {
        val days = amenDaysInWeek.coerceIn(1, WEEK_DAYS)
        if (days == 1) {
            return HeroAnimation(RawRes2.amen_result_phase_1, "amen_result_phase_1.json", 0f, 1f)
        }
        return HeroAnimation(
            RawRes2.amen_result_phase_2,
            "amen_result_phase_2.json",
            (days - 1).toFloat() / WEEK_DAYS,
            days.toFloat() / WEEK_DAYS,
        )
    }

    /** Sets the header view to the stretch that fills the weekday of [date]. */
    @JvmStatic
    fun bindDate(view: LottieAnimationView, date: String) {
        val card = buildCard(date, weekdayOf(date) + 1)
        // A missing or broken animation is logged and leaves the header empty instead of throwing.
        view.setFailureListener { CrashlyticsUtil.logException(it) }
        view.setAnimation(card.resId)
        view.setMinAndMaxProgress(card.startProgress(), card.endProgress())
    }

    /** Sunday=0 ... Saturday=6; an unparseable date counts as Sunday. */
    private fun weekdayOf(date: String): Int {
        val parsed = try {
            SimpleDateFormat("yyyyMMdd", Locale.US).parse(date)
        } catch (e: Exception) {
            null
        } ?: return 0
        return Calendar.getInstance().apply { time = parsed }.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY
    }
}
