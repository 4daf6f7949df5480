/*
 * Lays out one week of dates as a four-column grid and tracks which day is selected. setDate must
 * run loadDates, updateSelection and refreshAdapter in that order. loadDates rebuilds the beans
 * and their states, updateSelection picks the selected bean and tells selectListener, and
 * refreshAdapter binds the shared dates list. The adapter holds a reference to that same list, so
 * the list is cleared and refilled in place rather than replaced.
 */
package com.selravel.quiz.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.LanguageUtils
import app.resources.ResourceIds
import app.resources.StringResources
import com.selravel.utils.DateUtils
import quiz3.DailyChallengeManager
import app.calendar.DateViewBean
import com.chad.library.adapter.base.BaseViewHolder

class DailyChallengeDateWeekView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : RecyclerView(context, attrs, defStyleAttr) {
    val TAG: String = DailyChallengeDateWeekView::class.java.simpleName
    private val dates = mutableListOf<DateViewBean>()
    private var selectListener: ((date:DateViewBean)->Unit)? = null
    private val todayDate: String by lazy { loadTodayDate() }
    val currentSelectDate: DateViewBean
        get() = _currentSelectDate

    private lateinit var _currentSelectDate: DateViewBean
    private var weekAdapter: WeekDateAdapter?=null
    init {
        _currentSelectDate = DateViewBean(date = todayDate.substring(0, 6))
        val gridLayoutManager = GridLayoutManager(context, 4)
        layoutManager = gridLayoutManager

    }
    private fun loadTodayDate(): String {
        return DateUtils.getTodayString()
    }

    // state 1: open day, 3: selected, 4: challenge done
    fun updateSelection(){
        // Outside the current week, the first open day is selected and marked 3. Failing that, the
        // first finished day is selected and keeps its state 4. If neither exists, the previous
        // selection stays.
        if(!DateUtils.isSameWeek(_currentSelectDate.originalValue, todayDate)) {
            val date = dates.firstOrNull { it.state == 1 }
            if(date != null) {
                date.state = 3
                _currentSelectDate = date
            }else{
                val date1 = dates.firstOrNull { it.state == 4 }
                if(date1 != null){
                    _currentSelectDate = date1
                }
            }
        }else{
            // Within the current week, selection moves to today's bean when the list contains it.
            // That day is then marked selected only if no challenge was done on it, so a finished
            // day keeps its finished look.
            if(_currentSelectDate.originalValue != todayDate) {
                val date = dates.firstOrNull { it.originalValue ==  todayDate}
                if(date != null) {
                    _currentSelectDate = date
                }
            }
            if(!DailyChallengeManager.hasChallengeOn(_currentSelectDate.originalValue)) {
                _currentSelectDate.state = 3
            }
        }
        selectListener?.invoke(_currentSelectDate)

    }
    fun loadDates(date: String) {
        val monthDate = DateUtils.getWeekDatesWithDay(date)
            // An empty week result leaves the previous dates and their states untouched.
            if(monthDate.isNotEmpty()) {
                dates.clear()
                monthDate.forEach {
                    // date holds characters 4 to 6 of the full string, so 20240320 gives 03, with
                    // originalValue 20240320. The state checks below compare date strings as text,
                    // which follows calendar order for year-month-day strings of equal width.
                    val bean = DateViewBean(date = it.first.substring(4, 6),
                        originalValue = it.first
                    )


                    // state 2: future, 4: challenge done, 1: open day
                    if (it.first > DateUtils.getTodayString()) bean.state = 2
                    else if (DailyChallengeManager.hasChallengeOn((it.first))) bean.state = 4
                    else  bean.state = 1
                    // Today shows the localized today label. Other days show their day name with
                    // the first letter uppercased in the app locale, so mon becomes Mon.
                    bean.text = if(it.first == todayDate) resources.getString(StringResources.today) else it.second.substring(0, 1).uppercase(LanguageUtils.getAppLocale()) + it.second.substring(1)
                    // Presets the selection to the requested day; updateSelection may still
                    // replace it.
                    if(it.first == date){
                        _currentSelectDate = bean
                    }
                    dates.add(bean)
                }
            }
    }

    fun refreshAdapter(){
        // The adapter is created once over the shared list, and later calls only notify it of
        // changes.
        if(weekAdapter == null) {
            weekAdapter = WeekDateAdapter(dates = dates)
            adapter = weekAdapter
        }else weekAdapter?.notifyDataSetChanged()
    }
    fun setDate(date: String) {
        loadDates(date)
        updateSelection()
        refreshAdapter()
    }
    fun setSelectListener(listener: (date:DateViewBean)->Unit){
        selectListener = listener
    }
    inner class WeekDateAdapter (private val dates: List<DateViewBean>) : RecyclerView.Adapter<BaseViewHolder>() {
        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            // The cast below holds because onCreateViewHolder always builds a
            // DailyChallengeDateWeekViewItem as the holder's item view.
            val dateBean = dates[position]
            holder.setText(ResourceIds.quizDateTv, dateBean.text)
            (holder.itemView as DailyChallengeDateWeekViewItem).setData(dateBean)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
             return BaseViewHolder(DailyChallengeDateWeekViewItem(parent.context))
        }

        override fun getItemCount(): Int = dates.size

    }
}
