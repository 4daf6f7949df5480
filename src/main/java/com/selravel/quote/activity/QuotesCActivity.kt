/*
 * Shows quotes for a chosen mood in a RecyclerView and restores that list when the screen is
 * reopened on the same day. On create, loadSavedState reads the saved mood, date, quote JSON and
 * function type from Preferences and rebuilds the adapter rows, or adds the starter rows when
 * there is no state for today. EventBus events then drive every change: a mood selection clears
 * the list and adds one random quote between a header row and a trailing function row, while
 * values 200 and 300 add three more quotes or swap the trailing row. quoteDataList holds quotes
 * not yet shown and selectDataList the shown ones, and saveState persists the shown ones with the
 * mood and function type after each event.
 */
package com.selravel.quote.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.minovex.common.analyze.AnalyzeHelper
import logging.Logger
import com.selravel.event.EventBusManager
import login2.IntValueEvent as QuoteFunctionEvent
import login2.TokenEvent as QuoteSelectEvent
import app.quote.MoodQuoteManager
import quote.favorite.QuoteListAdapter
import com.minovex.library.base.Preferences

import com.google.gson.reflect.TypeToken
import com.minovex.library.base.GsonUtil
import com.minovex.library.base.MainHandler
import com.selravel.base.BaseActivity
import app.amen.QuoteRepository
import com.selravel.bean.db.model.QuoteLikeData
import listdata.ListItem as QuoteContentEntry
import listdata.ListItem as QuoteItem
import com.selravel.utils.FadeItemAnimator
import com.selravel.utils.DateUtils
import com.selravel.utils.OffsetLinearLayoutManager
import com.selravel.utils.ExponentialInterpolator

import java.util.Random

import kjv.bible.kingjamesbible.R

import android.widget.ImageView

class QuotesCActivity : BaseActivity() {
    val tag = QuotesCActivity::class.java.simpleName

