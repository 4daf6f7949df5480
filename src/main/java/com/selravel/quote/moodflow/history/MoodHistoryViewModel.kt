/*
 * Loads one month of mood records off the main thread and publishes them as a MoodHistoryUiState
 * held in Compose state, so readers of uiState see each change. Each load takes a fresh request
 * id, and only the most recently started load writes its result. Month navigation and day
 * selection read the current state and either start a new load or copy the state with a new
 * selected day.
 */
package com.selravel.quote.moodflow.history

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selravel.quote.moodflow.data.MoodMonthRange
import com.selravel.quote.moodflow.data.MoodRecordQuery
import com.selravel.utils.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MoodHistoryViewModel : ViewModel() {

    private val state: MutableState<MoodHistoryUiState> = mutableStateOf(MoodHistoryUiState())
    private var requestId = 0

    val uiState: MoodHistoryUiState
        get() = state.value

    private fun setUiState(newState: MoodHistoryUiState) {
        state.value = newState
    }

    fun load(month: String? = null, restoredDay: Int? = null) {
        // Incremented before launching, so any later load call invalidates this one.
        val id = ++requestId
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                runCatching { MoodRecordQuery.getMonthRange() }
                    .getOrElse {
                        // If the range query fails, the range collapses to the current month
                        // alone.
                        SimpleDateFormat("yyyyMM", Locale.ROOT).format(Date()).let { MoodMonthRange(it, it) }
                    }
                    .let { range ->
                        val last = month ?: range.lastMonth
                        // Clamps by string order; for example, 202501 within 202301..202412
                        // becomes 202412.
                        val safeLast = last.coerceIn(range.firstMonth, range.lastMonth)
                        val records = runCatching { MoodRecordQuery.getRecordsForMonth(safeLast) }
                            .getOrDefault(emptyList())
                            .groupBy { it.day.toInt() }
                            .mapValues { (_, dayRecords) ->
                                dayRecords.map { MoodHistoryRecordUi(it.moodStatus, it.hourMinute) }
                            }
                        Triple(range, safeLast, records)
                    }
            }
            // A newer load was started meanwhile; drop this result.
            if (id != requestId) return@launch
            val now = Calendar.getInstance()
            val current = yearMonthOf(now)
            // A restored day is kept only when the caller asked for exactly the loaded, unclamped
            // month and the day is not after today.
            val selectedDay = restoredDay?.takeIf {
                month == result.second && MonthCalendar(result.second).isDayUpTo(DateUtils.getTodayString(), it)
            } ?: when (result.second) {
                current -> now.get(Calendar.DAY_OF_MONTH)
                else -> result.third.keys.lastOrNull()
            }
            setUiState(
                MoodHistoryUiState(
                    month = result.second,
                    firstMonth = result.first.firstMonth,
                    lastMonth = result.first.lastMonth,
                    selectedDay = selectedDay,
                    records = result.third
                )
            )
        }
    }

    fun changeMonth(delta: Int) {
        val current = uiState
        // The initial state has an empty month, which the MonthCalendar constructor would reject.
        if (current.month.length != YEAR_MONTH_LENGTH) return
        val calendar = MonthCalendar(current.month)
        if (calendar.isMonthInRange(delta, current.firstMonth, current.lastMonth)) {
            load(calendar.shiftMonth(delta))
        }
    }

    fun selectDay(day: Int) {
        val current = uiState
        if (!MonthCalendar.isValidMonth(current.month)) return
        val month = MonthCalendar(current.month)
        // Future days and days outside the month are ignored, so the selection stays unchanged.
        if (month.isDayUpTo(DateUtils.getTodayString(), day)) {
            setUiState(current.copy(selectedDay = day))
        }
    }
}
