/*
 * Shows one month of mood or quote records in a list, with a header title for the month, a picker
 * to switch months, and a tip banner. yearMonth is the shared state: onCreate and onMonthPicked
 * set the title from it and then call loadRecords. loadRecords queries that month, swaps between
 * the list and the empty view, and always ends with updateTips. The tips look at streaks of mood
 * status "0" or "1" running back from today, and only for the current month. The code reads dates
 * as four year digits, two month digits and then two day digits.
 */
package com.selravel.quote.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.selravel.base.BaseActivity
import com.selravel.bean.db.model.QuoteRecordData
import com.selravel.utils.DateUtils
import com.selravel.utils.KeywordHighlighter
import app.calendar.MonthNames
import app.resources.AttrIds
import app.resources.DrawableIds
import app.resources.StringResources
import app.binding.QuotesRecordBinding
import com.selravel.quote.moodflow.data.MoodRecordQuery
import quote.favorite.QuoteRecordAdapter
import app.date.picker.DatePickerDialog
import logging2.Logger2
import prefs.PrefsHelper
import theme2.ThemeHelper

class QuotesRecordActivity : BaseActivity() {
    private lateinit var binding: QuotesRecordBinding
    private val tag = QuotesRecordActivity::class.java.simpleName
    private var records: List<QuoteRecordData> = emptyList()
    private var adapter: QuoteRecordAdapter? = null
    private val todayDate = DateUtils.getToday()
    /**
     * Starts as the first six characters of today, so "20240315" gives "202403"; buildTitle,
     * showMonthPicker, loadRecords and updateTips all read it.
     */
    private var yearMonth: String = todayDate.substring(0, 6)

