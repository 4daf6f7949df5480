/*
 * Reads a streak snapshot for today's date off the main thread and publishes it through callbacks,
 * and logs analytics on whether any amen exists on today's date. load, refresh and reset share
 * requestId, lastDate, pending and job. Each request bumps requestId and cancels the previous job,
 * so only the newest request for a still-current date publishes. Its finally block then clears the
 * shared state.
 */
package com.selravel.newhome.streak

import app.amen.AmenInfoBiz
import com.minovex.common.analyze.AnalyzeHelper
import com.selravel.utils.CrashlyticsUtil
import com.selravel.utils.DateUtils
import java.util.Calendar
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeStreakController(
    private val scope: CoroutineScope,
    private val onUpdated: (HomeStreakData) -> Unit,
    private val today: () -> String = { DateUtils.getToday() },
    private val readSnapshot: suspend (String) -> HomeStreakData = { date ->
        withContext(Dispatchers.IO) {
            HomeStreakData.create(AmenInfoBiz.getEffectiveAmenDatesForStreak(), date)
        }
    }
) {
    // Every request and reset increment this. A job compares its captured copy against it to tell
    // whether it is still the newest.
    private var requestId = 0
    private var lastDate: String? = null
    // Once load sets this, further load calls are dropped and their onReady never runs. It is
    // cleared only by the newest request's finally block or by reset.
    private var pending = false
    private var job: Job? = null

    fun reset() {
        requestId++
        job?.cancel()
        job = null
        lastDate = null
        pending = false
    }

    fun load(onReady: (HomeStreakData) -> Unit) {
        if (pending) {
            return
        }
        pending = true
        request(onReady)
    }

    fun refresh() {
        val current = job
        // Skips only while a job is still running for today. A finished job has already cleared
        // lastDate, and a day change forces a new read.
        if (current?.isActive == true && lastDate == today()) {
            return
        }
        request(onReady = null)
    }

    fun traceCheckIn() {
        traceClick(::reportStreakSuccess)
    }

    fun traceCheckOut() {
        traceClick(::reportStreakFailure)
    }

    private fun request(onReady: ((HomeStreakData) -> Unit)?) {
        val currentRequestId = ++requestId
        val date = today()
        lastDate = date
        job?.cancel()
        job = scope.launch {
            try {
                val data = readSnapshot(date)
                // Throws if the job was cancelled during the read, so a stale result is never
                // published.
                ensureActive()
                // Only the latest request for the current day publishes its result.
                if (currentRequestId == requestId && date == today()) {
                    onUpdated(data)
                    onReady?.invoke(data)
                }
            } catch (exception: CancellationException) {
                // Rethrown so cancellation is not logged as a failure.
                throw exception
            } catch (exception: Exception) {
                // Failures are logged, not propagated.
                CrashlyticsUtil.logException(exception)
            } finally {
                // A superseded request must leave state owned by the newer request alone.
                if (currentRequestId == requestId) {
                    pending = false
                    job = null
                    lastDate = null
                }
            }
        }
    }

    private fun traceClick(report: (Boolean) -> Unit) {
        val clickDate = today()
        scope.launch {
            try {
                val isChecked = withContext(Dispatchers.IO) {
                    AmenInfoBiz.hasAnyAmenOnDate(clickDate)
                }
                report(isChecked)
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                // Failures are logged, not propagated.
                CrashlyticsUtil.logException(exception)
            }
        }
    }

    private fun reportStreakSuccess(isCheckedIn: Boolean) {
        AnalyzeHelper.getInstance().logHomeStreakButton(isCheckedIn)
    }

    private fun reportStreakFailure(isCheckedIn: Boolean) {
        AnalyzeHelper.getInstance().logStreakPrayNow(isCheckedIn)
    }

    companion object {
        /**
         * At 23:59:59.500 local time, the result is the 500 ms to the next midnight. The coercion
         * keeps the result at least 1.
         */
        fun millisUntilNextDay(now: Long = System.currentTimeMillis()): Long {
            val next = Calendar.getInstance().apply {
                timeInMillis = now
                add(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
            return (next - now).coerceAtLeast(1L)
        }
    }
}
