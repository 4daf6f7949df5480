/*
 * Shows a horizontal pager with one page per month between the first recorded quiz date and today.
 * The constructor works out the month keys once. setupPages then gives pageViews a null entry for
 * each key, so the map's size and insertion order set MonthPagerAdapter's page count and
 * positions. setPageChangeListener turns a selected page index back into its month key through
 * monthKeys, so monthKeys must stay in the same order as pageViews.
 */
package com.selravel.quiz.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import app.binding.DailyChallengeDateBinding
import app.remind.RemindConfigManager
import com.selravel.utils.DateUtils
import com.selravel.listener.SimplePageChangeListener
import logging2.Logger2
import java.text.SimpleDateFormat
import java.util.Locale
import app.calendar.DateViewBean

class DailyChallengeDateView(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : LinearLayout(context, attrs, defStyleAttr) {
    val TAG: String = DailyChallengeDateView::class.java.simpleName
    private val pageViews = mutableMapOf<String,Pair<Any,RecyclerView>?>()
    private val datesByMonth = mutableMapOf<String, List<DateViewBean>>()
    private lateinit var monthKeys:List<String>
    private val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.ROOT)
    private lateinit var binding: DailyChallengeDateBinding
    /**
     * Evaluated lazily on its first read in init. On a first run with no stored date, today's
     * string is saved and used, so the month range starts and ends in the current month.
     */
    private val firstToQuizDate: String by lazy { loadFirstToQuizDate() }

    private val todayDate: String by lazy { loadTodayDate() }
    val currentSelectDate: DateViewBean
        get() = _currentSelectDate

    private lateinit var _currentSelectDate: DateViewBean
    var selectDateListener: ((DateViewBean) -> Unit)? = null
    init {
        // Only the year-month prefix of each date is passed, so the pager works month by month.
        monthKeys = DateUtils.getMonthsBetween(firstToQuizDate.substring(0, 6),todayDate.substring(0,6))
        binding = DailyChallengeDateBinding.inflate(LayoutInflater.from(context),this)
        orientation = VERTICAL

        _currentSelectDate = DateViewBean(date = todayDate.substring(0, 6))
        setupPages()


    }
    private fun loadFirstToQuizDate(): String {
        if(RemindConfigManager.getConfig().firstToQuizDate.isEmpty()){
            return DateUtils.getTodayString().apply {
                RemindConfigManager.setFirstToQuizDate(this,true)
            }
        }
        return RemindConfigManager.getConfig().firstToQuizDate
    }

    private fun loadTodayDate(): String {
        return DateUtils.getTodayString()
    }
    fun setupPages() {
        // mutableMapOf keeps insertion order, so map entry N lines up with monthKeys[N], which
        // both getCount and the page listener depend on.
        if(monthKeys.size>0) {
            monthKeys.forEach {
                pageViews[it] = null
            }
        }
        binding.datesPager.adapter = MonthPagerAdapter()
        // For a today of 20240305 this gives date 202403 and text 5, since toInt drops the leading
        // zero of the day.
        _currentSelectDate = DateViewBean(date = todayDate.substring(0, 6), text = todayDate.substring(6, 8).toInt().toString())
    }
    fun setPageChangeListener(viewPagerScrollChangeListener: (String) -> Unit) {
        binding.datesPager.addOnPageChangeListener(object : SimplePageChangeListener() {
            override fun onPageSelected(position: Int) {
                viewPagerScrollChangeListener.invoke(monthKeys[position])
            }
        })
    }
    inner class MonthPagerAdapter : PagerAdapter() {

        override fun getCount(): Int = pageViews.size
        /**
         * instantiateItem returns the page view itself as its key, so comparing identities is
         * enough here.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            Logger2.e(TAG,"instantiateItem position = $position")
            // elementAtOrNull walks the values in insertion order; a missing position or a null
            // entry returns a new RecyclerView straight away.
            val monthPage = pageViews.values.elementAtOrNull(position) ?: return RecyclerView(context)
            val recyclerView = monthPage.second
            if(recyclerView != null) {
                container.addView(recyclerView)
                return recyclerView
            }

            return RecyclerView(context)
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
            // Resets the month's entry to null, so its key still counts toward getCount after the
            // view is removed.
            pageViews[monthKeys[position]] = null
            Logger2.e(TAG,"destroyItem position = $position")

        }
    }
}