    private fun buildTitle(): String {
        // Subtracts one because the month goes to MonthNames as a zero-based index, so March (3)
        // is looked up as 2.
        val month = DateUtils.getMonth(yearMonth) - 1
        val year = DateUtils.getYear(yearMonth)
        return "${MonthNames.getMonthName(month)} $year"
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, QuotesRecordActivity::class.java)
            context.startActivity(intent)
        }
    }

    /** Counts consecutive days back from [todayDay] on which every record has mood status "0". */
    private fun countHappyStreak(groupDayData: Map<Int, List<QuoteRecordData>>, todayDay: Int): Int {
        // Walks back one day at a time from today and stops at the first day with no records, or
        // at the first day holding any record whose status is not "0". For example, if days 15 and
        // 14 are all "0" and day 13 has no records, the result is 2; the walk never goes below day
        // 1.
        var happyDayCount = 0
        var day = todayDay
        while (day > 0) {
            val dayRecords = groupDayData[day] ?: break
            if (!dayRecords.all { it.moodStatus.toString() == "0" }) {
                return happyDayCount
            }
            happyDayCount++
            day--
        }
        return happyDayCount
    }

    /** True when at least two consecutive days back from [todayDay] have only mood status "1". */
    private fun hasConsecutiveSadDays(groupDayData: Map<Int, List<QuoteRecordData>>, todayDay: Int): Boolean {
        var sadDayCount = 0
        var day = todayDay
        // Stops once two sad days are counted. If day 15 is all "1" and day 14 holds a "0", the
        // count is 1, so the result is false.
        while (day > 0 && sadDayCount < 2) {
            val dayRecords = groupDayData[day] ?: break
            val allSad = dayRecords.all { it.moodStatus.toString() == "1" }
            if (allSad) {
                sadDayCount++
                day--
            } else {
                break
            }
        }
        return sadDayCount >= 2
    }

    /** Lets the user pick another year-month to show records for. */
    private fun showMonthPicker() {
        val currentYear = yearMonth.substring(0, 4).toInt()
        val currentMonth = yearMonth.substring(4, 6).toInt()
        // onMonthPicked joins the year and month strings as given, so the month must arrive as two
        // digits to keep yearMonth six characters long.
        DatePickerDialog(this, currentYear, currentMonth) { year, month ->
            onMonthPicked(year, month)
        }.show()
    }

    private fun onMonthPicked(year: String, month: String) {
        // Must change before buildTitle and loadRecords run, since both read yearMonth.
        yearMonth = year + month
        binding.selectMonthTv.text = buildTitle()
        loadRecords()
        // Returns the list to the top so the new month is shown from its first item.
        binding.quoteRecordRv.smoothScrollToPosition(0)
    }

    private fun updateTips(quoteRecords: List<QuoteRecordData>) {
        val isCurrentMonth = yearMonth == todayDate.substring(0, 6)
        // Tips only apply to the current month, so other months keep them hidden.
        if (isCurrentMonth.not()) {
            binding.hasQuoteRl.visibility = View.GONE
            binding.noHasQuoteIv.visibility = View.VISIBLE
            return
        }
        // Keys the records by day number; todayDay comes from characters 6 to 8 of today's date.
        val groupDayData = quoteRecords.groupBy { it.day.toInt() }
        val todayDay = todayDate.substring(6, 8).toInt()
        val happyDays = countHappyStreak(groupDayData, todayDay)
        // The happy branch is checked first, so the sad check runs only when the happy streak is
        // shorter than two days.
        when {
            happyDays >= 2 -> {
                binding.hasQuoteRl.visibility = View.VISIBLE
                binding.quoteHappyIv.visibility = View.VISIBLE
                binding.quoteSadIv.visibility = View.GONE
                binding.noHasQuoteIv.visibility = View.GONE
                val color = ThemeHelper.getInstance().getColor(AttrIds.dailyMoodHistoryGoodMoodDay)
                // The streak number is passed as the keyword, so it is drawn in the good-mood
                // theme colour inside the formatted tip text.
                binding.quoteTipsTv.text = KeywordHighlighter.highlightKeywords(
                    color,
                    happyDays.toString(),
                    getString(StringResources.quote_record_happy_tips, "$happyDays"),
                )
            }

            hasConsecutiveSadDays(groupDayData, todayDay) -> {
                binding.noHasQuoteIv.visibility = View.GONE
                binding.hasQuoteRl.visibility = View.VISIBLE
                binding.quoteHappyIv.visibility = View.GONE
                binding.quoteSadIv.visibility = View.VISIBLE
                binding.quoteTipsTv.text = getString(StringResources.quote_record_sad_tips)
            }

            else -> {
                binding.hasQuoteRl.visibility = View.GONE
                binding.noHasQuoteIv.visibility = View.VISIBLE
            }
        }
    }

    private fun loadRecords() {
        val quoteRecords = MoodRecordQuery.getRecordsForMonth(yearMonth)
        if (quoteRecords.isEmpty()) {
            binding.emptyDataRl.visibility = View.VISIBLE
            binding.recordRl.visibility = View.GONE
            Glide.with(this).load(DrawableIds.icon_common_data_empty).into(binding.emptyView.emptyIv)
            binding.emptyView.emptyTv.text = getString(StringResources.no_record)
            Logger2.e(tag, "record is empty")
        } else {
            binding.emptyDataRl.visibility = View.GONE
            binding.recordRl.visibility = View.VISIBLE
            adapter?.let {
                it.items = quoteRecords
                it.notifyDataSetChanged()
            }
        }
        // Runs in both branches. For an empty current month, both streak checks find no records
        // for today and return 0 and false, so the else branch hides the tips.
        updateTips(quoteRecords)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = QuotesRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupEdgeToEdge(window)
        PrefsHelper.putBoolean("into_quote_record", true)

        binding.backIv.setOnClickListener { finish() }
        binding.quoteRecordRv.layoutManager = LinearLayoutManager(this)
        // The adapter starts with the empty records list and must be attached before loadRecords,
        // which fills it only through adapter?.let.
        adapter = QuoteRecordAdapter()
        adapter?.items = records
        binding.quoteRecordRv.adapter = adapter
        binding.selectMonthTv.text = buildTitle()
        binding.selectMonthTv.setOnClickListener { showMonthPicker() }
        // Runs only after the binding, title and adapter are set up, because loadRecords writes to
        // all of them.
        loadRecords()
        ThemeHelper.getInstance().setBackgroundGradientColors(
            binding.quoteShadowView,
            intArrayOf(
                ThemeHelper.getInstance().getColor(AttrIds.dailyMoodHistoryHeaderShadowTop),
                ThemeHelper.getInstance().getColor(AttrIds.dailyMoodHistoryHeaderShadowBottom)
            )
        )
    }
}
