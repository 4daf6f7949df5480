/*
 * Shows a mood-based quote list that resets each day. A TokenEvent from the EventBus picks a mood,
 * and the screen then draws random quotes from that mood's pool into the RecyclerView adapter. An
 * IntValueEvent either appends more quotes or swaps the trailing function row. The chosen mood,
 * the function type, the shown quotes and the scroll offset are saved to prefs, and init restores
 * them only when they were saved today. In every path the last adapter item is the function row,
 * which loadMoreQuotes and refreshFunctionItem rely on.
 */
package com.selravel.quote.activity

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.minovex.common.analyze.AnalyzeHelper
import com.minovex.library.base.GsonUtil
import com.minovex.library.base.MainThread
import com.selravel.base.BaseActivity
import com.selravel.bean.db.model.QuoteLikeData
import com.selravel.utils.AppOpenTracker
import com.selravel.utils.DateUtils
import com.selravel.utils.ExponentialInterpolator
import com.selravel.utils.FadeItemAnimator
import com.selravel.utils.OffsetLinearLayoutManager
import app.binding.QuotesBinding
import login2.IntValueEvent
import login2.TokenEvent
import logging2.Logger2
import app.quote.MoodQuoteManager
import app.quote.QuoteIdParser
import app.pool.ObjectPool
import prefs.PrefsHelper
import listdata.ListItem as QuoteItem
import quote.favorite.QuoteListAdapter
import app.amen.FavoriteMarkerRepository
import app.amen.QuoteRepository
import app.resources.AttrIds
import theme2.ThemeHelper
import org.greenrobot.eventbus.Subscribe
import java.util.Random

class QuotesActivity : BaseActivity() {
    private val TAG = QuotesActivity::class.java.simpleName
    /**
     * "-1" means no mood is chosen: saveState then writes nothing, and init starts fresh.
     */
    private var selectedMood: String = "-1"
    /**
     * Type of the trailing function row. It is 5 at start and after "change" (300), and 4 after a
     * mood pick or "more" (200); it is persisted with the quotes.
     */
    private var functionType: Int = 5
    /**
     * Pool of quotes not yet shown for the current mood; each pick removes its entry, so nothing
     * repeats until the pool is reloaded.
     */
    private var unselectedQuotes = mutableListOf<QuoteLikeData>()
    /**
     * Quotes shown so far, in display order; saveState serializes this list to prefs.
     */
    private var selectedQuotes = mutableListOf<QuoteLikeData>()
    private val random = Random()
    private lateinit var binding: QuotesBinding
    private var adapter: QuoteListAdapter? = null

    private val moodHeaderItem = QuoteItem<Any>(1)
    private val functionItem = QuoteItem<Any>(5)
    /**
     * Running vertical scroll total. Replaying the saved offset with scrollBy also fires
     * onScrolled, so the total climbs back to the stored value before new scrolling adds to it.
     */
    private var scrollDy = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = QuotesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupEdgeToEdge(window)
        // The guard keeps a second register call from throwing on an already subscribed object.
        if (!login2.EventBus.getBus().isRegistered(this)) {
            login2.EventBus.getBus().register(this)
        }

        binding.topBarView.setBackListener {
            finishActivity()
        }
        val poolArray = mutableListOf<ObjectPool<Any>>()
        poolArray.add(ObjectPool(ITEM_TYPE_TOP))

        binding.quoteRecyclerView.layoutManager = OffsetLinearLayoutManager(this)
        adapter = QuoteListAdapter()
        binding.quoteRecyclerView.adapter = adapter
        // Added and removed rows fade over 300 ms each.
        val itemAnimator = FadeItemAnimator()
        itemAnimator.addDuration = 300L
        itemAnimator.removeDuration = 300L
        binding.quoteRecyclerView.itemAnimator = itemAnimator

        binding.recordIv.setOnClickListener {
            openRecordOnClick()
        }

