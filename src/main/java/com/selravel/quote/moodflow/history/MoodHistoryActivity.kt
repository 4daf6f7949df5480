/*
 * Shows a month history screen in Compose, driven by the state held in MoodHistoryViewModel. The
 * month, the selected day and a one-shot exposure flag are saved to the instance Bundle and read
 * back when the activity is recreated. A screen-shown analytics event is sent once, after the
 * current month is first drawn. Day taps reach the view model only for the current month, and only
 * when MonthCalendar.isDayUpTo returns true for today's date string.
 */
package com.selravel.quote.moodflow.history

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.withFrameNanos
import com.selravel.base.BaseActivity
import com.selravel.compose.KjvComposeTheme
import com.selravel.quote.moodflow.MoodFlowAnalytics
import com.selravel.utils.DateUtils
import prefs.PrefsHelper
import app.remind.ThemeManager

class MoodHistoryActivity : BaseActivity() {

    companion object {
        /**
         * Adds FLAG_ACTIVITY_NEW_TASK when called with a non-Activity context, because Android
         * requires a new task in that case.
         */
        fun start(context: Context, source: String) {
            val intent = Intent(context, MoodHistoryActivity::class.java)
                .putExtra("mood_flow_source", source)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private val viewModel by viewModels<MoodHistoryViewModel>()
    /**
     * Stops the screen-shown event from being sent twice; it is saved in the Bundle so recreation
     * does not send it again.
     */
    private var historyExposure = false

    override fun shouldSuppressMessage(): Boolean = true
    override fun applyTopInset(statusBarTop: Int) {}
    override fun applyBottomPadding(navBarBottom: Int) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(ThemeManager.getInstance().getThemeStyle())
        historyExposure = savedInstanceState?.getBoolean("history_exposure", false) ?: false
        PrefsHelper.putBoolean("into_quote_record", true)

        // The view model outlives configuration changes, so an existing month is kept; restoredDay
        // turns the saved -1 or 0 into null.
        if (viewModel.uiState.month.isEmpty()) {
            viewModel.load(
                month = savedInstanceState?.getString("month"),
                restoredDay = savedInstanceState?.getInt("selected_day", -1)?.takeIf { it > 0 }
            )
        }

        setContent {
            KjvComposeTheme {
                // Reports the history exposure once, after the first frame of the current month.
                LaunchedEffect(viewModel.uiState.month) {
                    if (!MonthCalendar.isCurrent(viewModel.uiState.month) || historyExposure) {
                        return@LaunchedEffect
                    }

                    // Suspends until the next frame, so the event is sent only after the content
                    // has been drawn.
                    withFrameNanos { }
                    historyExposure = true
                    // A missing source extra is reported as "app_start".
                    MoodFlowAnalytics.trackRecordScreenShown(intent.getStringExtra("mood_flow_source") ?: "app_start")
                }

                MoodHistoryContent(
                    state = viewModel.uiState,
                    onBack = { finish() },
                    onMove = viewModel::changeMonth,
                    onSelect = ::onDaySelected
                )
            }
        }
    }

    private fun onDaySelected(dayOfMonth: Int) {
        if (MonthCalendar.isCurrent(viewModel.uiState.month)) {
            val calendar = MonthCalendar(viewModel.uiState.month)
            val isFutureEntry = calendar.isDayUpTo(DateUtils.getTodayString(), dayOfMonth)

            if (isFutureEntry) {
                MoodFlowAnalytics.trackMoodDateButton()
                viewModel.selectDay(dayOfMonth)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("month", viewModel.uiState.month)
        outState.putBoolean("history_exposure", historyExposure)
        // A null day is written as -1, which load then reads back as no selection.
        outState.putInt("selected_day", viewModel.uiState.selectedDay ?: -1)
        super.onSaveInstanceState(outState)
    }
}