    //列表累计滑动偏移量
    private var scrollOffset = 0
    private var adapter: QuoteListAdapter? = null
    /**
     * Holds "-1" while no mood is chosen; "0" to "4" pick the pool in loadQuotesForMood, and the
     * value is also passed as an Int to QuoteRepository.saveQuoteRecord.
     */
    private var SELECT_MOOD = "-1"
    /**
     * View type of the trailing function row, which is always kept as the last adapter item; 5 is
     * the default and 4 is used after a mood pick or "more".
     */
    private var functionType = 5
    /**
     * Pool of quotes not yet shown; picked entries are removed so a quote is not drawn twice until
     * the pool is reloaded.
     */
    private var quoteDataList: MutableList<QuoteLikeData> = mutableListOf()
    /**
     * Quotes currently on screen, in display order; this list is what saveState serializes.
     */
    private var selectDataList: MutableList<QuoteLikeData> = mutableListOf()
    private val random: Random = Random()
    /**
     * Row of type 1, added first both on restore and after each mood selection.
     */
    private val quoteAidLoading = QuoteItem<Any>(1)
    /**
     * Row of type 5, added only when there is no saved state for today.
     */
    private val quoteAid =
        QuoteItem<Any>(5)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quotes_c)
        setupEdgeToEdge(window)
        // Checked first so the activity is registered once even if onCreate runs again.
        if (!EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().register(this)
        }
        back_Iv.setOnClickListener {
            finish()
        }
        val dataList = arrayListOf<Any>()
        dataList.add(
            QuoteContentEntry<Any>(
                8
            )
        )
        recyclerView.layoutManager = OffsetLinearLayoutManager(this)
        adapter = QuoteListAdapter()
        recyclerView.adapter = adapter
        // Add and remove animations both last 300 ms.
        val defaultItemAnimator = FadeItemAnimator()
        defaultItemAnimator.addDuration = 300L
        defaultItemAnimator.removeDuration = 300L
        recyclerView.itemAnimator = defaultItemAnimator
        info_Iv.setOnClickListener {
            AnalyzeHelper.getInstance().logScreenEvent("mood_record_scr", "mood_scr")
            QuotesRecordActivity.start(this)
        }

        //监听滑动事件，存储偏移
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The offset is written only once scrolling stops, not on every frame.
                    Preferences.putInt("quote_scroll_dy", scrollOffset)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Sums every dy, including scrolls made by scrollToSavedOffset, so after a restore
                // the running total continues from the saved offset.
                scrollOffset += dy
            }
        })

        // Runs after the adapter and layout manager are attached, because it adds rows and later
        // scrolls the list.
        loadSavedState()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // The dot depends only on Preferences, so it is recomputed every time the screen returns
        // to the foreground.
        updateRecordDot()
    }


    fun loadSavedState() {
        SELECT_MOOD = Preferences.getString("quote_select_mood_key", "-1")
        val date = Preferences.getString("quote_save_date_key", "")
        adapter?.addItem(quoteAidLoading)
        // Restores only when a mood was saved and the saved date equals today; for example, mood
        // "2" saved yesterday falls into the else branch and starts fresh.
        if (SELECT_MOOD != "-1" && date == DateUtils.getToday()) {
            // 之前的重启，重新加载
            loadQuotesForMood()
            adapter?.addItem(QuoteItem(SELECT_MOOD, 2))

            val content = Preferences.getString("quote_content_key", "")
            if (content.isNullOrEmpty().not()) {
                val dataList = GsonUtil.fromJson<MutableList<QuoteLikeData>>(content, object : TypeToken<MutableList<QuoteLikeData>>() {}.type)
                selectDataList = dataList
                // Rows are appended straight to the item list; each stored like flag is refreshed
                // from QuoteRepository before the quote is wrapped as a type 3 row.
                adapter?.getItems()?.addAll(
                    selectDataList.map {
                        it.like = QuoteRepository.getLikeStatus(it.quoteId)
                        QuoteItem(it, 3)
                    }
                )
                // Removes the restored quotes from the pool, matched by QuoteLikeData equality, so
                // "more" does not pick them again.
                quoteDataList = quoteDataList.minus(selectDataList).toMutableList()
            }
            functionType = Preferences.getInt("current_function_type_key", 5)
            // Trailing function row, restored last so it stays below the quotes.
            adapter?.getItems()?.add(QuoteItem<Any>(functionType))

            val canScrollVertically = recyclerView.canScrollVertically(1)
            Logger.log(tag, "--- $canScrollVertically")

            //重启恢复偏移量
            MainHandler.postDelayed({
                scrollToSavedOffset()
            }, 500)

        } else {
            // 之前没打开过这个页面或者不是同一天,初始化，
            SELECT_MOOD = "-1"
            adapter?.addItem(quoteAid)
        }
    }

    /**
     * 平滑滚动到指定偏移量
     */
    private fun scrollToSavedOffset() {
        // Animates from 0 to the saved offset over 300 ms and scrolls by the change since the last
        // frame, so the steps add up to the offset; for 900, frames at 300 and 900 scroll by 300
        // and then 600.
        val offset = Preferences.getInt("quote_scroll_dy", 0)
        Logger.log(tag, "scrollOffset = $offset")
        var lastValue = 0
        val objectAnimator = ObjectAnimator.ofInt(0, offset)
        objectAnimator.addUpdateListener { animation: ValueAnimator ->
            val value =
                animation.animatedValue as Int
            Logger.log(tag, "value = $value")
            recyclerView.scrollBy(0, value - lastValue)
            lastValue = value
        }
        objectAnimator.setDuration(300)
        objectAnimator.interpolator = ExponentialInterpolator()
        objectAnimator.start()
    }

    /**
     * 添加三个内容
     */
    private fun addThreeRandomQuotes() {
        // With fewer than three left, the pool is cleared and refilled with the mood's full list.
        if (quoteDataList.size < 3) {
            loadQuotesForMood()
        }
        for (x in 0..2) {
            val randomIndex = random.nextInt(quoteDataList.size)
            selectDataList.add(quoteDataList[randomIndex])
            // Inserting at lastIndex keeps the function row last; with [loading, header, quote,
            // function], index 3 puts the new quote before the function row.
            adapter?.getItems()?.add(adapter?.getItems()!!.lastIndex, QuoteItem(quoteDataList[randomIndex], 3))
            quoteDataList.removeAt(randomIndex)
        }
    }

    /**
     * 添加title和内容
     */
    private fun addRandomQuote() {
        // Expects the caller to have cleared the adapter; appends the header, one quote and the
        // function row, in that order.
        val randomIndex = random.nextInt(quoteDataList.size)
        selectDataList.add(quoteDataList[randomIndex])
        adapter?.addItem(QuoteItem(SELECT_MOOD, 2))
        adapter?.addItem(QuoteItem(quoteDataList[randomIndex], 3))
        adapter?.addItem(QuoteItem<Any>(functionType))
        quoteDataList.removeAt(randomIndex)
    }


    /**
     * 记录点击次数，达到3次显示点
     */
    private fun incrementClickCount() {
        // 获取当前点击次数
        var clickCount = Preferences.getInt("quote_click_count", 0)

        // 如果点击次数小于3，则增加点击次数并保存
        if (clickCount < 3) {
            // The count stops at 3, the threshold updateRecordDot checks.
            clickCount++
            Preferences.putInt("quote_click_count", clickCount)
        }
    }

    /**
     * 根据当前类型，修改最后一个item的内容
     */
    private fun replaceLastFunctionItem() {
        adapter?.apply {
            // Replaces the last row, which is the function row, with one of the current type, then
            // notifies that position and scrolls to it.
            getItems().removeAt(getItems().lastIndex)
            getItems().add(QuoteItem<Any>(functionType))
            notifyItemChanged(getItems().lastIndex)
            recyclerView.smoothScrollToPosition(getItems().lastIndex)
        }
    }

    private fun loadQuotesForMood() {
        // Clearing first means a mood outside "0" to "4" leaves the pool empty.
        quoteDataList.clear()
        when (SELECT_MOOD) {
            "0" -> quoteDataList.addAll(MoodQuoteManager.getHappyLikes())
            "1" -> quoteDataList.addAll(MoodQuoteManager.getSadLikes())
            "2" -> quoteDataList.addAll(MoodQuoteManager.getLifeLikes())
            "3" -> quoteDataList.addAll(MoodQuoteManager.getFaithLikes())
            "4" -> quoteDataList.addAll(MoodQuoteManager.getJustLookList())
        }
    }

    /**
     * 使用EventBus来监听心情的选择结果
     */
    @org.greenrobot.eventbus.Subscribe
    fun quoteSelectEvent(updateCountEvent: QuoteSelectEvent) {
        // Records the mood and updates the dot before rebuilding the list from scratch; saveState
        // runs last so the stored mood and quotes match the screen.
        val mood = updateCountEvent.selectType
        // 保存新选择的心情数据
        MoodQuoteManager.trackMoodClick(mood)
        SELECT_MOOD = mood
        // 增加点击次数并更新红点显示
        incrementClickCount()
        updateRecordDot()
        Logger.log(tag, "SELECT_MOOD = $SELECT_MOOD")
        QuoteRepository.saveQuoteRecord(SELECT_MOOD.toInt())
        // 重置功能类型为第4类型
        functionType = 4
        // 清空已选择的引用列表
        selectDataList.clear()
        // 清空RecyclerView的适配器数据
        adapter?.clearItems()
        // 显示加载动画
        adapter?.addItem(quoteAidLoading)
        // 根据用户选择的心情加载引用数据
        loadQuotesForMood()
        // 随机添加一条引用数据
        addRandomQuote()
        saveState()
    }


    /**
     * 使用EventBus来响应用户的更多或换一批操作
     */
    @org.greenrobot.eventbus.Subscribe
    fun quoteFunctionEvent(updateCountEvent: QuoteFunctionEvent) {
        val type = updateCountEvent.value
        when (type) {
            // Value 200 is the "more" action; the quotes are inserted directly into the item list,
            // so the whole data set is notified afterwards.
            200 -> {
                functionType = 4
                // 添加三个随机文本到适配器中
                addThreeRandomQuotes()
                // 通知适配器数据集已更改
                adapter?.notifyDataSetChanged()
                AnalyzeHelper.getInstance().logButtonClick("more_btn", "mood_scr")
            }

            300 -> {
                // Value 300 is the "change" action; it raises the shared needRefresh flag and
                // swaps the trailing row to type 5 without touching the quotes.
                needRefresh = true
                functionType = 5
                replaceLastFunctionItem()
                AnalyzeHelper.getInstance().logButtonClick("change_btn", "mood_scr")
            }
        }
        saveState()
    }


    /**
     * 保存状态
     */
    private fun saveState() {
        // Nothing is saved while no mood has been chosen, so a first visit leaves the stored keys
        // unchanged.
        if (SELECT_MOOD != "-1") {
            Preferences.putString("quote_save_date_key", DateUtils.getToday())
            Preferences.putString("quote_select_mood_key", SELECT_MOOD)
            Preferences.putInt("current_function_type_key", functionType)
            Preferences.putString("quote_content_key", GsonUtil.toJson(selectDataList))
        }
    }

    /**
     * 更新记录点
     */
    fun updateRecordDot() {
        // Once into_quote_record is true, the dot stays hidden whatever the click count is.
        if (Preferences.getBoolean("into_quote_record", false)) {
            quoteRecordDotView.visibility = View.GONE
            return
        }
        val clickCount = Preferences.getInt("quote_click_count", 0)
        if (clickCount >= 3) {
            quoteRecordDotView.visibility = View.VISIBLE
        } else {
            quoteRecordDotView.visibility = View.GONE
        }
    }


    companion object {
        /**
         * Kept in the companion, so it is shared by every instance of the activity; it is read and
         * reset through isNeedRefresh and setNeedRefresh.
         */
        private var needRefresh = false
        fun start(context: Context) {
            context.startActivity(Intent(context, QuotesCActivity::class.java))
        }

        fun isNeedRefresh(): Boolean {
            return needRefresh
        }

        fun setNeedRefresh(value: Boolean) {
            needRefresh = value
        }

        /**
         * Writes the same defaults that loadSavedState falls back to, so the next open takes the
         * fresh-start branch; quote_click_count is left as it is.
         */
        fun clearSavedState() {
            // 清除保存的心情数据
            Preferences.putString("quote_select_mood_key", "-1") // -1表示未选择心情
            // 清除保存的日期数据
            Preferences.putString("quote_save_date_key", "")  // 设置为空字符串
            // 清除保存的引用内容数据
            Preferences.putString("quote_content_key", "")
            // 清除保存的功能类型数据
            Preferences.putInt("current_function_type_key", 5)
            //清楚偏移量
            Preferences.putInt("quote_scroll_dy", 0)
        }
    }

}

/**
 * Each access performs a new findViewById lookup on the activity's layout.
 */
private val QuotesCActivity.back_Iv: ImageView get() = findViewById(R.id.back_Iv)
private val QuotesCActivity.info_Iv: ImageView get() = findViewById(R.id.info_Iv)
private val QuotesCActivity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
private val QuotesCActivity.quoteRecordDotView: View get() = findViewById(R.id.quoteRecordDotView)