        binding.quoteRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollDy += dy
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Saving only when scrolling stops avoids a prefs write on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    PrefsHelper.putInt("quote_scroll_dy", scrollDy)
                }
            }
        })

        // Must run after the adapter and layout manager are set, because init adds items to the
        // adapter.
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (login2.EventBus.getBus().isRegistered(this)) {
            login2.EventBus.getBus().unregister(this)
        }
    }

    override fun onPause() {
        super.onPause()
        AppOpenTracker.saveHomeSource("mood_scr")
    }

    override fun onResume() {
        super.onResume()
        // The badge is re-read on each resume, so prefs changed while away take effect.
        updateRecordBadge()
    }

    private fun finishActivity() {
        finish()
    }

    private fun openRecordOnClick() {
        AnalyzeHelper.getInstance().logScreenEvent("mood_record_scr", "mood_scr")
        QuotesRecordActivity.start(this)
    }

    @Subscribe
    fun quoteSelectEvent(updateCountEvent: TokenEvent) {
        // Order matters: the list is cleared down to the header, the pool is filled, one quote
        // plus the type-4 row is added, and saveState runs last so prefs match the new list.
        MoodQuoteManager.trackMoodClick(updateCountEvent.selectType)
        selectedMood = updateCountEvent.selectType
        increaseClickCount()
        updateRecordBadge()
        Logger2.log(TAG, "SELECT_MOOD = $selectedMood")
        QuoteRepository.saveQuoteRecord(selectedMood.toInt())
        functionType = 4
        selectedQuotes.clear()
        adapter?.let {
            it.clearItems()
            it.addItem(moodHeaderItem)
        }
        loadQuotesForMood()
        pickRandomQuote()
        saveState()
    }

    @Subscribe
    fun quoteFunctionEvent(updateCountEvent: IntValueEvent) {
        // 200 appends three quotes; 300 only swaps the trailing row to type 5.
        when (updateCountEvent.value) {
            200 -> {
                functionType = 4
                loadMoreQuotes()
                // loadMoreQuotes inserts into the backing list directly, so a full refresh is
                // needed to show the new rows.
                adapter?.notifyDataSetChanged()
                AnalyzeHelper.getInstance().logButtonClick("more_btn", "mood_scr")
            }

            300 -> {
                functionType = 5
                refreshFunctionItem()
                AnalyzeHelper.getInstance().logButtonClick("change_btn", "mood_scr")
            }
        }
        saveState()
    }

    /**
     * Mood ids "0" to "4" map to the manager's lists; any other value leaves the pool empty.
     */
    private fun loadQuotesForMood() {
        unselectedQuotes.clear()
        when (selectedMood) {
            "0" -> {
                unselectedQuotes.addAll(MoodQuoteManager.getHappyLikes())
            }

            "1" -> {
                unselectedQuotes.addAll(MoodQuoteManager.getSadLikes())
            }

            "2" -> {
                unselectedQuotes.addAll(MoodQuoteManager.getLifeLikes())
            }

            "3" -> {
                unselectedQuotes.addAll(MoodQuoteManager.getFaithLikes())
            }

            "4" -> {
                unselectedQuotes.addAll(MoodQuoteManager.getJustLookList())
            }
        }
    }

    /**
     * random.nextInt needs a non-empty pool. Example: with 10 quotes, index 4 is chosen, the mood
     * row, that quote and the function row are appended, and the pool drops to 9.
     */
    private fun pickRandomQuote() {
        val randomIndex1 = random.nextInt(unselectedQuotes.size)
        selectedQuotes.add(unselectedQuotes[randomIndex1])
        adapter?.addItem(QuoteItem(selectedMood, 2))
        adapter?.addItem(QuoteItem(unselectedQuotes[randomIndex1], 3))
        adapter?.addItem(QuoteItem<Any>(functionType))
        unselectedQuotes.removeAt(randomIndex1)
    }

    /**
     * Below 3 left, the pool is reloaded with the full mood list, discarding the leftovers and
     * allowing already shown quotes again.
     */
    private fun loadMoreQuotes() {
        if (unselectedQuotes.size < 3) {
            loadQuotesForMood()
        }
        for (i in 0 until 3) {
            val randomIndex2 = random.nextInt(unselectedQuotes.size)
            selectedQuotes.add(unselectedQuotes[randomIndex2])
            // Inserting at lastIndex keeps the function row last: [header, mood, q1, func] inserts
            // at 3, giving [header, mood, q1, qNew, func].
            adapter?.getItems()?.add(
                adapter?.getItems()?.lastIndex!!,
                QuoteItem(unselectedQuotes[randomIndex2], 3)
            )
            unselectedQuotes.removeAt(randomIndex2)
        }
    }

    /**
     * save now selected moods
     */
    private fun saveState() {
        // The date stamp lets init drop the state on a later day.
        if (selectedMood != "-1") {
            PrefsHelper.putString("quote_save_date_key", DateUtils.getToday())
            PrefsHelper.putString("quote_select_mood_key", selectedMood)
            PrefsHelper.putInt("current_function_type_key", functionType)
            PrefsHelper.putString("quote_content_key", GsonUtil.toJson(selectedQuotes))
        }
    }

    fun init() {
        selectedMood = PrefsHelper.getString("quote_select_mood_key", "-1")
        val saveDate = PrefsHelper.getString("quote_save_date_key", "")
        adapter?.addItem(moodHeaderItem)
        // For example, mood "2" saved yesterday, or a stored "7", resets to the header plus a
        // type-5 row.
        if (selectedMood == "-1" || saveDate != DateUtils.getToday() || selectedMood.toIntOrNull() !in 0..4) {
            selectedMood = "-1"
            adapter?.addItem(functionItem)
            return
        }
        // The pool is loaded first so the restored quotes can be filtered out of it below.
        loadQuotesForMood()
        adapter?.addItem(QuoteItem(selectedMood, 2))
        val quoteData = PrefsHelper.getString("quote_content_key", "")
        if (!quoteData.isNullOrEmpty()) {
            selectedQuotes = GsonUtil.fromJsonType<List<QuoteLikeData>>(
                quoteData,
                object :
                    TypeToken<MutableList<QuoteLikeData?>?>() {
                }.type
            )
                .filter {
                    // Stored entries whose id is no longer a valid mood id are dropped.
                    QuoteIdParser.isValidMoodId(it.quoteId)
                }
                .toMutableList()
            adapter?.getItems()?.addAll(selectedQuotes.map { data ->
                data.apply {
                    // Like status and user id are overwritten with current repository values
                    // rather than trusted from the stored JSON.
                    this.like = QuoteRepository.getLikeStatus(this.quoteId)
                    this.userId = FavoriteMarkerRepository.getCurrentUserId()
                }
                QuoteItem(data, 3)
            })
            // Restored quotes are taken out of the pool, so later picks do not return them again.
            unselectedQuotes = unselectedQuotes.filter { q ->
                selectedQuotes.none { it.quoteId == q.quoteId }
            }.toMutableList()
        }
        functionType = PrefsHelper.getInt("current_function_type_key", 5)
        adapter?.getItems()?.add(QuoteItem<Any>(functionType))
        Logger2.log(TAG, "--- ${binding.quoteRecyclerView.canScrollVertically(1)}")
        // The 500 ms delay gives the list time to lay out the restored rows before scrolling.
        MainThread.postDelayed({ animateScrollToSavedOffset() }, 500)
    }

    /**
     * Replays the saved offset over 300 ms by scrolling each frame's difference. Example: for 900
     * with frames at 0, 300, 750 and 900, scrollBy moves 300, 450 and 150, a total of 900.
     */
    private fun animateScrollToSavedOffset() {
        val scrollOffset = PrefsHelper.getInt("quote_scroll_dy", 0)
        Logger2.log(TAG, "scrollOffset = $scrollOffset")
        val start = 0
        val end = scrollOffset
        var currentValue = 0
        ValueAnimator.ofInt(start, end).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Int
                Logger2.log(TAG, "value = $value")
                binding.quoteRecyclerView.scrollBy(0, value - currentValue)
                currentValue = value
            }
            duration = 300
            interpolator = ExponentialInterpolator()
            start()
        }
    }

    private fun increaseClickCount() {
        val count = PrefsHelper.getInt("quote_click_count", 0)
        // The count stops at 3, the value at which the record badge turns on.
        if (count < 3) {
            PrefsHelper.putInt("quote_click_count", count + 1)
        }
    }

    fun updateRecordBadge() {
        val recordFinish = PrefsHelper.getBoolean("into_quote_record", false)
        // Once the record screen flag is set, the badge stays hidden whatever the count.
        if (recordFinish) {
            binding.recordDotView.visibility = View.GONE
            return
        }
        val moodCount = PrefsHelper.getInt("quote_click_count", 0)
        if (moodCount >= 3) {
            binding.recordDotView.visibility = View.VISIBLE
            ThemeHelper.getInstance().setBackgroundColor(
                binding.recordDotView,
                ThemeHelper.getInstance().getColor(AttrIds.commonDotRed)
            )
            return
        }
        binding.recordDotView.visibility = View.GONE
    }

    private fun refreshFunctionItem() {
        adapter?.apply {
            // Replaces the last item, the function row, with one of the current type, then updates
            // and scrolls to that same index.
            getItems().removeAt(getItems().lastIndex)
            getItems().add(QuoteItem<Any>(functionType))
            notifyItemChanged(getItems().lastIndex)
            binding.quoteRecyclerView.smoothScrollToPosition(getItems().lastIndex)
        }
    }

    companion object {
        private const val ITEM_TYPE_TOP = 8
        fun start(context: Context) {
            context.startActivity(Intent(context, QuotesActivity::class.java))
        }

        /**
         * Writes the defaults that init treats as a fresh start; the click count and the record
         * flag are left untouched.
         */
        fun clearPreferences() {
            PrefsHelper.putString("quote_select_mood_key", "-1")
            PrefsHelper.putString("quote_save_date_key", "")
            PrefsHelper.putString("quote_content_key", "")
            PrefsHelper.putInt("current_function_type_key", 5)
            PrefsHelper.putInt("quote_scroll_dy", 0)
        }
    }
}
